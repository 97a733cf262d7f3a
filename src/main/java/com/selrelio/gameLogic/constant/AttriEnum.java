package com.selrelio.gameLogic.constant;

/** The attributes the main menu shows; the icon of each is image 375 + id. */
public enum AttriEnum {
	lv(-1, "等级"), hp(0, "生命"), attack(1, "攻击"), defence(2, "防御");

	private final int id;
	private final String attriName;

	AttriEnum(int id, String attriName) {
		this.id = id;
		this.attriName = attriName;
	}

	public static AttriEnum get(int id) {
		for (AttriEnum attri : values()) {
			if (attri.id == id)
				return attri;
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public String getAttriName() {
		return attriName;
	}
}
