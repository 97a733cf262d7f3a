/*
 * Runs the charge screen: it shows the lock level and the crystal price of the next charge. The
 * charge button spends that price, raises the level by one, saves, and rebuilds the screen through
 * initUI.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.zifeiyu.tools.Tools;

/** The spark tower: crystals charge it a level at a time, and each level raises every alien's stats. */
public class LockUI extends UIGroup {
	private static LockUI lockUI;

	public static LockUI getLockUI() {
		if (lockUI == null)
			lockUI = new LockUI();
		return lockUI;
	}

	/** The crystals the next charge costs. */
	public static int getChargeCost() {
		// Grows by 200 per level: level 0 costs 200 and level 2 costs 600.
		return (GameData.getLockLevel() + 1) * 200;
	}

	public void addConsumeX(int consumeX) {
		GameData.getWealth().addConsumeX(consumeX);
	}

	public void initUI() {
		frame();
		TextureActor tower = new TextureActor(Tools.getImage(864));
		tower.setPosition(250, 250, Align.center);
		addActor(tower);
		GNumSprite level = GNumSprite.getNumSprite(Tools.getImage(373), GameData.getLockLevel(), 0, (byte) 0);
		level.setName("level");
		level.setPosition(450, 180);
		addActor(level);
		GNumSprite cost = GNumSprite.getNumSprite(Tools.getImage(373), getChargeCost(), 0, (byte) 0);
		cost.setPosition(450, 280);
		addActor(cost);
		GameAssist.button(this, new TextureButton(Tools.getImage(836), true, 1.1f), "充能", 474, 380, new Runnable() {
			@Override
			public void run() {
				Wealth wealth = GameData.getWealth();
				// Crystals are checked against the price when the button is tapped; when they fall
				// short, only the tip shows.
				if (wealth.getConsumeX() < getChargeCost()) {
					GameAssist.tip(Tools.getImage(861));
					return;
				}
				// The price is taken before the level rises. In the other order it would charge
				// the next level's higher price.
				wealth.addConsumeX(-getChargeCost());
				GameData.setLockLevel(GameData.getLockLevel() + 1);
				GameData.writeWealth();
				GameData.writeData();
				initUI();
			}
		});
	}
}
