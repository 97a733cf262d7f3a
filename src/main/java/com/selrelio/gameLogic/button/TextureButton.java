/*
 * Scales the image by pressScale while touched, 1.1 by default. It grows about its middle when
 * center is set, and otherwise about the actor's default origin.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;

/** An image button that grows by pressScale while pressed; center scales it about its middle. */
public class TextureButton extends TextureActor {

	public TextureButton(TextureRegion region) {
		this(region, 1.1f);
	}

	public TextureButton(TextureRegion region, float pressScale) {
		this(region, false, pressScale);
	}

	public TextureButton(TextureRegion region, boolean center, final float pressScale) {
		super(region);
		if (center)
			setOrigin(Align.center);
		addListener(new InputListener() {
			private float scale;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The scale at touchDown is kept in the listener and put back on touchUp, so a
				// scale set before the press survives: 2 grows to 2.2 and returns to 2.
				scale = getScaleX();
				setScale(scale * pressScale);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScale(scale);
			}
		});
	}
}
