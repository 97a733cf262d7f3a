/*
 * Wraps an untouchable image in a group sized to it, so touches land on the group. The group
 * multiplies its base scale by pressScale on touchDown and sets the fixed base scale back on
 * touchUp.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** A button that holds other actors (a particle); it grows by pressScale while pressed. */
public class GroupButton extends Group {

	public GroupButton(TextureRegion region, final float pressScale, final float scale) {
		TextureActor image = new TextureActor(region);
		image.setTouchable(Touchable.disabled);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		setScale(scale);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setScale(scale * pressScale);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Sets back the constructor's scale, not the scale held at the press, so a scale
				// change made elsewhere is undone on release.
				setScale(scale);
			}
		});
	}
}
