/*
 * Lets a touch count only when the ready() hook and the listener's check both pass, and on release
 * of a counted touch runs the used() hook and then the listener's up. Subclasses override the two
 * hooks to add limits.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.listener.CheckUpListener;

/** A battle button: pressed only when ready and let by the listener's check; up runs on release. */
public class AttackButton extends TextureActor {
	private CheckUpListener listener;
	boolean pressed;

	public AttackButton(TextureRegion icon) {
		super(icon);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A false return leaves the touch unclaimed, so no touchUp reaches this listener
				// for it.
				pressed = ready() && listener.check(event, x, y, pointer, button);
				return pressed;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pressed) {
					pressed = false;
					used();
					listener.up(event, x, y, pointer, button);
				}
			}
		});
	}

	public void setCheckuplistener(CheckUpListener listener) {
		this.listener = listener;
	}

	boolean ready() {
		return true;
	}

	void used() {
	}
}
