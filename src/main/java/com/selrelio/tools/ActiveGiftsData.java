package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;

/** Redeem codes, data/codes.txt: a code and its gold, diamonds, crystals and exp books. */
public class ActiveGiftsData {

	/** A valid code grants its goods once; an unknown or used one is told so. */
	public static void getActiveGifts(String code) {
		code = code.trim().toUpperCase();
		for (String line : Gdx.files.internal("data/codes.txt").readString("UTF-8").split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (line.startsWith("#") || !f[0].equals(code))
				continue;
			if (GameData.getCodes().contains(code, false)) {
				GMessage.string("兑换码已使用");
				return;
			}
			Goods goods = new Goods();
			goods.gold = Integer.parseInt(f[1]);
			goods.diamond = Integer.parseInt(f[2]);
			goods.consumeX = Integer.parseInt(f[3]);
			goods.expBookA = Integer.parseInt(f[4]);
			GameData.getCodes().add(code);
			PayItem.executeGoods(goods);
			ADMessage.initPrintOut(goods);
			GMessage.string("兑换成功");
			return;
		}
		GMessage.string("兑换码无效");
	}
}
