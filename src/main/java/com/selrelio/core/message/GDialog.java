package com.selrelio.core.message;

/**
 * A dialog the platform shows: a null title or button label leaves it out. The callbacks run on
 * the game's thread.
 */
public class GDialog {
	private final String title, message, positive, negative;

	public GDialog(String title, String message, String positive, String negative) {
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.negative = negative;
	}

	public void info() {
		System.out.println("GDialog " + title + ": " + message);
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getPositive() {
		return positive;
	}

	public String getNegative() {
		return negative;
	}

	public boolean isCancel() {
		return true;
	}

	public void positive() {
	}

	public void negative() {
	}

	public void cancel() {
	}
}
