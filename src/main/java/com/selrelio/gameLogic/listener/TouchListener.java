package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A tap, with the count of quick taps in a row (2 for a double tap). */
public abstract class TouchListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		tap(event, x, y, getTapCount(), event.getButton(), event.getPointer());
	}

	public abstract void tap(InputEvent event, float x, float y, int count, int button, int pointer);
}
