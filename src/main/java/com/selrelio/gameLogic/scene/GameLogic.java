/*
 * Holds one battle's state in static fields. init builds the ground, the hero and an effects group
 * on the bottom layer and spawns the first wave; the field group's act then drives update each
 * frame. update scrolls the camera, and once the field is clear it either brings in the boss after
 * the last wave or sets a goal 300 px ahead, whose reach spawns the next wave. killed removes
 * enemies, ends the battle on the boss's fall and otherwise adds a twentieth of the rank's
 * rewards. Alien and Enemy read the shared hero, boss, enemy array and effects.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.zifeiyu.tools.Tools;

/**
 * A rank's battle: its world, waves, boss, time and what kills earn. The world moves while started,
 * not paused and not held by the ad offer (its effects always); the camera follows the hero.
 */
public class GameLogic {
	static final int GROUND = 400;
	static EntityData.Rank row;
	private static boolean start, pause, sliding;
	private static final Array<Enemy> enemys = new Array<Enemy>();
	private static Enemy boss;
	private static Alien alien;
	private static Group effects;
	/**
	 * Per-battle tallies, all reset by init.
	 */
	private static int gameExp, gameGold, extraGold, gameX, wave;
	private static float gameTime;
	static float goX;

	/** Builds a rank's world on the bottom layer, with its first wave. */
	static void init(int rank) {
		row = EntityData.getRank(rank);
		start = pause = sliding = false;
		enemys.clear();
		boss = null;
		gameExp = gameGold = extraGold = gameX = wave = 0;
		gameTime = goX = 0;
		Group field = new Group() {
			@Override
			public void act(float delta) {
				// While held, only effects animate; time, enemies, hero movement and the camera
				// all stop.
				if (!start || pause || GameScreen.gameBaginLiBao) {
					// a held world cuts the hero's strike, so the guide's replayed press is taken
					alien.busy = 0;
					effects.act(delta);
					return;
				}
				// Slow motion runs everything at 30% speed, gameTime included.
				delta *= GameScreen.decelerate ? 0.3f : 1;
				super.act(delta);
				update(delta);
			}
		};
		for (int x = 0; x < row.mapWidth; x += 100) {
			TextureActor ground = new TextureActor(Tools.getImage(888));
			ground.setPosition(x, GROUND);
			field.addActor(ground);
		}
		field.addActor(alien = new Alien());
		field.addActor(effects = new Group());
		GameStage.addToLayer(GameLayer.bottom, field);
		wave();
	}

	private static void update(float delta) {
		gameTime += delta;
		// The hero's centre in screen space; the camera keeps it between 300 and 548. A centre at
		// 600 grows the offset by 52, clamped to the map width less the screen width.
		float x = alien.getX() + alien.getWidth() / 2 - Tools.setOffX;
		if (x < 300 || x > 548)
			Tools.setOffX = MathUtils.clamp(Tools.setOffX + x - (x < 300 ? 300 : 548), 0, row.mapWidth - GameStage.WIDTH);
		if (enemys.size > 0 || boss != null)
			return;
		// wave counts the waves spawned. Once it equals row.waves and the field is clear, the boss
		// enters at 908 px into the screen and start turns false.
		if (wave == row.waves) {
			boss = add(row.boss, row.bossHp, row.bossAttack, 908);
			start = false;
			GEvents.notice(0, 3, 0, 0);
		} else if (goX == 0) {
			// The goal lies 300 px ahead but inside the map; goX of zero means no goal is set.
			goX = Math.min(alien.getX() + 300, row.mapWidth - alien.getWidth());
			if (wave == 1 && row.id > 2)
				ReceiveGroup.showGif(GameUI.getGameUI(), PopUp.battlefieldBox(row.id * 100));
		} else if (alien.getX() >= goX) {
			goX = 0;
			wave();
		}
	}

	private static void wave() {
		for (int i = 0; i < row.perWave; i++)
			add(row.enemy, row.enemyHp, row.enemyAttack, 860 + i * 120);
		if (++wave == 2 && row.id == 1)
			Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_SKILL);
	}

	private static Enemy add(int monsterId, int hp, int attack, float x) {
		Enemy enemy = new Enemy(monsterId, hp, attack);
		enemy.setX(Tools.setOffX + x);
		// Inserted before effects so that effects draw over enemies.
		alien.getParent().addActorBefore(effects, enemy);
		enemys.add(enemy);
		return enemy;
	}

	/** The boss's fall ends the battle; any other earns a share of the rewards. */
	static void killed(Enemy enemy) {
		enemy.remove();
		enemys.removeValue(enemy, true);
		if (enemy == boss) {
			start = false;
			GEvents.notice(0, 2, 0, 0);
			if (row.id == 1)
				Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_RANK_ONE);
			if (row.id == 2)
				Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_RANK_TOW);
			return;
		}
		// Integer division: a rank worth 50 gold gives 2 per kill, and one worth under 20 gives
		// none.
		gameExp += row.exp / 20;
		gameGold += row.gold / 20;
		gameX += row.crystal / 20;
		GEvents.notice(3, 0, 5, 0);
	}

	/** An image centred at (x, y) of the group that fades out. */
	public static void effect(Group group, int id, float x, float y) {
		TextureActor effect = new TextureActor(Tools.getImage(id));
		effect.setPosition(x, y, Align.center);
		effect.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
		group.addActor(effect);
	}

	public static int getRank() {
		return row.id;
	}

	public static int getRankType() {
		return row.type;
	}

	public static void setPause(boolean pause) {
		GameLogic.pause = pause;
	}

	public static boolean isGamePause() {
		return pause;
	}

	public static void setStart(boolean start) {
		GameLogic.start = start;
	}

	public static void alienVisible(boolean visible) {
		alien.setVisible(visible);
	}

	public static boolean isSliding() {
		// True when a slide may begin: the battle runs and no slide is active.
		return start && !sliding;
	}

	public static float slidingBegin() {
		sliding = true;
		return alien.getX() + alien.getWidth() / 2 + 300;
	}

	public static void slidingEnd() {
		sliding = false;
		alien.setCanHit(true);
	}

	public static Array<Enemy> getEnemys() {
		return enemys;
	}

	public static Enemy getEnemyBoss() {
		return boss;
	}

	public static Alien getAlien() {
		return alien;
	}

	public static Group getpEffectFS() {
		return effects;
	}

	public static int getGameExp() {
		return gameExp;
	}

	public static int getGameGold() {
		return gameGold;
	}

	public static int getExtraGold() {
		return extraGold;
	}

	public static void extraGold(int gold) {
		extraGold += gold;
	}

	public static int getGameX() {
		return gameX;
	}

	public static float getGameTime() {
		return gameTime;
	}
}
