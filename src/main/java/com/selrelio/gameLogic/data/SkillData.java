package com.selrelio.gameLogic.data;

/** A skill (1 to 4) of an alien: its level, cooldown, damage and the gold its next level costs. */
public class SkillData {
	public static final int MAX_LEVEL = 10;
	private final int id;
	int level = 1;

	SkillData(int id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public float getCd() {
		return 3 * id;
	}

	/** The damage of one hit for an attack value. */
	public int getHurt(int attack) {
		return (int) (attack * (1 + id) * (1 + 0.2f * (level - 1)));
	}

	public int getUpGold() {
		return level * 1000;
	}

	public void levelUp() {
		level++;
	}
}
