/*
 * Counts toward a full value of 50 with addValue and lets the inherited press logic through only
 * when full. Because used() is not overridden, the value stays full after a press until reset is
 * called.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.gameLogic.listener.CheckUpListener;

/** The rage button: kills fill its bar, and only a full bar (50) lets it be pressed. */
public class KillButton extends AttackButton {
	private static final int FULL = 50;
	private final TextureRegion bar;
	private int value;

	public KillButton(TextureRegion icon, TextureRegion bar) {
		super(icon);
		this.bar = bar;
		setName("KillButton");
	}

	public void addValue(int value) {
		this.value = Math.min(FULL, this.value + value);
	}

	public boolean isComplete() {
		return value >= FULL;
	}

	public void reset() {
		value = 0;
	}

	public void setUplistener(CheckUpListener listener) {
		setCheckuplistener(listener);
	}

	@Override
	boolean ready() {
		return isComplete();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Integer width: a 120-pixel bar at value 25 is 120 * 25 / 50 = 60 pixels, drawn along the
		// top edge.
		batch.draw(bar, getX(), getY() + getHeight() - bar.getRegionHeight(), bar.getRegionWidth() * value / FULL,
				bar.getRegionHeight());
	}
}
