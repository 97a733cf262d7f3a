/*
 * Two callbacks that each take a T value, one for a start and one for an end.
 */
package com.selrelio.gameLogic.constant;

public interface GRunnable<T> {
	void start(T data);

	void end(T data);
}
