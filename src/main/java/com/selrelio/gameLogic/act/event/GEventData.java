package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pools;

/** The payload of an event, taken from a pool and given back once the event ran. */
public class GEventData {
	public static <T> T eventData(Class<T> type) {
		return Pools.obtain(type);
	}
}
