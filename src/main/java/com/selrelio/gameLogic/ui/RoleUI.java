package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.zifeiyu.tools.Tools;

/**
 * The role screen: the current alien and its stats, arrows to change it, the upgrade (or, for an
 * alien not owned, the summon; alien 3 may be tried without an ad until Teaching.TRY tryouts are
 * used, 4 marks it bought) and the battle button of the rank chosen, which summons a locked alien.
 */
public class RoleUI extends UIGroup {
	private static RoleUI roleUI;
	/** The rank the battle button plays. */
	public static int nowRank = 1;
	/** A summon window opened from here is showing. */
	public static boolean isZhaoHuan;
	/** Runs when that summon window is refused. */
	public Runnable closeRunable = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};
	private boolean showBattle = true, battleShown;

	public static RoleUI getRoleUI() {
		if (roleUI == null)
			roleUI = new RoleUI();
		return roleUI;
	}

	public void hideGBattle() {
		showBattle = false;
	}

	public void initUI() {
		battleShown = showBattle;
		showBattle = true;
		refresh();
		if (battleShown) {
			Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_GO_GAME);
			Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_GO_GAME_TOW);
		}
	}

	/** Builds the screen again for the current alien. */
	@Override
	public void refresh() {
		frame();
		final AlienData alien = GameData.getCurrentAlien();
		TextureActor body = new TextureActor(Tools.getImage(A.getAlienResId(alien.getId())));
		body.setPosition(240, 250, Align.center);
		addActor(body);
		TextureActor name = new TextureActor(Tools.getImage(A.getAlienNameResId(alien.getId())));
		name.setPosition(240, 80, Align.center);
		addActor(name);
		int[] stats = { alien.getLevel(), alien.getHp(), alien.getAttack(), alien.getDefence() };
		for (int i = 0; i < 4; i++) {
			addActor(new TextureActor(Tools.getImage(374 + i)));
			getChildren().peek().setPosition(460, 130 + i * 50);
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(373), stats[i], 0, (byte) 0);
			num.setPosition(510, 140 + i * 50);
			addActor(num);
		}
		for (int i = 0; i < 2; i++) {
			final int dir = i * 2 - 1;
			GameAssist.button(this, new TextureButton(Tools.getImage(360 + i), true, 1.1f), null, 90 + i * 300, 250, new Runnable() {
				@Override
				public void run() {
					GameData.setCurrentAlien((alien.getId() + 5 + dir) % 5);
					refresh();
				}
			});
		}
		GameAssist.button(this, new TextureButton(Tools.getImage(alien.isUnlock() ? 825 : 824), true, 1.1f),
				alien.isUnlock() ? "升级" : "召唤", 725, 178, new Runnable() {
			@Override
			public void run() {
				if (!alien.isUnlock()) {
					summon(alien.getId());
					return;
				}
				ExpUp expUp = ExpUp.getExpUp();
				expUp.setClose(closeRunable);
				expUp.initUI();
				GameStage.addToLayer(GameLayer.sprite, expUp);
			}
		});
		if (alien.getId() == 3 && !alien.isUnlock() && Teaching.getTryOut() < Teaching.TRY) {
			GameAssist.button(this, new TextureButton(Tools.getImage(865), true, 1.1f), "体验", 725, 260, new Runnable() {
				@Override
				public void run() {
					ReceiveGroup.showGif(PopUp.TiYanDiJa_wuguangao(new Runnable() {
						@Override
						public void run() {
							Teaching.nextTryOut();
							refresh();
						}
					}));
				}
			});
		}
		GameAssist.button(this, new TouchButton(Tools.getImage(826), Tools.getImage(827)), "出战", 670, 436, new Runnable() {
			@Override
			public void run() {
				if (alien.isUnlock())
					GameScreen.start(nowRank);
				else
					summon(alien.getId());
			}
		}).setVisible(battleShown);
		GNumSprite rank = GNumSprite.getNumSprite(Tools.getImage(373), nowRank, 0, (byte) 3);
		rank.setPosition(670, 370, Align.center);
		rank.setTouchable(Touchable.disabled);
		rank.setVisible(battleShown);
		addActor(rank);
	}

	/** As the main menu does: in layout 3, alien 1 for 30000 gold or the summon; else the tip. */
	private void summon(int id) {
		if (!PopUp.isD()) {
			GameAssist.tip(Tools.getImage(510));
		} else if (id == 1 && GameData.getGold() >= 30000) {
			GameData.unlockAlien(id);
			WealthGroup.getWealthGroup().addGoldNum(-30000);
			refresh();
		} else {
			isZhaoHuan = true;
			MainUI.ZhaoHuan(id, closeRunable);
		}
	}
}
