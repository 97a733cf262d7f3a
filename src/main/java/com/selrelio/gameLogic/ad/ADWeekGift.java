/*
 * Builds the seven-day sign-in window from the saved sign day and date. Claimed days show one
 * image and the rest another, each labelled with its gold. The sign button shows only if the
 * player has not signed today, and the double button only while the double claim is unused. sign
 * advances the day, rewards and saves.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

/**
 * The week's sign-in: day N of seven gives N x 1000 gold, once a day; watching an ad gives the
 * day's gold once more (the double claim).
 */
public class ADWeekGift {

	public static void initWeekGift() {
		final Receive receive = Receive.receive();
		FreeActor bg = FreeActor.createTextureActor(Tools.getImage(815));
		receive.addActor(bg);
		receive.setSize(bg.getWidth(), bg.getHeight());
		receive.setPosition(424, 240, Align.center);
		for (int i = 0; i < 7; i++) {
			// Cells before the sign day count as claimed: with sign day 3, the first three cells
			// take image 817.
			FreeActor cell = FreeActor.createTextureActor(Tools.getImage(i < GameData.getSignDay() ? 817 : 816));
			cell.setPosition(30 + i * 80, 90);
			receive.addActor(cell);
			GNumSprite day = GNumSprite.getNumSprite(Tools.getImage(373), (i + 1) * 1000, 0, (byte) 3);
			// Anchor 3 with the cell's width centres each gold number over its cell.
			day.setWidth(cell.getWidth());
			day.setPosition(cell.getX(), 200);
			receive.addActor(day);
		}
		GameAssist.button(receive, GameAssist.getReceiveButton(), "签到", bg.getWidth() / 3, bg.getHeight() - 50, new Runnable() {
			@Override
			public void run() {
				sign();
				receive.sure();
			}
		}).setVisible(GameData.getSignTime() != GameData.today());
		GameAssist.button(receive, GameAssist.getReceiveButtonAD(), "双倍签到", bg.getWidth() * 2 / 3, bg.getHeight() - 50, new Runnable() {
			@Override
			public void run() {
				// sendAD has no built-in reward for ad 6; the gold comes from reward here.
				ADMessage.sendAD(6, new ADNoticeInterface() {
					@Override
					public void sendSuccess() {
						if (GameData.getSignTime() != GameData.today())
							sign();
						// From sign day 2, not yet signed today: sign gives day 3's 3000, then
						// this gives 3000 more, 6000 in all with two notices.
						reward(GameData.getSignDay());
						GameData.setDoubleQiaodao(true);
						GameData.writeData();
						receive.sure();
						MainUI.getMainUI().refresh();
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendCancel() {
					}
				});
			}
		}).setVisible(!GameData.getDoubleQiaodao());
		GameAssist.button(receive, GameAssist.getCloseButton(), "关闭", bg.getWidth() - 20, 20, new Runnable() {
			@Override
			public void run() {
				receive.close();
			}
		});
		ReceiveGroup.showGif(receive);
	}

	private static void sign() {
		// The day wraps after seven: sign day 7 gives day 1, and sign day 3 gives day 4.
		int day = GameData.getSignDay() % 7 + 1;
		GameData.sign(day, GameData.today());
		reward(day);
		GameData.writeData();
	}

	private static void reward(int day) {
		Goods goods = new Goods();
		goods.gold = day * 1000;
		PayItem.executeGoods(goods);
		ADMessage.initPrintOut(goods);
	}
}
