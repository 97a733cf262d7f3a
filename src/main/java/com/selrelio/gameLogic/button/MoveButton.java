/*
 * Turns touches into direction calls on a DirButtonListener. The touched half picks -1 or 1, a
 * quick repeat of the last direction becomes a double call, and release or cancel sends one stop.
 * Time is a clock summed from act deltas, so it only advances while the actor is acted.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.listener.DirButtonListener;

/** The move pad: its halves give a direction, a second press within 0.3 s the double one. */
public class MoveButton extends TextureActor {
	private final TextureRegion left, right;
	private DirButtonListener listener;
	private int dir, lastDir;
	private float clock, lastTime;

	public MoveButton(TextureRegion left, TextureRegion right, TextureRegion bg) {
		super(bg);
		this.left = left;
		this.right = right;
		setName("MoveButton");
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				dir = x < getWidth() / 2 ? -1 : 1;
				// Right-half presses at clock 1.0 and 1.2 give 0.2 < 0.3, so the second is a
				// double. lastTime moves on every press, so a third press at 1.4 is a double too.
				if (dir == lastDir && clock - lastTime < 0.3f)
					listener.doubleDirection(event, x, y, dir);
				else
					listener.direction(event, x, y, dir);
				lastDir = dir;
				lastTime = clock;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				cancel();
			}
		});
	}

	public void setButtonListener(DirButtonListener listener) {
		this.listener = listener;
	}

	public void cancel() {
		// dir 0 means no press is held, so a cancel after a release sends no second stop.
		if (dir != 0) {
			dir = 0;
			listener.stop(null, 0, 0);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		clock += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(left, getX() + 8, getY() + 10);
		batch.draw(right, getRight() - 8 - right.getRegionWidth(), getY() + 10);
	}
}
