package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.gameLogic.listener.ClickCallListener;

/**
 * A carousel that shows one item at a time. Turning it, or tapping the item shown, hands that
 * item to the listener.
 */
public class SlideGrop<T extends Actor> extends Group {
	private final Array<T> items = new Array<T>();
	private ClickCallListener<T> listener;
	private int index;

	public void initUI() {
		clear();
		items.clear();
		setSize(300, 300);
	}

	public void add(Array<T> add) {
		for (final T item : add) {
			items.add(item);
			item.setVisible(false);
			item.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener != null)
						listener.clicked(item);
				}
			});
			addActor(item);
		}
	}

	public void setCallListener(ClickCallListener<T> listener) {
		this.listener = listener;
	}

	/** Shows the next item, coming in from the right. */
	public void goLeft() {
		show((index + 1) % items.size, getWidth());
	}

	/** Shows the item before, coming in from the left. */
	public void goRight() {
		show((index + items.size - 1) % items.size, -getWidth());
	}

	public void setSelectedIndex(int index, boolean immediate) {
		show(index, immediate ? 0 : getWidth());
	}

	private void show(int index, float from) {
		items.get(this.index).setVisible(false);
		this.index = index;
		T item = items.get(index);
		item.setVisible(true);
		float x = (getWidth() - item.getWidth()) / 2;
		item.clearActions();
		item.setPosition(x + from, 0);
		item.addAction(CustomActions.goTo(x, 0, 0.3f, Interpolation.pow2Out));
		if (listener != null)
			listener.clicked(item);
	}
}
