package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** dir is -1 for left and 1 for right. */
public interface DirButtonListener {
	void direction(InputEvent event, float x, float y, int dir);

	void doubleDirection(InputEvent event, float x, float y, int dir);

	void stop(InputEvent event, float x, float y);
}
