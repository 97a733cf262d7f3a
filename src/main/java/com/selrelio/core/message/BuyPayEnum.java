/*
 * Lists the eighteen pay points in pay-index order, each with its name and price; get and getId
 * both rely on the ordinal matching the index.
 */
package com.selrelio.core.message;

/** The pay points; the id is the pay index, the price is in fen. */
public enum BuyPayEnum {
	pay0("战力冲刺礼包", 2900), pay1("限时大宝箱", 2000), pay2("超人大礼包", 1000), pay3("新手宝箱", 10),
	pay4("原地复活", 800), pay5("召唤角色2", 1000), pay6("召唤角色3", 2000), pay7("召唤角色4", 2900),
	pay8("水晶宝箱", 2000), pay9("金币大宝箱", 2900), pay10("金币礼包", 2000), pay11("金币小礼包", 10),
	pay12("钻石大宝箱", 2000), pay13("水晶小礼包", 10), pay14("水晶礼包", 1000), pay15("入门礼包", 1400),
	pay16("精英礼包", 2100), pay17("战神礼包", 2800);

	private final String payName;
	private final int rmb;

	BuyPayEnum(String payName, int rmb) {
		this.payName = payName;
		this.rmb = rmb;
	}

	public static BuyPayEnum get(int payIndex) {
		// An index outside 0 to 17 throws ArrayIndexOutOfBoundsException; get(4) gives pay4 at
		// 800, which is 8.00 yuan.
		return values()[payIndex];
	}

	public int getId() {
		return ordinal();
	}

	public String getPayName() {
		return payName;
	}

	public int getRmb() {
		return rmb;
	}
}
