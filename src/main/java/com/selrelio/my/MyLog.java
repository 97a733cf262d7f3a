package com.selrelio.my;

import com.badlogic.gdx.Gdx;

public class MyLog {
	public static void Log(String text) {
		Gdx.app.log("GDX", text);
	}

	/** Logs with the stack that led here. */
	public static void Log_StackTrace(String text) {
		Gdx.app.debug("GDX", text, new Throwable(text));
	}
}
