/*
 * Names sound id 1 as BUTTON and plays it through GSound.
 */
package com.selrelio.gameLogic.constant;

import com.selrelio.core.util.GSound;

/** Sound shortcuts. */
public class MS {
	public static final int BUTTON = 1;

	public static void playButton() {
		GSound.playSound(BUTTON);
	}
}
