/*
 * Grants a won battle's rewards and builds its panel. The caller sets exp, gold, crystals, final
 * hp and time, and the two goal flags, before calling initUI. initUI opens the next rank, adds the
 * battle's extra gold, grants the rewards through give, draws five rows and wires the collect and
 * continue buttons. The static isLuck is shared with the pass offer; while it is 2, collect grants
 * the same rewards again.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.zifeiyu.tools.Tools;

/** The won battle's panel: grants the rewards, opens the next rank, shows rewards and goals. */
public class GameSuccess extends Group {
	/** 1 while the pass offer is open, 2 once bought: collect grants the rewards again. */
	public static int isLuck;
	private int exp, gold, xCrystal, endHp, endTime;
	private boolean hp, time;

	public void setInfo(int exp, int gold, int xCrystal) {
		this.exp = exp;
		this.gold = gold;
		this.xCrystal = xCrystal;
	}

	public void setNumber(int endHp, int endTime) {
		this.endHp = endHp;
		this.endTime = endTime;
	}

	public void setComplete(boolean hp, boolean time) {
		this.hp = hp;
		this.time = time;
	}

	public void initUI() {
		final int rank = GameLogic.getRank();
		// Must be computed before setRankOpen raises the open rank, or a first clear would never
		// count as first.
		final boolean first = rank == GameData.getRankOpen();
		// Max keeps a replay from lowering progress: clearing rank 3 with 5 open leaves 5.
		GameData.setRankOpen(Math.max(GameData.getRankOpen(), rank + 1));
		GameData.getWealth().addGold(GameLogic.getExtraGold());
		give();
		GameAssist.addPanel(this, 876);
		int[] ids = { 886, 853, 855, 878, 879 }, nums = { exp, gold, xCrystal, endHp, endTime };
		for (int i = 0; i < 5; i++) {
			TextureActor icon = new TextureActor(Tools.getImage(ids[i]));
			// The first three icons form a row at y 130, 160 apart. Goal rows 3 and 4 stack at x
			// 220, at y 210 and 270.
			icon.setPosition(i < 3 ? 200 + i * 160 : 220, i < 3 ? 130 : 30 + i * 60);
			addActor(icon);
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(373), nums[i], 0, (byte) 0);
			num.setPosition(icon.getRight() + 10, icon.getY() + 6);
			addActor(num);
			if (i > 2) {
				boolean met = i == 3 ? hp : time;
				TextureActor stamp = new TextureActor(Tools.getImage(met ? 880 : 881));
				stamp.setName((i == 3 ? "血量" : "时间") + (met ? "达成" : "未达成"));
				stamp.setPosition(560, icon.getY());
				addActor(stamp);
			}
		}
		boolean ad = ADInfo.isADSubPayOpen() && GMessage.isBestirAd();
		GameAssist.button(this, GameAssist.getReceiveButton(), "领取", ad ? 415 : 435, ad ? 407 : 420, new Runnable() {
			@Override
			public void run() {
				if (isLuck == 2)
					give();
				isLuck = 0;
				findActor("领取").remove();
			}
		});
		GameAssist.button(this, new TextureButton(Tools.getImage(846), true, 1.1f), "继续", 600, 424, new Runnable() {
			@Override
			public void run() {
				isLuck = 0;
				GameScreen.exit();
				if (first) {
					// rank % 3 picks the pass reward's arguments: rank 3 gives (0, 1500), rank 4
					// gives (2, 200) and rank 5 gives (3, 5).
					int type = rank % 3;
					ReceiveGroup.showGif(PopUp.passRank(type == 0 ? 0 : type + 1, type == 0 ? rank * 500 : type == 1 ? rank * 50 : rank));
				}
			}
		});
		if (PopUp.isPopFee()) {
			isLuck = 1;
			ReceiveGroup.showGif(this, PopUp.passRank());
		}
		Teaching.getTeaching().checkTeach(Teaching.G_2, Teaching.C_SUCCESS);
		Teaching.getTeaching().checkTeach(Teaching.G_5, Teaching.C_SUCCESS_TOW);
	}

	/**
	 * Adds gold and crystals, gives the exp to the battle's alien, then saves both data and
	 * wealth.
	 */
	private void give() {
		GameData.getWealth().addGold(gold);
		GameData.getWealth().addConsumeX(xCrystal);
		GameLogic.getAlien().getData().addExp(exp);
		GameData.writeData();
		GameData.writeWealth();
	}
}
