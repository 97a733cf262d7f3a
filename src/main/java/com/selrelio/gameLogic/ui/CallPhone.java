/*
 * A shared hotline panel. The number is read from the "hotline" config key each time it is needed
 * and trimmed, giving an empty string when unset. isCall tells whether a number is set. initUI
 * rebuilds the panel with the number as a sprite, a dial button that passes the number to
 * GMessage.call, and a close button that removes the group.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The hotline panel: the number from the settings, a call button and a close button. */
public class CallPhone extends Group {
	private static CallPhone callPhone;

	public static CallPhone getCallPhone() {
		if (callPhone == null)
			callPhone = new CallPhone();
		return callPhone;
	}

	private static String number() {
		String number = GMessage.configString("hotline");
		return number == null ? "" : number.trim();
	}

	/** A hotline is set. */
	public boolean isCall() {
		return !number().isEmpty();
	}

	public void initUI() {
		clear();
		TextureActor panel = GameAssist.addPanel(this, 849);
		// The sprite takes the panel's width and left edge, so it spans the whole panel.
		GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(373), number(), "", 0, (byte) 3);
		num.setName("hotline");
		num.setWidth(panel.getWidth());
		num.setPosition(panel.getX(), 200);
		addActor(num);
		GameAssist.button(this, new TextureButton(Tools.getImage(862), true, 1.1f), "拨打", 424, 300, new Runnable() {
			@Override
			public void run() {
				GMessage.call(number());
			}
		});
		GameAssist.button(this, GameAssist.getCloseButton(), "关闭", panel.getRight() - 10, panel.getY() + 10, new Runnable() {
			@Override
			public void run() {
				remove();
			}
		});
	}
}
