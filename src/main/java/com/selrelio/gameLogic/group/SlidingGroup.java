/*
 * A full-screen touch layer that lasts four seconds. Each drag that has moved at least 100 px
 * since the last swipe hurts every enemy overlapping the visible screen and counts the enemies it
 * fells. Call setRun before initUI: initUI calls run.start at once, and the delayed action later
 * calls run.end with whether three or more kills were made. act keeps the group pinned to the
 * camera offset.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.Enemy;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.zifeiyu.tools.Tools;

/** The rage slide: for 4 s each swipe hurts every enemy on the screen; 3 kills earn a bonus. */
public class SlidingGroup extends Group {
	private GRunnable<Boolean> run;
	private int kills;

	public void setRun(GRunnable<Boolean> run) {
		this.run = run;
	}

	public void initUI() {
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		run.start(false);
		addListener(new InputListener() {
			private float sx, sy;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				sx = x;
				sy = y;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Distance is summed in x and y: a drag from (0,0) to (60,50) sums to 110 and
				// swipes, while one to (40,50) sums to 90 and waits.
				if (Math.abs(x - sx) + Math.abs(y - sy) < 100)
					return;
				sx = x;
				sy = y;
				swipe(x, y);
			}
		});
		addAction(Actions.delay(4, Actions.run(new Runnable() {
			@Override
			public void run() {
				remove();
				run.end(kills >= 3);
			}
		})));
		Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_SLIDE);
	}

	private void swipe(float x, float y) {
		GameLogic.effect(this, 870, x, y);
		int damage = GameData.getCurrentAlien().getAttack() * GameScreen.doubleAttack;
		Array<Enemy> enemys = GameLogic.getEnemys();
		// Walks backwards because a fatal hurt removes the enemy from this same array through
		// GameLogic.killed.
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy enemy = enemys.get(i);
			if (enemy.getRight() > Tools.setOffX && enemy.getX() < Tools.setOffX + GameStage.WIDTH && enemy.hurt(damage))
				kills++;
		}
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}
}
