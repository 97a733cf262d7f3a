/*
 * Counts the books of one type. BookType gives each type an id, used by GameData as the index of
 * its stack, and an exp value from 100 to 8000.
 */
package com.selrelio.gameLogic.data;

/** A stack of exp books of one type. */
public class ExpBook {
	public enum BookType {
		primary(0, 100), middle(1, 500), senior(2, 2000), top(3, 8000);

		private final int id, exp;

		BookType(int id, int exp) {
			this.id = id;
			this.exp = exp;
		}

		public int getId() {
			return id;
		}

		public int getExp() {
			return exp;
		}
	}

	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void addNumber(int number) {
		this.number += number;
	}
}
