package com.zifeiyu.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stand-in for the maker's action library (outside code): an action run by a callback each frame until it answers true. */
public class GSimpleAction extends Action {
	public interface GActInterface {
		boolean run(float delta, Actor actor);
	}

	private GActInterface act;

	public static Action simpleAction(GActInterface act) {
		GSimpleAction action = new GSimpleAction();
		action.act = act;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return act.run(delta, getActor());
	}
}
