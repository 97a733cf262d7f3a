/*
 * Draws one cached image per id, centred on the actor's position, pulsing its alpha forever;
 * touches are ignored.
 */
package com.zifeiyu.Particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.IntMap;

/**
 * Stand-in for the maker's particle effects (outside code, no effect files here): a placeholder
 * spark, particle/<id>.png, that pulses around its position.
 */
public class GameParticle extends Actor {
	private static final IntMap<TextureRegion> sparks = new IntMap<TextureRegion>();
	private final TextureRegion spark;

	public GameParticle(int id) {
		TextureRegion region = sparks.get(id);
		if (region == null) {
			region = new TextureRegion(new Texture(Gdx.files.internal("particle/" + id + ".png")));
			sparks.put(id, region);
		}
		spark = region;
		setTouchable(Touchable.disabled);
		addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.5f), Actions.alpha(1, 0.5f))));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, getColor().a * parentAlpha);
		batch.draw(spark, getX() - spark.getRegionWidth() / 2f, getY() - spark.getRegionHeight() / 2f);
	}

	/** Removes the effect. */
	public void free() {
		remove();
	}
}
