/*
 * A new wealth starts at 2000 gold. The fields are package-private, so GameData reads and writes
 * them directly when it loads and saves record 2.
 */
package com.selrelio.gameLogic.data;

/** Gold, diamonds and crystals (consumeX). */
public class Wealth {
	int gold = 2000, diamond, consumeX;

	public int getGold() {
		return gold;
	}

	public void addGold(int gold) {
		this.gold += gold;
	}

	public int getDiamond() {
		return diamond;
	}

	public void addDiamond(int diamond) {
		this.diamond += diamond;
	}

	public int getConsumeX() {
		return consumeX;
	}

	public void setConsumeX(int consumeX) {
		this.consumeX = consumeX;
	}

	public void addConsumeX(int consumeX) {
		this.consumeX += consumeX;
	}
}
