/*
 * The purchase and the ad both report back to this group through the notice interfaces. Success
 * passes straight to the set notice, while fail, cancel or the give-up button first shows the
 * revive-close window and calls sendCancel on the notice only after that window closes.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameUI;
import com.zifeiyu.tools.Tools;

/** The revive offer: a purchase (an ad in ad mode), else the revive gift and then a cancel. */
public class Revive extends Group implements NoticeInterface, ADNoticeInterface {
	private NoticeInterface notice;

	public void initUI() {
		GameAssist.addPanel(this, 873);
		// The mode is read once here, and the button keeps it for every later press.
		final boolean ad = ADInfo.isADSubPayOpen();
		GameAssist.button(this, ad ? GameAssist.getReceiveButtonAD() : new TextureButton(Tools.getImage(874), true, 1.1f),
				"复活", 424, 330, new Runnable() {
					@Override
					public void run() {
						if (ad)
							ADMessage.sendAD(6, Revive.this);
						else
							GMessage.send(4, Revive.this);
					}
				});
		GameAssist.button(this, GameAssist.getCloseButton(), "放弃", 650, 115, new Runnable() {
			@Override
			public void run() {
				end(false);
			}
		});
	}

	/**
	 * Must be set before a result can arrive, since end calls it without a null check.
	 */
	public void setNotice(NoticeInterface notice) {
		this.notice = notice;
	}

	private void end(boolean revived) {
		// Removed first so the panel is gone before the notice or the next window runs.
		remove();
		if (revived)
			notice.sendSuccess();
		else
			ReceiveGroup.showGif(new Runnable() {
				@Override
				public void run() {
					notice.sendCancel();
				}
			}, GameUI.getGameUI(), PopUp.reviveClose());
	}

	@Override
	public void sendSuccess() {
		end(true);
	}

	@Override
	public void sendFail() {
		end(false);
	}

	@Override
	public void sendCancel() {
		end(false);
	}
}
