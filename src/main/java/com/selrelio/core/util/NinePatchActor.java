/*
 * Draws a nine-patch stretched to the actor's current size, tinted by its colour.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A nine-patch stretched to the actor's size. */
public class NinePatchActor extends Actor {
	private final NinePatch patch;

	public NinePatchActor(NinePatch patch, float width, float height) {
		this.patch = patch;
		setSize(width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Alpha is multiplied by the parent's, so fading a parent group fades the patch too.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		patch.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
