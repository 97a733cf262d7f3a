/*
 * Adds the failure panel and a single button that leaves the battle through GameScreen.exit.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameScreen;
import com.zifeiyu.tools.Tools;

/** The lost battle's panel, back to the menu. */
public class GameFailure extends Group {
	public void initUI() {
		GameAssist.addPanel(this, 882);
		GameAssist.button(this, new TextureButton(Tools.getImage(847), true, 1.1f), "返回", 424, 330, new Runnable() {
			@Override
			public void run() {
				GameScreen.exit();
			}
		});
	}
}
