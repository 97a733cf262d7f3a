/*
 * Holds a background with two buttons, and initUI must be called after the constructor to build
 * them. Either button first removes the panel, then reports to the notice: the buy button as
 * success, the other as cancel.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The offer after a first refusal: buy after all, or refuse; the choice goes to the notice. */
public class FirstCancel extends Group {
	private final NoticeInterface notice;

	public FirstCancel(NoticeInterface notice) {
		this.notice = notice;
	}

	public void initUI() {
		TextureActor bg = new TextureActor(Tools.getImage(851));
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// The two buttons sit at a quarter and at three quarters of the width, at the height minus
		// 50.
		GameAssist.button(this, GameAssist.getBuyButton(), "购买", getWidth() / 4, getHeight() - 50, new Runnable() {
			@Override
			public void run() {
				remove();
				notice.sendSuccess();
			}
		});
		GameAssist.button(this, GameAssist.getCancel(), "取消", getWidth() * 3 / 4, getHeight() - 50, new Runnable() {
			@Override
			public void run() {
				remove();
				notice.sendCancel();
			}
		});
	}
}
