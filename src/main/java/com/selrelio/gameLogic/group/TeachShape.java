package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.core.util.GameStage;
import com.zifeiyu.tools.Tools;

/**
 * The guide's highlight: a dark mask over the screen with a hole of w x h centred at (x, y).
 * Only the hit bounds (placed from the hole's corner) answer a tap; the rest of the mask takes it.
 * It stays on the screen while the camera moves.
 */
public class TeachShape extends Group {
	private final Actor circle = new Actor();
	private float hx, hy, hw, hh;
	private EventListener listener;

	private TeachShape() {
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		addActor(circle);
	}

	public static TeachShape teachShape(float x, float y, float w, float h) {
		TeachShape shape = new TeachShape();
		shape.hx = x - w / 2;
		shape.hy = y - h / 2;
		shape.hw = w;
		shape.hh = h;
		shape.setHitBounds(0, 0, w, h);
		return shape;
	}

	/** The whole screen, dark, answers a touch anywhere. */
	public static TeachShape teachShapePanel() {
		TeachShape shape = teachShape(0, 0, 0, 0);
		shape.circle.setBounds(0, 0, GameStage.WIDTH, GameStage.HEIGHT);
		return shape;
	}

	public float getTx() {
		return hx + hw / 2;
	}

	public float getTy() {
		return hy + hh / 2;
	}

	public void setHitBounds(float x, float y, float w, float h) {
		circle.setBounds(hx + x, hy + y, w, h);
	}

	public void setCircleListener(EventListener listener) {
		if (this.listener != null)
			circle.removeListener(this.listener);
		this.listener = listener;
		if (listener != null)
			circle.addListener(listener);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled)
			return null;
		if (x >= circle.getX() && x < circle.getRight() && y >= circle.getY() && y < circle.getTop())
			return circle;
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion dark = Tools.getImage(812);
		batch.setColor(1, 1, 1, 0.6f * getColor().a * parentAlpha);
		float x = getX(), y = getY();
		batch.draw(dark, x, y, getWidth(), hy);
		batch.draw(dark, x, y + hy + hh, getWidth(), getHeight() - hy - hh);
		batch.draw(dark, x, y + hy, hx, hh);
		batch.draw(dark, x + hx + hw, y + hy, getWidth() - hx - hw, hh);
		super.draw(batch, parentAlpha);
	}
}
