package com.selrelio.core.message;

/** What the game asks of the platform; AndroidMessage answers on Android. */
public interface MessageInterface {
	void pay(int payId);

	void dialog(GDialog dialog);

	void string(String text);

	void exit();

	void moreGame();

	void toast(String text, int duration);

	void pause();

	void error();

	void call(String number);

	boolean ad(int adId);

	void banner(boolean show);

	String getConfig(String key);

	int simId();
}
