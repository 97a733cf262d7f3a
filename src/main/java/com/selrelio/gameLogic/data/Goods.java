package com.selrelio.gameLogic.data;

/** A bundle of rewards. */
public class Goods {
	public int gold, diamond, consumeX, expBookA;
}
