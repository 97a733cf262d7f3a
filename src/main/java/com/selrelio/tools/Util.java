package com.selrelio.tools;

/** The exit prompt: while paused the back key is swallowed, otherwise it runs the exit. */
public class Util {
	private static boolean pause = true;
	private static Runnable exit;

	public static boolean isExit() {
		return pause;
	}

	public static Runnable getExit() {
		return exit;
	}

	public static void setExit(Runnable run) {
		exit = run;
	}

	public static void pauseExit() {
		pause = true;
	}

	public static void resumeExit() {
		pause = false;
	}
}
