package com.selrelio.gameLogic.constant;

/** Image ids by alien (0 to 4, and 5 for the guide's speaker) and by monster. */
public class A {
	public static int getAlienNameResId(int alienId) {
		return 700 + alienId;
	}

	public static int getAttackIconResId(int alienId) {
		return 710 + alienId;
	}

	/** Skill icons of an alien, skillIdx 0 to 3. */
	public static int getSkillResId(int alienId, int skillIdx) {
		return 720 + alienId * 4 + skillIdx;
	}

	public static int getBossHeadResId(int monsterId) {
		return 750 + monsterId;
	}

	/** The body of a monster in battle. */
	public static int getMonsterResId(int monsterId) {
		return 760 + monsterId;
	}

	/** The body of an alien in battle and on its card. */
	public static int getAlienResId(int alienId) {
		return 740 + alienId;
	}
}
