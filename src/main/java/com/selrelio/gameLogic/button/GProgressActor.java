/*
 * setProgress clamps the value, picks the layer to draw and tells the listener about layer changes
 * and about reaching zero. draw then fills the layer below the current one fully and the current
 * one partly.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bar: fg over bg at setFgXY, filled by progress / max. Several fg layers share the max, the top
 * one drawn over the next. setLeft(true) anchors the fill at the right end.
 */
public class GProgressActor extends TextureActor {
	public interface ProgressChange {
		void end();

		void change(int layer);
	}

	private final TextureRegion[] fg;
	private float progress, max = 1;
	private int fx, fy, layer = -1;
	private boolean left;
	private ProgressChange change;

	public GProgressActor(TextureRegion bg, TextureRegion... fg) {
		super(bg);
		this.fg = fg;
	}

	public void setProgress(float p) {
		progress = Math.max(0, Math.min(p, max));
		// Layer is ceil(progress * layers / max) - 1, held in range. With 2 layers and max 100, 70
		// gives ceil(1.4) - 1 = 1, 30 gives 0, and 0 gives -1, which is raised to 0.
		int l = Math.min(fg.length - 1, Math.max(0, (int) Math.ceil(progress * fg.length / max) - 1));
		if (change != null) {
			if (l != layer)
				change.change(l);
			if (progress == 0)
				change.end();
		}
		layer = l;
	}

	public float getPercent() {
		return progress / max;
	}

	public void setMax(float max) {
		this.max = max;
		setProgress(max);
	}

	public void setFgXY(int x, int y) {
		fx = x;
		fy = y;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setChangeListener(ProgressChange change) {
		this.change = change;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (progress <= 0)
			return;
		if (layer > 0)
			part(batch, fg[layer - 1], 1);
		// The fraction left over: 70 of 100 with 2 layers gives 1.4 - 1 = 0.4 of fg[1].
		part(batch, fg[layer], progress * fg.length / max - layer);
	}

	private void part(Batch batch, TextureRegion region, float part) {
		int w = region.getRegionWidth(), h = region.getRegionHeight(), p = (int) (w * part), sx = left ? w - p : 0;
		batch.draw(region.getTexture(), getX() + fx + sx, getY() + fy, p, h, sx, 0, p, h, false, true);
	}
}
