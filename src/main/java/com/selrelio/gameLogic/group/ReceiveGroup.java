package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameAssist;

/**
 * A modal queue of windows: one shows at a time over a dark backdrop that takes every touch.
 * When the last is closed the end runnable runs and the group removes itself.
 */
public class ReceiveGroup extends Group {
	private final Array<Receive> receives = new Array<Receive>();
	private Runnable end;

	public static ReceiveGroup receiveGroup() {
		return new ReceiveGroup();
	}

	public void initUI() {
		GameAssist.addBackdrop(this);
	}

	/** Queues a window; null is skipped. */
	public void addReceive(Receive receive) {
		if (receive != null)
			receives.add(receive);
	}

	public void start() {
		if (receives.size == 0) {
			remove();
			if (end != null)
				end.run();
			return;
		}
		Receive receive = receives.removeIndex(0);
		receive.setEnd(new Runnable() {
			@Override
			public void run() {
				start();
			}
		});
		addActor(receive);
	}

	public static void showGif(Receive... receives) {
		showGif(null, GameStage.getLayer(GameLayer.max), receives);
	}

	public static void showGif(Group parent, Receive... receives) {
		showGif(null, parent, receives);
	}

	public static void showGif(Runnable end, Group parent, Receive... receives) {
		ReceiveGroup group = receiveGroup();
		group.initUI();
		for (Receive receive : receives)
			group.addReceive(receive);
		group.end = end;
		parent.addActor(group);
		group.start();
	}
}
