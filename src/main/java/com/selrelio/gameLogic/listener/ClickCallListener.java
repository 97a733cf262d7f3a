/*
 * A callback that hands the clicked item of type T to the listener.
 */
package com.selrelio.gameLogic.listener;

public interface ClickCallListener<T> {
	void clicked(T item);
}
