/*
 * Plays ads and turns them into rewards and on-screen notices. sendAD asks the platform for the
 * ad, then, on the game's thread, grants the fixed reward for ads 10 and 11. It also updates their
 * daily counts in GameData, shows what was received and answers the notice. The free gift icon and
 * the battle-start offer both route their taps into sendAD.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

/**
 * Ads through the SDK. The free gift (ad 10) gives 20 diamonds and the free gold (ad 11) 1000
 * gold, five views a day each; other ads give what their caller grants.
 */
public class ADMessage {
	public static final int FREE_GIFT = 10, FREE_GOLD = 11;
	public static int ADButtonYSet, ADMainButtonYSet;

	/** Plays the ad; the answer reaches the notice on the game's thread, once. */
	public static void sendAD(final int adId, final ADNoticeInterface notice) {
		// showAD's result decides the outcome; the reward and the notice are posted to run on the
		// game's thread.
		final boolean watched = GMessage.showAD(adId);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// An unwatched ad answers cancel, not fail, and grants nothing.
				if (!watched) {
					notice.sendCancel();
					return;
				}
				Goods goods = new Goods();
				if (adId == FREE_GIFT) {
					goods.diamond = 20;
					GameData.setDailyADGiftShowCount(GameData.getDailyADGiftShowCount() + 1);
					// The day of year is stored only when the count reaches exactly 5, on the
					// fifth view of the gift ad.
					if (GameData.getDailyADGiftShowCount() == 5)
						GameData.setDailyADGiftShowTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
				} else if (adId == FREE_GOLD) {
					goods.gold = 1000;
					GameData.setDailyGoldADCount(GameData.getDailyGoldADCount() + 1);
				}
				// Ads 10 and 11 give a positive sum here; for other ids the caller grants any
				// reward on success.
				if (goods.gold + goods.diamond > 0) {
					PayItem.executeGoods(goods);
					initPrintOut(goods);
				}
				notice.sendSuccess();
			}
		});
	}

	/** Tells what was received, fading out over the screen. */
	public static void initPrintOut(Goods goods) {
		GTextActor text = new GTextActor(GameAssist.getBitmapFont1());
		text.setName("printOut");
		text.setSize(300, 40);
		text.setAlignment(Align.center);
		text.setFontSzie(24);
		// Only positive kinds appear, each with a leading space: 1000 gold alone gives " 金币+1000".
		text.setText((goods.gold > 0 ? " 金币+" + goods.gold : "") + (goods.diamond > 0 ? " 钻石+" + goods.diamond : "")
				+ (goods.consumeX > 0 ? " 水晶+" + goods.consumeX : "") + (goods.expBookA > 0 ? " 经验书+" + goods.expBookA : ""));
		// x 424 is half the 848 stage width plus the camera's pan offset, so the text stays
		// centred on screen when the camera is panned.
		text.setPosition(424 + Tools.setOffX, 200, Align.center);
		// Shown for 1.5 s, faded over 0.5 s, then removed.
		text.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		GameStage.addToLayer(GameLayer.max, text);
	}

	/** The free gift's icon centred at (x, y): each tap plays ad 10. */
	public static Group initADFreeGift(int x, int y, final ADNoticeInterface notice) {
		TouchButton gift = new TouchButton(Tools.getImage(813), Tools.getImage(813));
		gift.setName("免费礼包");
		gift.setPosition(x, y, Align.center);
		gift.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The second tap of a quick double tap has a tap count of 2 and is ignored, so it
				// plays one ad.
				if (getTapCount() > 1)
					return;
				sendAD(FREE_GIFT, notice);
			}
		});
		return gift;
	}

	/** The offer at a battle's start: watch the ad, or close. */
	public static Receive initActivityGiftAD(final int adId, final ADNoticeInterface notice) {
		final Receive receive = Receive.receive();
		FreeActor bg = FreeActor.createTextureActor(Tools.getImage(814));
		receive.addActor(bg);
		receive.setSize(bg.getWidth(), bg.getHeight());
		receive.setPosition(424, 240, Align.center);
		GameAssist.button(receive, GameAssist.getReceiveButtonAD(), "看广告", bg.getWidth() / 2, bg.getHeight() - 50, new Runnable() {
			@Override
			public void run() {
				sendAD(adId, new ADNoticeInterface() {
					@Override
					public void sendSuccess() {
						// The window closes by sure on success and by close on fail or cancel,
						// before the caller's notice hears the answer.
						receive.sure();
						notice.sendSuccess();
					}

					@Override
					public void sendFail() {
						receive.close();
						notice.sendFail();
					}

					@Override
					public void sendCancel() {
						receive.close();
						notice.sendCancel();
					}
				});
			}
		});
		GameAssist.button(receive, GameAssist.getCloseButton(), "关闭", bg.getWidth() - 20, 20, new Runnable() {
			@Override
			public void run() {
				receive.close();
				// Closing counts as a cancel for the caller.
				notice.sendCancel();
			}
		});
		return receive;
	}
}
