/*
 * Builds one button per rank, with its number drawn over it, and a back button that swaps to the
 * main menu. A tap on an open rank stores it in RoleUI.nowRank and puts the role screen on the
 * sprite layer. setVisible repaints each button as open or locked and checks tutorial steps
 * whenever the screen shows.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The rank select: each rank opens once the rank before it is won; a rank opens the role screen. */
public class SelectRankUI extends Group {
	private final TextureButton[] ranks;

	public SelectRankUI() {
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		addActor(new TextureActor(Tools.getImage(820)));
		ranks = new TextureButton[EntityData.getRankCount()];
		for (int i = 0; i < ranks.length; i++) {
			final int rank = i + 1;
			ranks[i] = GameAssist.button(this, new TextureButton(Tools.getImage(822), true, 1.1f), "关卡" + rank,
					88 + i % 7 * 112, (i % 2 == 0 ? 170 : 235) + i / 7 * 160, new Runnable() {
				@Override
				public void run() {
					// A rank is open when it is at most the open rank, the same rule setVisible
					// uses to pick the image.
					if (rank > GameData.getRankOpen()) {
						GameAssist.tip(Tools.getImage(510));
						return;
					}
					RoleUI.nowRank = rank;
					RoleUI roleUI = RoleUI.getRoleUI();
					// Clears any close runnable left from before, so closing this role screen runs
					// none.
					roleUI.setClose(null);
					roleUI.initUI();
					GameStage.addToLayer(GameLayer.sprite, roleUI);
				}
			});
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(373), rank, 0, (byte) 3);
			num.setWidth(ranks[i].getWidth());
			num.setPosition(ranks[i].getX(), ranks[i].getY() + ranks[i].getHeight() / 2 - 10);
			// The number ignores touches so taps reach the button beneath it.
			num.setTouchable(Touchable.disabled);
			addActor(num);
		}
		GameAssist.button(this, GameAssist.getCloseButton(), "返回", 799, 60, new Runnable() {
			@Override
			public void run() {
				setVisible(false);
				MainUI.getMainUI().setVisible(true);
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			for (int i = 0; i < ranks.length; i++)
				ranks[i].setRegion(Tools.getImage(i < GameData.getRankOpen() ? 822 : 823));
			Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_SELECT_RANK);
			Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_SELECT_RANK_TOW);
		}
	}
}
