/*
 * The player's hero, built from the current alien's data. The HUD calls move, dash, attack and
 * skill, and act applies them each frame: a dash spends its 250 px at up to 1000 px per second,
 * walking adds 200 px per second, and the sum is clamped to the map. attack and skill set busy,
 * which the HUD reads to hold input, and strike the enemies within reach on the facing side. hurt
 * floors hp at zero and stops the battle on death; revive restarts it.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.zifeiyu.tools.Tools;

/** The hero, the current alien: it walks, dashes and strikes the enemies ahead. */
public class Alien extends TextureActor {
	private final AlienData data = GameData.getCurrentAlien();
	private final int maxHp = data.getHp();
	private int hp = maxHp, moveDir, face = 1;
	private float dash;
	float busy;
	private boolean canHit = true;

	Alien() {
		super(Tools.getImage(A.getAlienResId(GameData.getCurrentAlienId())));
		setPosition(100, GameLogic.GROUND - getHeight());
		setOrigin(Align.center);
	}

	public AlienData getData() {
		return data;
	}

	public void setCanHit(boolean canHit) {
		this.canHit = canHit;
	}

	boolean isBusy() {
		return busy > 0;
	}

	float getMaxHp() {
		return maxHp;
	}

	void move(int dir) {
		moveDir = dir;
		if (dir != 0)
			face = dir;
	}

	void dash(int dir) {
		face = dir;
		dash = 250;
	}

	void attack() {
		busy = 0.3f;
		hit(870, 180, data.getAttack());
	}

	void skill(int id) {
		busy = 0.5f;
		hit(871, 400, data.getSkills().get(id).getHurt(data.getAttack()));
	}

	private void hit(int effect, float reach, int damage) {
		float x = getX() + getWidth() / 2;
		GameLogic.effect(GameLogic.getpEffectFS(), effect, x + face * reach / 2, getY() + 100);
		Array<Enemy> enemys = GameLogic.getEnemys();
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy enemy = enemys.get(i);
			// This is the enemy centre's signed distance ahead of the hero. Facing left (-1), an
			// enemy centred 100 px to the left gives 100, which is inside an attack's 180 reach;
			// one 50 px behind gives -50 and is missed.
			float ahead = (enemy.getX() + enemy.getWidth() / 2 - x) * face;
			if (ahead > -40 && ahead < reach)
				enemy.hurt(damage * GameScreen.doubleAttack);
		}
	}

	void hurt(int damage) {
		if (!canHit || hp == 0)
			return;
		hp = Math.max(0, hp - damage);
		GEvents.notice(1, 0, 0, hp);
		if (hp == 0) {
			GameLogic.setStart(false);
			GEvents.notice(1, 6, 0, 0);
		}
	}

	void revive() {
		hp = maxHp;
		GameLogic.setStart(true);
		GEvents.notice(1, 0, 0, hp);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		busy -= delta;
		float step = Math.min(dash, 1000 * delta);
		dash -= step;
		setX(MathUtils.clamp(getX() + face * step + moveDir * 200 * delta, 0, GameLogic.row.mapWidth - getWidth()));
		setScaleX(face);
	}
}
