/*
 * An enemy that walks toward the hero's centre at 90 px per second until it is within 120 px, then
 * strikes once per second of cooldown. hurt floors hp at zero, flashes red and reports the boss's
 * hp; on the fatal blow it hands the enemy to GameLogic.killed.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.A;
import com.zifeiyu.tools.Tools;

/** A monster, or the boss: it walks to the hero and strikes it at close range. */
public class Enemy extends TextureActor {
	private final int monsterId, maxHp, attack;
	private int hp;
	private float cool;

	Enemy(int monsterId, int hp, int attack) {
		super(Tools.getImage(A.getMonsterResId(monsterId)));
		this.monsterId = monsterId;
		this.hp = maxHp = hp;
		this.attack = attack;
		setY(GameLogic.GROUND - getHeight());
	}

	public int getMonsterId() {
		return monsterId;
	}

	public float getMaxHp() {
		return maxHp;
	}

	/** Takes a blow; true when it fells it. */
	public boolean hurt(int damage) {
		// A dead enemy ignores later blows in the same sweep and reports no second kill.
		if (hp == 0)
			return false;
		hp = Math.max(0, hp - damage);
		addAction(Actions.sequence(Actions.color(Color.RED), Actions.color(Color.WHITE, 0.2f)));
		if (this == GameLogic.getEnemyBoss())
			GEvents.notice(0, 0, 0, hp);
		if (hp > 0)
			return false;
		GameLogic.killed(this);
		return true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Alien alien = GameLogic.getAlien();
		float d = alien.getX() + alien.getWidth() / 2 - getX() - getWidth() / 2;
		// cool starts at zero, so the first strike lands as soon as the enemy is in range.
		cool -= delta;
		if (Math.abs(d) > 120)
			moveBy(Math.signum(d) * 90 * delta, 0);
		else if (cool <= 0) {
			cool = 1;
			alien.hurt(attack);
		}
	}
}
