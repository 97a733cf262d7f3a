package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A gift or offer window; closing it lets its ReceiveGroup show the next one. */
public class Receive extends Group {
	private Runnable end;

	public static Receive receive() {
		return new Receive();
	}

	void setEnd(Runnable end) {
		this.end = end;
	}

	/** Closes the window after it was accepted. */
	public void sure() {
		close();
	}

	public void close() {
		remove();
		Runnable run = end;
		end = null;
		if (run != null)
			run.run();
	}
}
