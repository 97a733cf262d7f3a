package com.selrelio.gameLogic.ui.mvp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.zifeiyu.tools.Tools;

/**
 * A full screen. Shown over the main menu it hides the menu; closing it removes it, runs the close
 * runnable and shows the menu again if it was the one that hid it.
 */
public abstract class UIGroup extends Group {
	private Runnable close;
	private boolean hidMenu;

	public void setClose(Runnable close) {
		this.close = close;
	}

	public void refresh() {
	}

	/** Starts the screen anew: its background and its close button at (799, 60). */
	protected void frame() {
		clear();
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		addActor(new TextureActor(Tools.getImage(820)));
		GameAssist.button(this, GameAssist.getCloseButton(), "关闭", 799, 60, new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null && this != MainUI.getMainUI()) {
			hidMenu = MainUI.getMainUI().isVisible();
			MainUI.getMainUI().setVisible(false);
			GifBottom.getGifBottom().setVisible(true);
		}
	}

	public void close() {
		remove();
		if (close != null)
			close.run();
		if (hidMenu) {
			hidMenu = false;
			MainUI.getMainUI().setVisible(true);
		}
	}
}
