package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gameLogic.group.Teaching;

/**
 * An alien: owned or not, its level and exp, and its skills 1 to 4. Its stats grow with its level
 * and with the spark tower's charges.
 */
public class AlienData {
	public static final int MAX_LEVEL = 50;
	private static final int[] HP = { 1000, 1100, 1200, 1300, 1500 };
	private static final int[] ATTACK = { 100, 120, 140, 160, 180 };
	private static final int[] DEFENCE = { 20, 25, 30, 35, 40 };
	private final int id;
	boolean unlock;
	int level = 1, exp;
	private final ObjectMap<Integer, SkillData> skills = new ObjectMap<Integer, SkillData>();

	AlienData(int id) {
		this.id = id;
		for (int i = 1; i <= 4; i++)
			skills.put(i, new SkillData(i));
	}

	public int getId() {
		return id;
	}

	/** Ends a trial; a bought alien (Teaching.TryEnd set the tryouts to 4) stays. */
	public void lock() {
		if (Teaching.getTryOut() < 4)
			unlock = false;
	}

	public boolean isUnlock() {
		return unlock;
	}

	public boolean isMaxLevel() {
		return level >= MAX_LEVEL;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	/** The exp the next level asks for. */
	public int getNeedExp() {
		return level * 100;
	}

	public int getHp() {
		return HP[id] + (level - 1) * 50 + GameData.getLockLevel() * 50;
	}

	public int getAttack() {
		return ATTACK[id] + (level - 1) * 8 + GameData.getLockLevel() * 5;
	}

	public int getDefence() {
		return DEFENCE[id] + (level - 1) * 3 + GameData.getLockLevel() * 2;
	}

	public ObjectMap<Integer, SkillData> getSkills() {
		return skills;
	}

	/** Adds exp; each time it reaches the need the level rises, up to the cap. */
	public void addExp(int add) {
		exp += add;
		while (!isMaxLevel() && exp >= getNeedExp()) {
			exp -= getNeedExp();
			level++;
		}
		if (isMaxLevel())
			exp = 0;
	}
}
