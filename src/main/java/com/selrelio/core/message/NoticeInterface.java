package com.selrelio.core.message;

/** The answer to a purchase, given once. */
public interface NoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();

	class NoticeAdapter implements NoticeInterface {
		@Override
		public void sendSuccess() {
		}

		@Override
		public void sendFail() {
		}

		@Override
		public void sendCancel() {
		}
	}
}
