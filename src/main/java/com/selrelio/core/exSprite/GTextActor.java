/*
 * Draws wrapped text at a chosen pixel size. It scales the given font only during draw and then
 * restores the previous scale, so other users of the same font are unaffected.
 */
package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/** Text wrapped in the actor's width, in its colour, at a font size in pixels. */
public class GTextActor extends Actor {
	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private String text = "";
	private int alignment = Align.left;
	private float fontScale = 1;

	public GTextActor(BitmapFont font) {
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
	}


	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setFontSzie(int size) {
		// The scale is the wanted size over the font's line height: 24 over a 32 px line gives
		// 0.75.
		fontScale = size / font.getLineHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float scaleX = font.getData().scaleX, scaleY = font.getData().scaleY;
		font.getData().setScale(fontScale);
		font.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// Only the horizontal bits go to the layout. Any alignment with neither the top nor the
		// bottom bit, the default left included, is centred vertically below.
		layout.setText(font, text, font.getColor(), getWidth(), alignment & (Align.left | Align.right | Align.center), true);
		float y = getY() + (Align.isCenterVertical(alignment) ? (getHeight() - layout.height) / 2 : 0);
		font.draw(batch, layout, getX(), y);
		font.getData().setScale(scaleX, scaleY);
	}
}
