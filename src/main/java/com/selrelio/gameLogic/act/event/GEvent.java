/*
 * Binds one event id to one handler; the id is fixed at creation, and setExecute replaces any
 * earlier handler.
 */
package com.selrelio.gameLogic.act.event;

/** A handler for one event id. */
public class GEvent {
	public interface Execute<T> {
		void execute(T data);
	}

	final int id;
	@SuppressWarnings("rawtypes")
	Execute execute;

	private GEvent(int id) {
		this.id = id;
	}

	public static GEvent event(int id) {
		return new GEvent(id);
	}

	public <T> void setExecute(Execute<T> execute) {
		this.execute = execute;
	}
}
