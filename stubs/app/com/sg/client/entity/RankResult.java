package com.sg.client.entity;

/** Stand-in for the maker's entity library (outside code): a rank's rewards. */
public class RankResult {
	private final int exp, gold, xCrystal;

	public RankResult(int exp, int gold, int xCrystal) {
		this.exp = exp;
		this.gold = gold;
		this.xCrystal = xCrystal;
	}

	public int getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}

	public int getXCrystal() {
		return xCrystal;
	}
}
