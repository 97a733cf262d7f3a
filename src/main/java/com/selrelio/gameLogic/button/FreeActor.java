/*
 * A TextureActor built through a static factory that can also report the horizontal middle of its
 * bounds.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FreeActor extends TextureActor {
	public FreeActor(TextureRegion region) {
		super(region);
	}

	public static FreeActor createTextureActor(TextureRegion region) {
		return new FreeActor(region);
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}
}
