/*
 * A shared notice panel. init clears it, sizes it to the panel image, centres it at (424, 240) and
 * adds a close button at (width - 10, 10) that removes the group, so the panel can be re-added and
 * re-initialised.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The activity's notice, closed by its button. */
public class Bulletin extends Group {
	private static Bulletin bulletin;

	public static Bulletin getBulletin() {
		if (bulletin == null)
			bulletin = new Bulletin();
		return bulletin;
	}

	public void init() {
		// clear drops old children and listeners, so repeated init does not stack buttons.
		clear();
		TextureActor panel = new TextureActor(Tools.getImage(850));
		setSize(panel.getWidth(), panel.getHeight());
		setPosition(424, 240, Align.center);
		addActor(panel);
		GameAssist.button(this, GameAssist.getCloseButton(), "关闭", getWidth() - 10, 10, new Runnable() {
			@Override
			public void run() {
				remove();
			}
		});
	}
}
