package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.MainUI;
import com.zifeiyu.tools.Tools;

/** The main menu's left gift bar: the newbie box until it is bought, and the limited box. */
public class GifLeft extends Group {
	private static GifLeft gifLeft;
	private final TextureButton newbie, limited;

	public static GifLeft getGifLeft() {
		if (gifLeft == null)
			gifLeft = new GifLeft();
		return gifLeft;
	}

	private GifLeft() {
		setPosition(8, 200);
		newbie = button(857, "新手宝箱", 0);
		limited = button(858, "限时宝箱", 80);
	}

	private TextureButton button(int image, final String name, int x) {
		return GameAssist.button(this, new TextureButton(Tools.getImage(image), true, 1.1f), name, x + 35, 30, new Runnable() {
			@Override
			public void run() {
				ReceiveGroup.showGif(name.equals("新手宝箱") ? PopUp.XinShouBaoXiang(new Runnable() {
					@Override
					public void run() {
						setMain(true);
					}
				}) : PopUp.XianShiDaBaoXiang());
			}
		});
	}

	/** In the main menu the bar sits on it, with the gifts that can still be bought. */
	public void setMain(boolean main) {
		if (main)
			MainUI.getMainUI().addActor(this);
		else
			remove();
		setVisible(!GMessage.isNosdk() && !ADInfo.isADSubPayOpen());
		newbie.setVisible(!Teaching.isGifBuy());
		limited.setX(newbie.isVisible() ? 80 : 0);
	}
}
