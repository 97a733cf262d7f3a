package com.selrelio.gameLogic.ad;

/** The answer to an ad. */
public interface ADNoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();
}
