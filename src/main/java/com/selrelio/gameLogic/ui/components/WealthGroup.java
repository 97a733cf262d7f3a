/*
 * Draws gold, diamond and crystal icons with a number beside each, as a lazily made singleton. The
 * numbers are rewritten from GameData's wealth on every act, so code that changes wealth, like
 * addGoldNum, never has to touch the sprites.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.zifeiyu.tools.Tools;

/** The bar of gold, diamonds and crystals at the top of the menus; it follows the wealth. */
public class WealthGroup extends Group {
	private static WealthGroup wealthGroup;
	private final GNumSprite[] nums = new GNumSprite[3];

	public static WealthGroup getWealthGroup() {
		if (wealthGroup == null)
			wealthGroup = new WealthGroup();
		return wealthGroup;
	}

	private WealthGroup() {
		setPosition(250, 6);
		// Ignores touches so taps pass through to the screen below.
		setTouchable(Touchable.disabled);
		for (int i = 0; i < 3; i++) {
			TextureActor icon = new TextureActor(Tools.getImage(853 + i));
			icon.setPosition(i * 130, 0);
			addActor(icon);
			// Starts at 0; the real values appear on the first act.
			nums[i] = GNumSprite.getNumSprite(Tools.getImage(373), 0, 0, (byte) 0);
			nums[i].setPosition(i * 130 + 34, 6);
			addActor(nums[i]);
		}
		// Named so that other code can find each number.
		nums[0].setName("gold");
		nums[1].setName("diamond");
		nums[2].setName("crystal");
	}

	/** Adds (or with a negative number takes) gold, and saves the wealth. */
	public void addGoldNum(int gold) {
		GameData.getWealth().addGold(gold);
		GameData.writeWealth();
	}

	@Override
	public void act(float delta) {
		Wealth wealth = GameData.getWealth();
		// The order matches the icons: index 0 is gold, 1 is diamond and 2 is crystal.
		nums[0].setNum(String.valueOf(wealth.getGold()));
		nums[1].setNum(String.valueOf(wealth.getDiamond()));
		nums[2].setNum(String.valueOf(wealth.getConsumeX()));
		super.act(delta);
	}
}
