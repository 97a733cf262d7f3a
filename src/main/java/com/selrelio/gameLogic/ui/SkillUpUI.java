/*
 * Lists four skills of the current alien, each with its icon, level, gold price and an upgrade
 * button. Skills are keyed 1 to 4, while the icon index runs 0 to 3. A successful upgrade pays
 * through WealthGroup, which saves the wealth, then levels the skill, saves the data and rebuilds
 * the screen.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.zifeiyu.tools.Tools;

/** The skill screen: gold raises a skill of the current alien by a level. */
public class SkillUpUI extends UIGroup {
	private static SkillUpUI skillUpUI;

	public static SkillUpUI getSkillUpUI() {
		if (skillUpUI == null)
			skillUpUI = new SkillUpUI();
		return skillUpUI;
	}

	public void initUI() {
		frame();
		int alienId = GameData.getCurrentAlienId();
		for (int i = 0; i < 4; i++) {
			final SkillData skill = GameData.getCurrentAlien().getSkills().get(i + 1);
			int y = 115 + i * 85;
			TextureActor icon = new TextureActor(Tools.getImage(A.getSkillResId(alienId, i)));
			icon.setPosition(400, y, Align.center);
			addActor(icon);
			GNumSprite level = GNumSprite.getNumSprite(Tools.getImage(373), skill.getLevel(), 0, (byte) 0);
			level.setName("skill" + (i + 1));
			level.setPosition(460, y - 10);
			addActor(level);
			GNumSprite gold = GNumSprite.getNumSprite(Tools.getImage(373), skill.getUpGold(), 0, (byte) 0);
			gold.setPosition(560, y - 10);
			addActor(gold);
			GameAssist.button(this, new TextureButton(Tools.getImage(835), true, 1.1f), "升级" + (i + 1), 733, y, new Runnable() {
				@Override
				public void run() {
					// Max level is checked first and decides the tip; otherwise too little gold
					// shows the other tip.
					if (skill.getLevel() >= SkillData.MAX_LEVEL || GameData.getGold() < skill.getUpGold()) {
						GameAssist.tip(Tools.getImage(skill.getLevel() >= SkillData.MAX_LEVEL ? 505 : 860));
						return;
					}
					// The price is read before levelUp, so the level just bought is charged at the
					// price shown.
					WealthGroup.getWealthGroup().addGoldNum(-skill.getUpGold());
					skill.levelUp();
					GameData.writeData();
					initUI();
				}
			});
		}
	}
}
