/*
 * A pooled event payload holding one code, an int and a float.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;

public class DefaultData extends GEventData implements Pool.Poolable {
	public int what;
	public int intValue;
	public float floatValue;

	@Override
	public void reset() {
		// Zeroing on reset keeps a reused instance from carrying the last event's values.
		what = intValue = 0;
		floatValue = 0;
	}

	@Override
	public String toString() {
		return "DefaultData what=" + what + " int=" + intValue + " float=" + floatValue;
	}
}
