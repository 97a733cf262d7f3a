/*
 * A plain scene2d Group whose static factory builds a new one on each call.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class FreeGroup extends Group {
	public static FreeGroup group() {
		return new FreeGroup();
	}
}
