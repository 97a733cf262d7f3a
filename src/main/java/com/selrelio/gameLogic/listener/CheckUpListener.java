package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** A button's press is allowed by check; up is its action when released. */
public interface CheckUpListener {
	boolean check(InputEvent event, float x, float y, int pointer, int button);

	void up(InputEvent event, float x, float y, int pointer, int button);

	class CheckUpAdapter implements CheckUpListener {
		@Override
		public boolean check(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public void up(InputEvent event, float x, float y, int pointer, int button) {
		}
	}
}
