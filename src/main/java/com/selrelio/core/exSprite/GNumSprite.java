/*
 * Draws a number as a row of fixed-width glyphs cut from one strip. The factory slices the strip
 * into equal cells for the ten digits plus any extra chars, and setNum sizes the actor to the
 * text. draw looks up each char in that list and places the glyphs left to right.
 */
package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number drawn from a strip of glyphs "0123456789" followed by the extra chars (such as "x").
 * Anchor 0 draws from the left edge, 3 centres the text in the actor's width.
 */
public class GNumSprite extends Actor {
	private TextureRegion[] glyphs;
	private String chars;
	private String num;
	private int spacing;
	private byte anchor;

	public static GNumSprite getNumSprite(TextureRegion digits, String num, String chars, int spacing, byte anchor) {
		GNumSprite sprite = new GNumSprite();
		sprite.chars = "0123456789" + chars;
		sprite.glyphs = new TextureRegion[sprite.chars.length()];
		// Integer division: a 110 px strip with the extra "x" gives 11 cells of 10 px, and any
		// remainder pixels are dropped.
		int w = digits.getRegionWidth() / sprite.glyphs.length;
		for (int i = 0; i < sprite.glyphs.length; i++) {
			sprite.glyphs[i] = new TextureRegion(digits, i * w, 0, w, digits.getRegionHeight());
		}
		sprite.spacing = spacing;
		sprite.anchor = anchor;
		sprite.setNum(num);
		return sprite;
	}

	public static GNumSprite getNumSprite(TextureRegion digits, int num, int spacing, byte anchor) {
		return getNumSprite(digits, String.valueOf(num), "", spacing, anchor);
	}

	public void setNum(String num) {
		this.num = num;
		setSize(textWidth(), glyphs[0].getRegionHeight());
	}

	public void setNum(int num) {
		float width = getWidth();
		setNum(String.valueOf(num));
		// The int setter never shrinks the width, so a count going from 100 to 99 keeps its
		// three-digit width.
		setWidth(Math.max(width, getWidth()));
	}


	private float textWidth() {
		// "123" with 10 px glyphs and spacing 2 gives 3 * 12 - 2 = 34; no spacing follows the last
		// glyph.
		return num.length() * (glyphs[0].getRegionWidth() + spacing) - spacing;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		float x = getX() + (anchor == 3 ? (getWidth() - textWidth()) / 2 : 0);
		for (int i = 0; i < num.length(); i++) {
			// A char not in the list draws nothing but still takes up a cell.
			int glyph = chars.indexOf(num.charAt(i));
			if (glyph >= 0)
				batch.draw(glyphs[glyph], x, getY(), getOriginX(), getOriginY(), glyphs[glyph].getRegionWidth(),
						glyphs[glyph].getRegionHeight(), getScaleX(), getScaleY(), 0);
			x += glyphs[0].getRegionWidth() + spacing;
		}
	}
}
