/*
 * Keeps one shared frame. init fills it with a 110 by 90 nine-patch and a labelled button that
 * pops the activity gift through Teaching; 55, 45 is half of 110 by 90.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The battle's framed button that offers the activity gift. */
public class ActivityFrame extends Group {
	private static ActivityFrame frame;

	public static ActivityFrame getActivityFrame() {
		if (frame == null)
			frame = new ActivityFrame();
		return frame;
	}

	public void init() {
		// Clearing first lets init be called again without stacking copies.
		clear();
		addActor(GameAssist.creatNinePatch(110, 90));
		GameAssist.button(this, new TextureButton(Tools.getImage(885), true, 1.1f), "活动", 55, 45, new Runnable() {
			@Override
			public void run() {
				Teaching.popActivityGif();
			}
		});
	}
}
