/*
 * A press is allowed while the timer is at or below zero. Its release sets the timer to the
 * cooldown given to setEndTimer, which act counts down unless paused, and draw shades the icon
 * with the masks until it runs out.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A skill button: each use starts a cooldown, shown by the masks, that refuses presses. */
public class SkillButton extends AttackButton {
	private final TextureRegion mask, mask2;
	private float endTimer, timer;
	private boolean pause;

	public SkillButton(TextureRegion icon, TextureRegion mask, TextureRegion mask2) {
		super(icon);
		this.mask = mask;
		this.mask2 = mask2;
	}

	public void setEndTimer(float cd) {
		endTimer = cd;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void cancel() {
		// Clearing pressed makes the next release do nothing: no cooldown starts and no up is
		// sent.
		pressed = false;
	}

	@Override
	boolean ready() {
		return timer <= 0;
	}

	@Override
	void used() {
		timer = endTimer;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!pause && timer > 0)
			timer -= delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (timer > 0) {
			batch.setColor(1, 1, 1, 0.5f * parentAlpha);
			batch.draw(mask, getX(), getY(), getWidth(), getHeight());
			// mask2's height shrinks with the time left: a 6 s cooldown with 3 s left draws it at
			// half height.
			batch.draw(mask2, getX(), getY(), getWidth(), getHeight() * timer / endTimer);
		}
	}
}
