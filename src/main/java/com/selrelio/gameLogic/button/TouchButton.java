/*
 * Shows the down region on touchDown and the up region on touchUp. The image is untouchable, so
 * the group, sized to the up image, takes the touches.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** A button that shows its down image while pressed. */
public class TouchButton extends Group {

	public TouchButton(final TextureRegion up, final TextureRegion down) {
		final TextureActor image = new TextureActor(up);
		image.setTouchable(Touchable.disabled);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// setRegion also resizes the image to the down region, while the group keeps the
				// up size.
				image.setRegion(down);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				image.setRegion(up);
			}
		});
	}
}
