package com.selrelio.tools;

import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;

/** The goods of each pay id, and their granting. */
public class PayItem {
	/** gold, diamond, consumeX, expBookA by pay id. */
	private static final int[][] GOODS = { { 50000, 200, 3000, 10 }, { 30000, 100, 2000, 5 },
			{ 20000, 50, 1000, 5 }, { 5000, 10, 500, 2 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 },
			{ 0, 0, 0, 0 }, { 0, 0, 5000, 0 }, { 100000, 0, 0, 0 }, { 20000, 0, 0, 0 }, { 1000, 0, 0, 0 },
			{ 0, 500, 0, 0 }, { 0, 0, 300, 0 }, { 0, 0, 2000, 0 }, { 20000, 0, 1000, 3 },
			{ 30000, 0, 2000, 5 }, { 50000, 0, 3000, 8 } };

	public static void executeGoods(int payId) {
		Goods goods = new Goods();
		goods.gold = GOODS[payId][0];
		goods.diamond = GOODS[payId][1];
		goods.consumeX = GOODS[payId][2];
		goods.expBookA = GOODS[payId][3];
		executeGoods(goods);
	}

	/** Adds the goods to the wealth (the bar shows it) and primary exp books, and saves. */
	public static void executeGoods(Goods goods) {
		GameData.getWealth().addGold(goods.gold);
		GameData.getWealth().addDiamond(goods.diamond);
		GameData.getWealth().addConsumeX(goods.consumeX);
		GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(goods.expBookA);
		GameData.writeWealth();
		GameData.writeData();
	}
}
