/*
 * Shows three tabs and the chosen tab's box. Tapping a tab rebuilds the screen with that index,
 * and buying opens that box's window.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.utils.Align;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.zifeiyu.tools.Tools;

/** The shop: tabs for the crystal, gold and diamond boxes; buying opens the box's window. */
public class StoreUI extends UIGroup {
	private static final String[] TABS = { "水晶宝箱", "金币大宝箱", "钻石大宝箱" };
	private static StoreUI storeUI;

	public static StoreUI getStoreUI() {
		if (storeUI == null)
			storeUI = new StoreUI();
		return storeUI;
	}

	public void initUI(final int tab) {
		frame();
		for (int i = 0; i < TABS.length; i++) {
			final int index = i;
			GameAssist.button(this, new TextureButton(Tools.getImage(837 + i), true, 1.05f), TABS[i], 180 + i * 200, 60, new Runnable() {
				@Override
				public void run() {
					initUI(index);
				}
			}).getColor().a = i == tab ? 1 : 0.5f;
		}
		// Tab 0, 1 or 2 picks image 840, 841 or 842.
		TextureActor box = new TextureActor(Tools.getImage(840 + tab));
		box.setPosition(424, 240, Align.center);
		addActor(box);
		GameAssist.button(this, GameAssist.getBuyButton(), "购买", 424, 400, new Runnable() {
			@Override
			public void run() {
				// The ad flag is read when buying, not when the screen is built; the crystal box
				// window ignores it.
				boolean ad = ADInfo.isADSubPayOpen();
				// For tabs 1 and 2, the flag chooses between the plain window and the AD window of
				// the same box.
				Receive window = tab == 0 ? PopUp.ShuijingBaoXiang()
						: tab == 1 ? (ad ? PopUp.JinBiDaBaoXiangAD() : PopUp.JinBiDaBaoXiang())
								: ad ? PopUp.ZuanSiDaBaoXiangAD() : PopUp.ZuanSiDaBaoXiang();
				ReceiveGroup.showGif(window);
			}
		});
	}
}
