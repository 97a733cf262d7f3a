/*
 * Static front for every platform call the game makes, through the MessageInterface set by
 * setMessage before first use. A purchase keeps one pending notice: send stores it and then asks
 * for payment. The first answer takes and clears the notice and posts the matching callback to the
 * game's thread. Settings come back as strings and are parsed as ints where a switch is wanted.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.Gdx;

/**
 * The game's way to the platform. A purchase waits for one answer: the answer clears it, then
 * reaches its notice on the game's thread.
 */
public class GMessage {
	private static MessageInterface message;
	private static NoticeInterface notice;

	public static void setMessage(MessageInterface message) {
		GMessage.message = message;
	}

	public static void send(int payId, NoticeInterface notice) {
		// The notice is stored before pay is called so that an answer given at once still finds
		// it. A second send before the answer replaces the first notice, which then gets no
		// answer.
		GMessage.notice = notice;
		message.pay(payId);
	}

	/** Clears the purchase waiting, then gives it answer 0 success, 1 fail or 2 cancel. */
	private static void answer(final int answer) {
		final NoticeInterface pending = notice;
		// Clearing the notice before posting means any later duplicate answer finds none and is
		// dropped.
		notice = null;
		if (pending != null)
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					if (answer == 0)
						pending.sendSuccess();
					else if (answer == 1)
						pending.sendFail();
					else
						pending.sendCancel();
				}
			});
	}

	public static void sendSuccess() {
		answer(0);
	}

	public static void sendFail() {
		answer(1);
	}

	public static void sendCancel() {
		answer(2);
	}

	/** A switch of the settings, or def when it is not set. */
	public static int config(String key, int def) {
		String value = message.getConfig(key);
		// A missing key gives def. " 1 " parses to 1 after trim, and text that is not a whole
		// number throws NumberFormatException.
		return value == null ? def : Integer.parseInt(value.trim());
	}

	public static String configString(String key) {
		return message.getConfig(key);
	}

	public static int getMultiPag() {
		return config("multiPag", 0);
	}

	public static int canalId() {
		return config("canalId", 0);
	}

	public static int simId() {
		return message.simId();
	}

	public static String payName() {
		return configString("payName");
	}

	public static boolean isNosdk() {
		return config("nosdk", 0) == 1;
	}

	public static boolean isBestirAd() {
		return config("bestirAd", 0) == 1;
	}

	public static boolean moreGameShow() {
		return config("moreGame", 1) == 1;
	}

	public static void moreGame() {
		message.moreGame();
	}

	public static void toast(String text, int duration) {
		message.toast(text, duration);
	}

	public static void pauseGame() {
		message.pause();
	}

	public static void showBanner(int where) {
		message.banner(true);
	}

	public static void clearBanner() {
		message.banner(false);
	}

	public static boolean showAD(int adId) {
		return message.ad(adId);
	}

	public static void dialog(GDialog dialog) {
		message.dialog(dialog);
	}

	public static void string(String text) {
		message.string(text);
	}

	public static void exit() {
		message.exit();
	}

	public static void error() {
		message.error();
	}

	public static void call(String number) {
		message.call(number);
	}
}
