package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

/** The game's common buttons, font, effects and tips. */
public class GameAssist {
	private static BitmapFont font1;

	public static TouchButton getReceiveButton() {
		return named(new TouchButton(Tools.getImage(800), Tools.getImage(801)), "领取");
	}

	public static TouchButton getReceiveButtonAD() {
		return named(new TouchButton(Tools.getImage(802), Tools.getImage(803)), "看广告");
	}

	public static TouchButton getBuyButton() {
		return named(new TouchButton(Tools.getImage(804), Tools.getImage(805)), "购买");
	}

	public static TouchButton getCancel() {
		return named(new TouchButton(Tools.getImage(806), Tools.getImage(807)), "取消");
	}

	public static TextureButton getCloseButton() {
		return named(new TextureButton(Tools.getImage(808), true, 1.1f), "关闭");
	}

	public static TextureButton getSureButton() {
		return named(new TextureButton(Tools.getImage(809), true, 1.1f), "确定");
	}

	private static <T extends Actor> T named(T actor, String name) {
		actor.setName(name);
		return actor;
	}

	/**
	 * Droid Sans Fallback (assets/font) at 24 px, flipped for the y-down stage; its glyphs are made as
	 * the text needs them, so the generator stays open. The font has no ASCII glyph but the space: the
	 * full-width forms (U+FF01-FF5E) stand in for them.
	 */
	public static BitmapFont getBitmapFont1() {
		if (font1 == null) {
			FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			parameter.size = 24;
			parameter.flip = true;
			parameter.incremental = true;
			font1 = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSansFallbackFull.ttf")).generateFont(parameter);
			for (char c = '!'; c <= '~'; c++)
				font1.getData().setGlyph(c, font1.getData().getGlyph((char) (c + 0xFEE0)));
		}
		return font1;
	}

	public static NinePatchActor creatNinePatch(int w, int h) {
		return new NinePatchActor(new NinePatch(Tools.getImage(810), 8, 8, 8, 8), w, h);
	}

	/** Makes the group a full screen over a dim backdrop that takes every touch. */
	public static void addBackdrop(Group group) {
		group.setSize(GameStage.WIDTH, GameStage.HEIGHT);
		TextureActor backdrop = new TextureActor(Tools.getImage(812));
		backdrop.setSize(GameStage.WIDTH, GameStage.HEIGHT);
		backdrop.getColor().a = 0.6f;
		group.addActor(backdrop);
	}

	/** addBackdrop with a panel image centred on it, which it returns. */
	public static TextureActor addPanel(Group group, int panel) {
		addBackdrop(group);
		TextureActor bg = new TextureActor(Tools.getImage(panel));
		bg.setPosition(424, 240, Align.center);
		group.addActor(bg);
		return bg;
	}

	/**
	 * Names the button, centres it at (x, y) of the group and adds it; a tap (not a quick second
	 * one) plays the button sound and runs the action.
	 */
	public static <T extends Actor> T button(Group group, T button, String name, float x, float y, final Runnable run) {
		button.setName(name);
		button.setPosition(x, y, Align.center);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				run.run();
			}
		});
		group.addActor(button);
		return button;
	}

	/** A particle centred at (x, y) of the target. */
	public static GameParticle addParticle(int id, Group target, float x, float y) {
		GameParticle particle = new GameParticle(id);
		particle.setPosition(x, y);
		target.addActor(particle);
		return particle;
	}

	public static void addButtonParticle(int id, GroupButton button) {
		addParticle(id, button, button.getWidth() / 2, button.getHeight() / 2);
	}

	/** The "bought" notice, fading out over the group. */
	public static void addBuySuccess(Group group) {
		TextureActor notice = new TextureActor(Tools.getImage(811));
		notice.setName("购买成功");
		notice.setPosition(424 + Tools.setOffX - group.getX(), 240, Align.center);
		notice.setTouchable(Touchable.disabled);
		notice.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(0.5f), Actions.removeActor()));
		group.addActor(notice);
	}

	public static void addBuySuccessUI(Group group) {
		addBuySuccess(group);
	}

	public static Action rotateAction() {
		return Actions.forever(Actions.rotateBy(360, 2));
	}

	public static Action shakeAction() {
		return Actions.forever(Actions.sequence(Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.1f),
				Actions.rotateTo(0, 0.1f), Actions.delay(1)));
	}

	public static Action shine1Action() {
		return Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1, 0.5f)));
	}

	public static void tip(TextureRegion region) {
		tip(region, 424, 240);
	}

	/** An image centred at (x, y) of the screen that fades out. */
	public static void tip(TextureRegion region, float x, float y) {
		TextureActor tip = new TextureActor(region);
		tip.setName("tip");
		tip.setPosition(x + Tools.setOffX, y, Align.center);
		tip.setTouchable(Touchable.disabled);
		tip.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		GameStage.addToLayer(GameLayer.max, tip);
	}
}
