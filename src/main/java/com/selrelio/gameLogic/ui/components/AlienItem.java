/*
 * Holds one alien's body image with a lock image centred on it. initUI clears and rebuilds the
 * item for an id, and refresh shows the lock whenever GameData says that alien is not unlocked.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.GameData;
import com.zifeiyu.tools.Tools;

/** An alien's card in the carousel, with a lock over it while it is not owned. */
public class AlienItem extends Group {
	/**
	 * lock is created by initUI, so unlock and refresh need initUI to have run first.
	 */
	private int id;
	private TextureActor lock;

	public void initUI(int id) {
		this.id = id;
		clear();
		TextureActor body = new TextureActor(Tools.getImage(A.getAlienResId(id)));
		body.setTouchable(Touchable.disabled);
		setSize(body.getWidth(), body.getHeight());
		addActor(body);
		lock = new TextureActor(Tools.getImage(852));
		lock.setName("lock" + id);
		lock.setTouchable(Touchable.disabled);
		lock.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(lock);
		setName("alien" + id);
		refresh();
	}

	public int getId() {
		return id;
	}

	/**
	 * Hides the lock at once without reading GameData.
	 */
	public void unlock() {
		lock.setVisible(false);
	}

	public void refresh() {
		lock.setVisible(!GameData.getAlienData(id).isUnlock());
	}
}
