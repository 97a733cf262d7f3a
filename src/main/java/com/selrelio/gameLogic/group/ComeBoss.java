/*
 * initUI builds the scene and sends two GEvents notices: the first, with the boss's max hp, at
 * once, and the second after a two-second delay action.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.scene.GameLogic;
import com.zifeiyu.tools.Tools;

/** The boss's entrance: its head and a banner for two seconds, the HUD hidden, then the fight. */
public class ComeBoss extends Group {
	public void initUI(int monsterId) {
		TextureActor head = new TextureActor(Tools.getImage(A.getBossHeadResId(monsterId)));
		head.setPosition(424, 150, Align.center);
		TextureActor banner = new TextureActor(Tools.getImage(872));
		banner.setName("BOSS来袭");
		// Starts just past the right edge of the stage and slides to x 224 in half a second.
		banner.setPosition(GameStage.WIDTH, 240);
		banner.addAction(Actions.moveTo(224, 240, 0.5f));
		addActor(head);
		addActor(banner);
		GEvents.notice(0, 1, 0, GameLogic.getEnemyBoss().getMaxHp());
		addAction(Actions.delay(2, Actions.run(new Runnable() {
			@Override
			public void run() {
				GEvents.notice(0, 4, 0, 0);
			}
		})));
	}

	public void setPause() {
		// A removed group is no longer acted by the stage, so the delayed notice does not fire if
		// this runs within the two seconds.
		remove();
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}
}
