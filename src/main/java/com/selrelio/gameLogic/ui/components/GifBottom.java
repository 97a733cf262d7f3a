/*
 * A lazily made singleton holding the super gift button at (10, 405), which opens that gift's
 * window.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** The super gift's button, at the bottom of the full screens. */
public class GifBottom extends Group {
	private static GifBottom gifBottom;

	public static GifBottom getGifBottom() {
		if (gifBottom == null)
			gifBottom = new GifBottom();
		return gifBottom;
	}

	private GifBottom() {
		setPosition(10, 405);
		GameAssist.button(this, new TextureButton(Tools.getImage(859), true, 1.1f), "超人大礼包", 45, 35, new Runnable() {
			@Override
			public void run() {
				ReceiveGroup.showGif(PopUp.ChaoRenDaLiBao());
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		// Each request is combined with two flags, so even setVisible(true), as UIGroup calls it,
		// leaves the button hidden whenever GMessage.isNosdk or ADInfo.isADSubPayOpen is true.
		super.setVisible(visible && !GMessage.isNosdk() && !ADInfo.isADSubPayOpen());
	}
}
