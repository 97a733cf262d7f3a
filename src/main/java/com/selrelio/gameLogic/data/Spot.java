/*
 * A plain holder of an id and an x, y position.
 */
package com.selrelio.gameLogic.data;

public class Spot {
	public int id, x, y;

	public Spot(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}
}
