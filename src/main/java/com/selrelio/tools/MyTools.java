package com.selrelio.tools;

import com.selrelio.core.message.GMessage;

/** The channel's switches for the gift windows, read from the settings. */
public class MyTools {
	private static MyTools tools;

	public static MyTools getIntance() {
		if (tools == null)
			tools = new MyTools();
		return tools;
	}

	/** 0 dims the small price image, 1 shows it yellow, 2 writes the price as text. */
	public int getPriceType() {
		return GMessage.config("priceType", 0);
	}

	/** 0 picks the gift at random. */
	public int getRndGift() {
		return GMessage.config("rndGift", 0);
	}

	public int getGiftType() {
		return GMessage.config("giftType", 1);
	}

	/** "Receive" wording on the buy buttons. */
	public boolean isLingQu() {
		return GMessage.config("lingQu", 0) == 1;
	}

	/** A tap anywhere on a gift window buys it. */
	public boolean isQuanPingKouFei() {
		return GMessage.config("quanPingKouFei", 0) == 1;
	}

	/** The newbie box costs 0.1 yuan, otherwise 0.01. */
	public boolean isXinshoubaoxiangprice() {
		return GMessage.config("xinshoubaoxiangprice", 1) == 1;
	}

	/** The wheel ad shows on pause. */
	public boolean isZhuanPan() {
		return GMessage.config("zhuanPan", 0) == 1;
	}
}
