/*
 * Reads the ad settings: the ad-for-pay switch from the platform config and the daily ad gift flag
 * from the save.
 */
package com.selrelio.gameLogic.ad;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;

public class ADInfo {
	/** Ad mode: ads take the place of purchases. */
	public static boolean isADSubPayOpen() {
		// Only the value 1 turns it on; a missing key counts as 0.
		return GMessage.config("adSubPay", 0) == 1;
	}

	public static boolean isDailyADGiftclose() {
		return GameData.isDailyADGiftclose();
	}

	public static void setDailyADGiftclose(boolean close) {
		GameData.setDailyADGiftclose(close);
	}
}
