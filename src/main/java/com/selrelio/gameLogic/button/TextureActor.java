/*
 * Keeps the actor's size in step with its region each time the region is set. With no region, as
 * after the no-argument constructor, nothing is drawn.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An image, sized to its region, drawn with the actor's colour, scale and rotation. */
public class TextureActor extends Actor {
	private TextureRegion region;

	public TextureActor() {
	}

	public TextureActor(TextureRegion region) {
		setRegion(region);
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		// Resets the size to the region's, replacing any earlier setSize.
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null)
			return;
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
