package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;

/**
 * The event bus: ids 0 boss, 1 hero, 3 kills, 4 guide. The event added last for an id handles it.
 */
public class GEvents {
	private static final IntMap<GEvent> events = new IntMap<GEvent>();

	public static void addEvent(GEvent event) {
		events.put(event.id, event);
	}

	@SuppressWarnings("unchecked")
	public static void notice(int id, GEventData data) {
		GEvent event = events.get(id);
		if (event != null && event.execute != null)
			event.execute.execute(data);
		Pools.free(data);
	}

	public static void notice(int id, int what, int intValue, float floatValue) {
		DefaultData data = GEventData.eventData(DefaultData.class);
		data.what = what;
		data.intValue = intValue;
		data.floatValue = floatValue;
		notice(id, data);
	}
}
