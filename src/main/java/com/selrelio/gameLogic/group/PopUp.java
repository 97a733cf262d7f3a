/*
 * Builds the game's pop-up windows for paid packs, chests, trial offers and reward boxes, each
 * returned as a Receive group for the caller to add to a stage. Most pack entry points pass an
 * image id and a payment id to createPopWindows. That method lays out the background, price art
 * and buttons according to GMessage.getMultiPag() and a layout type: 0 for packs, 1 for chests.
 * Buy clicks run through a chain of NoticeInterface callbacks around GMessage.send, and on success
 * success(payId) grants the goods before the caller's Runnable runs. Ad variants call
 * ADMessage.sendAD instead, and the static fields receive, isRndGift and isCanLiBao carry state
 * between calls.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.FirstCancel;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

public class PopUp {
	/**
	 * The multi-pag mode that createPopWindows checks after its layout switch to show either the
	 * buy button or the receive button in the bottom-right spot.
	 */
	public static final int TO_RANK = 3;
	private static final int BIG = 0;
	private static final int SMALL = 1;
	/**
	 * Read by ChoiceGift and isOneGif(int). Values 0 to 2 defer to changeGiftNum, and any other
	 * value is used directly as the pack choice.
	 */
	public static int Gift_Type = 1;
	public static int Gift_Type_passrank = 1;
	public static int changeGiftID1 = 2;
	/**
	 * One-shot pass for ChoiceGift. It is cleared each time ChoiceGift gets past its first check,
	 * so with ads off, one true setting lets one pack through.
	 */
	public static boolean isCanLiBao = false;
	/**
	 * Reassigned by createPopWindows and createPopWindowsAD on every call. Their callbacks read
	 * this field when they fire, not when they are built, so they act on whichever of those
	 * windows was built last.
	 */
	static Receive receive = Receive.receive();
	/**
	 * Set by ChoiceGift when ads are on and the mode is not 0. The next createPopWindows call then
	 * plays an ad through initADShow, which clears the flag again.
	 */
	private static boolean isRndGift;
	/**
	 * Upper bound for the random pick in changeGiftNum. With 2, Math.random() * 2 truncates to 0
	 * or 1, and the increment makes the result 1 or 2.
	 */
	private static double randomPayNum = 2;

	public static Receive ChaoRenDaLiBao() {

		// Layout type 0 with offY 66. The offset only moves the big price image, which is placed
		// only in modes 0, 4 and 5.
		return createPopWindows(554, 2, null, 66);
	}

	public static Receive ChoiceGift() {

		// With ads off, only a pending isCanLiBao lets a pack through. With ads on, this check
		// always passes.
		if (!ADInfo.isADSubPayOpen() && !isCanLiBao) {
			return null;
		}
		isCanLiBao = false;
		// In ad mode, any multi-pag mode other than 0 marks the coming window so that
		// createPopWindows plays an ad instead of drawing the pack.
		if (ADInfo.isADSubPayOpen() && !isA()) {
			isRndGift = true;
		}
		Receive gift = null;

		int type = Gift_Type;

		// A Gift_Type of 0 to 2 is not used directly; it only means the pick comes from
		// changeGiftNum. Values of 3 or more, or below 0, are used as they are. Any result outside
		// 0 to 3 leaves gift null.
		if (Gift_Type >= 3 || Gift_Type < 0) {
			type = Gift_Type;
		} else {
			type = changeGiftNum();
		}

		// Example: Gift_Type 1 with getRndGift() at 0 picks 1 or 2, giving JingYingLiBao or
		// ZhanShenLiBao. Gift_Type 3 gives ZhanliChongCiLiBao.
		switch (type) {
		case 0: // 入门礼包

			gift = RuMenLiBao();
			break;
		case 1: // 精英礼包
			gift = JingYingLiBao();
			break;

		case 2:
			gift = ZhanShenLiBao();
			break;

		case 3:
			gift = ZhanliChongCiLiBao();
			break;
		}

		return gift;

	}

	public static Receive JinBiDaBaoXiang() {

		// Chest windows go through createPopWindowsGif, which uses layout type 1 and offY 0.
		return createPopWindowsGif(603, 9, null);
	}

	public static Receive JinBiDaBaoXiangAD() {

		// Ad chest that rewards 2000 gold on a watched ad, because isGold is true.
		return createPopWindowsGifAD(0, true, null);
	}

	public static Receive JingYingLiBao() {

		return createPopWindows(60, 16, null, 66);
	}

	public static Receive RuMenLiBao() {

		return createPopWindows(75, 15, null, 66);
	}

	public static Receive ShuijingBaoXiang() {
		return PopUp.createPopWindowsGif(598, 8, null);
	}

	public static Receive TiYanDiJa(final Runnable success) {

		// A local window, not the static field, so every listener below acts on this window only.
		final Receive receive = Receive.receive();

		FreeActor bgActor = FreeActor.createTextureActor(region(48));
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		TouchButton bt = GameAssist.getReceiveButton();
		bt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 防止多次点击
				if (getTapCount() > 1) {
					// getTapCount() counts quick successive taps, so the second tap of a double
					// tap is ignored rather than granting twice.
					return;
				}

				// Without ads the offer completes at once: the window closes, the callback runs
				// and data is saved. Alien 3 is not unlocked on this path.
				if (!ADInfo.isADSubPayOpen()) {
					receive.sure();
					if (success != null) {
						success.run();
					}
					GameData.writeData();
					return;
				}

				// With ads, only a successful ad 9 unlocks alien 3 and closes the window. A
				// cancelled or failed ad leaves the window open.
				ADMessage.sendAD(9, new ADNoticeInterface() {

					@Override
					public void sendCancel() {
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendSuccess() {
						// TryEnd is called only while the try-out count is below 4.
						if (Teaching.getTryOut() < 4) {
							Teaching.TryEnd();
						}

						GameData.unlockAlien(3);

						receive.sure();
						if (success != null) {
							success.run();
						}
						GameData.writeData();
					}
				});

			}
		});

		// Moves the background down half a button height. The receive button sits a third of its
		// own height below the background's top edge, so it overlaps that edge.
		bgActor.setY(-bt.getHeight() / 2f);
		bt.setPosition(bgActor.getCenterX() + bgActor.getWidth() / 6f,
				bgActor.getY() + bgActor.getHeight() - bt.getHeight() / 3f);
		receive.addActor(bgActor);
		receive.addActor(bt);

		if (ADInfo.isADSubPayOpen()) {

			// The decline option exists only with ads on and price type 0. The close button
			// appears 2 seconds later through Actions.delay.
			if (MyTools.getIntance().getPriceType() == 0) {

				final ClickListener listener = new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {

						// 防止多次点击
						if (getTapCount() > 1) {

							return;
						}
						System.out.println("点击跳过和×");

						// Declining relocks alien 3 and switches the current alien to 0. It then
						// closes the window and runs the same callback as accepting.
						GameData.getAlienData(3).lock();
						GameData.setCurrentAlien(0);
						receive.sure();

						if (success != null) {
							success.run();
						}
						GameData.writeData();

						return;

					}

				};

				TextureButton closeButton = GameAssist.getCloseButton();
				closeButton.setScale(1.5f);
				closeButton.setVisible(false);
				closeButton.addAction(Actions.delay(2, Actions.show()));

				TouchButton noButton = new TouchButton(region(44), region(44));

				closeButton.setPosition(bgActor.getX() + bgActor.getWidth()
						- closeButton.getWidth(), bgActor.getY()
						+ closeButton.getHeight(), Align.center);

				noButton.setPosition(bgActor.getCenterX() + bgActor.getWidth()
						/ 6f + bt.getWidth() / 2f - noButton.getWidth() / 2f,
						bgActor.getHeight() + bgActor.getY() + bt.getHeight()
								/ 2f + noButton.getHeight() / 2f);

				closeButton.addListener(listener);
				noButton.addListener(listener);

				// Only the close button is added to the window, so it is the button a player can
				// see and tap to decline.
				receive.addActor(closeButton);

			}

		}

		receive.setPosition(424f, 240f, Align.center);

		return receive;
	}

	public static Receive TiYanDiJa_wuguangao(final Runnable success) {

		MyLog.Log_StackTrace("====直接体验===");

		final Receive receive = Receive.receive();

		FreeActor bgActor = FreeActor.createTextureActor(region(594));
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		TouchButton bt = GameAssist.getReceiveButton();
		bt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 防止多次点击
				if (getTapCount() > 1) {
					return;
				}

				// This variant never plays an ad. It closes the window and unlocks alien 3 before
				// the callback runs and data is saved.
				receive.sure();

				GameData.unlockAlien(3);

				if (success != null) {
					success.run();
				}
				GameData.writeData();

			}
		});

		bgActor.setY(-bt.getHeight() / 2f);
		bt.setPosition(bgActor.getCenterX() + bgActor.getWidth() / 6f,
				bgActor.getY() + bgActor.getHeight() - bt.getHeight() / 3f);
		receive.addActor(bgActor);
		receive.addActor(bt);
		receive.setPosition(424f, 240f, Align.center);

		return receive;
	}

	public static Receive XianShiDaBaoXiang() {
		return PopUp.createPopWindows(595, 1, null, 66);

	}

	/**
	 * 新手宝箱
	 */
	public static Receive XinShouBaoXiang(Runnable runnable) {

		return createPopWindowsGif(596, 3, runnable);
	}

	public static Receive ZhanShenLiBao() {

		return createPopWindows(90, 17, null, 66);
	}

	public static Receive ZhanliChongCiLiBao() {

		return createPopWindows(555, 0, null, 66);
	}

	public static Receive ZhaoHuanDiJa(Runnable runnable) {

		// The three-argument overload uses offY 0 and layout type 0.
		return createPopWindows(601, 6, runnable);
	}

	public static Receive ZhaoHuanMengBiYouSi(Runnable runnable) {

		return createPopWindows(602, 5, runnable);
	}

	public static Receive ZhaoHuanX(Runnable runnable) {

		return createPopWindows(600, 7, runnable);
	}

	public static Receive ZuanSiDaBaoXiang() {

		return createPopWindowsGif(623, 12, null);
	}

	public static Receive ZuanSiDaBaoXiangAD() {

		return createPopWindowsGifAD(1, false, null);
	}

	public static Receive activityGift(final Runnable success) {

		// Built on a local window, so its listener is independent of the static receive field.
		final Receive receive = Receive.receive();
		FreeActor bgActor = FreeActor.createTextureActor(region(597));
		receive.addActor(bgActor);
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		TouchButton receive_bt = GameAssist.getReceiveButton();
		receive_bt.setPosition(415, 350);
		receive.addActor(receive_bt);
		receive_bt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 防止多次点击
				if (getTapCount() > 1) {
					return;
				}
				// Grants a fixed bundle through PayItem.executeGoods: 2000 consumeX, 6 expBookA
				// and 4000 gold. Only wealth is saved afterwards, not the full data.
				receive.sure();
				Goods goods = new Goods();
				goods.consumeX = 2000;
				goods.expBookA = 6;
				goods.gold = 4000;
				PayItem.executeGoods(goods);
				if (success != null) {
					success.run();
				}
				GameData.writeWealth();
			}
		});
		// Uses a fixed position instead of centring like the trial windows.
		receive.setPosition(100f, 45f);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * 战场箱子
	 */
	public static Receive battlefieldBox(final int num) {

		final Receive receive = Receive.receive();
		FreeActor bgActor = FreeActor.createTextureActor(region(599));
		receive.addActor(bgActor);
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		// The count is drawn as "x" followed by num; for example, num 5 shows x5.
		final GNumSprite actor = GNumSprite.getNumSprite(region(589), "x" + num,
				"x", -1, (byte) 3);
		actor.setWidth(actor.getWidth());
		actor.setPosition(395, 195);
		receive.addActor(actor);

		TouchButton receive_bt = GameAssist.getReceiveButton();
		receive_bt.setPosition(415, 350);
		receive.addActor(receive_bt);
		receive_bt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 防止多次点击
				if (getTapCount() > 1) {
					return;
				}
				receive.sure();
				// The same num that was displayed is passed to GameLogic.extraGold when the box is
				// claimed.
				GameLogic.extraGold(num);
			}
		});
		receive.setPosition(100f, 40f);
		receive.setOrigin(Align.center);
		return receive;
	}

	public static Receive box() {

		return PopUp.ChoiceGift();
	}

	/**
	 * 返回礼包类型，未配置随机礼包时随机取 1 ~ randomPayNum
	 */
	public static int changeGiftNum() {
		int type = 0;
		// A getRndGift() of 0 means no random gift is configured, so the type is drawn from 1 to
		// randomPayNum. Otherwise the configured getGiftType() is returned unchanged.
		if (MyTools.getIntance().getRndGift() == 0) {
			type = (int) (Math.random() * randomPayNum);// 随机
			type++;
		} else {
			type = MyTools.getIntance().getGiftType();
		}

		return type;
	}

	private static void closeTip() {
	}

	public static Receive createPopWindows(int imgId, int payId,
			final Runnable success) {
		// Overloads fill in offY 0 and layout type 0.
		return createPopWindows(imgId, payId, success, 0, 0);
	}

	public static Receive createPopWindows(int imgId, int payId,
			final Runnable success, int offY) {
		return createPopWindows(imgId, payId, success, offY, 0);
	}

	public static Receive createPopWindows(int imgId, final int payId,
			final Runnable success, int offY, int type) {

		System.out.println("礼包弹出的位置" + "==" + imgId + "   " + payId + "    "
				+ success);

		// The static field is replaced first, so the callbacks created below refer to this new
		// window.
		receive = Receive.receive();

		// Ad replacement applies only when ChoiceGift set isRndGift. The window returned then
		// carries no actors, and it is closed through sure() whatever the ad's outcome.
		if (ADInfo.isADSubPayOpen() && isRndGift && !isA()) {

			receive = initADShow(receive, success);
			return receive;
		}
		MyLog.Log_StackTrace("==礼包弹出的位置===");

		// 背景样式
		FreeActor bgActor = FreeActor.createTextureActor(region(imgId));
		receive.addActor(bgActor);
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		// Layout type 0 and all other types each get one fixed Spot. The same type value selects
		// every later Spot helper, so type keeps the whole layout consistent.
		Spot spot = getPostion(type);
		receive.setPosition(spot.x, spot.y);
		receive.setOrigin(Align.center);

		// The path shared by every successful payment, in this order: close the window, grant the
		// payId goods, run the caller's callback, then show the buy-success effect on the max
		// layer.
		final Runnable successRunnable = new Runnable() {

			@Override
			public void run() {
				receive.sure();
				success(payId);
				if (success != null) {
					success.run();
				}
				GameAssist.addBuySuccess(GameStage
						.getLayer(GameLayer.max));
			}
		};

		// sendSuccess starts the payment and sendCancel closes the window. Both are also driven by
		// FirstCancel, which receives this object.
		final NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {

			@Override
			public void sendCancel() {

				System.err.println("noticeInterface sendCancel 2 isD()=" + isD()
						+ " GameSuccess.isLuck=" + GameSuccess.isLuck);

				// In mode 3 with GameSuccess.isLuck at 1, the cancel is also reported through
				// GMessage.sendCancel.
				if (isD() && GameSuccess.isLuck == 1) {
					GMessage.sendCancel();
				}

				receive.close();
				closeTip();

				// A cancel during a summon clears RoleUI.isZhaoHuan and runs the RoleUI close
				// runnable.
				if (RoleUI.isZhaoHuan) {
					RoleUI.isZhaoHuan = false;
					RoleUI.getRoleUI().closeRunable.run();
					return;
				}

			}

			@Override
			public void sendSuccess() {

				// Makes the window visible again, because the FirstCancel path hides it before
				// calling back here.
				receive.setVisible(true);
				GMessage.send(payId, new NoticeInterface.NoticeAdapter() {
					@Override
					public void sendCancel() {

						System.err.println("noticeInterface sendCancel isD()="
								+ isD() + " GameSuccess.isLuck="
								+ GameSuccess.isLuck);

						if (isD() && GameSuccess.isLuck == 1) {
							GMessage.sendCancel();
						}

						// A cancelled payment is retried once, but only when isTowMBSDK is true
						// (mode 1 with simId 0). Otherwise the window closes. On the retry, a
						// cancel closes, a failure closes and calls fail, and a success runs
						// successRunnable.
						if (!isTowMBSDK()) {
							receive.sure();
							return;
						}

						GMessage.send(payId, new NoticeInterface.NoticeAdapter() {

							@Override
							public void sendCancel() {
								receive.sure();
							}

							@Override
							public void sendFail() {
								receive.sure();
								fail(payId);
							}

							@Override
							public void sendSuccess() {
								successRunnable.run();
							}

						});
					}

					@Override
					public void sendFail() {

						System.err.println("noticeInterface sendFail isD()="
								+ isD() + " GameSuccess.isLuck="
								+ GameSuccess.isLuck);

						if (isD() && GameSuccess.isLuck == 1) {
							GMessage.sendCancel();
						}

						receive.sure();
						fail(payId);
					}

					@Override
					public void sendSuccess() {

						// In mode 3, an isLuck of 1 is raised to 2 before the goods are granted.
						if (isD()) {
							if (GameSuccess.isLuck == 1) {
								GameSuccess.isLuck = 2;// 购买成功
							}
						}

						successRunnable.run();

					}
				});

				if (RoleUI.isZhaoHuan) {
					RoleUI.isZhaoHuan = false;
					return;
				}
			}

		};

		// One listener is shared by the buy button, the receive button, the stage-sized group and
		// the sure button. Tapping any of them starts the payment.
		final ClickListener sureListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				// 防止多次点击
				if (getTapCount() > 1) {
					return;
				}

				noticeInterface.sendSuccess();
			}
		};

		ClickListener cancelListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				System.err.println("buyPayId?=" + payId);

				// Outside the first-pay case, a cancel closes the window directly.
				if (!isOneGif()) {
					System.err.println("关闭收费界面");
					noticeInterface.sendCancel();
					return;
				}
				// In the first-pay case, a FirstCancel panel takes over with the same callbacks,
				// and the window is hidden rather than closed. The window must already have a
				// parent group, because parent is used without a check.
				FirstCancel firstCancel = new FirstCancel(noticeInterface);
				firstCancel.initUI();
				Group parent = receive.getParent();
				firstCancel.setPosition(424f, 240f, Align.center);
				receive.setVisible(false);
				parent.addActor(firstCancel);
				Teaching.buyOneGif();
				System.err.println("拒绝");
			}
		};

		// Every button is created here, but each branch of the mode switch adds only the ones its
		// layout uses.
		TouchButton buy_bt = GameAssist.getBuyButton();
		buy_bt.addListener(sureListener);

		TouchButton receive_bt = GameAssist.getReceiveButton();
		receive_bt.addListener(sureListener);

		FreeActor bigActor = FreeActor
				.createTextureActor(region(getMoneyBigImage(payId)));

		FreeActor smallActor = FreeActor.createTextureActor(region(
				getMoneySmallImage(payId)));

		smallActor.getColor().a = 0.5f;

		TextureButton closeButton = GameAssist.getCloseButton();
		closeButton.addListener(cancelListener);

		// A group sized to the whole stage that starts the payment when tapped. In modes 1 and 3
		// it is offset by the window's position so it covers the stage, and it is added first so
		// that later buttons are hit before it.
		FreeGroup mbSDK_bt = FreeGroup.group();
		mbSDK_bt.setSize(GameStage.WIDTH, GameStage.HEIGHT);
		mbSDK_bt.addListener(sureListener);

		TextureButton receiveButton = GameAssist.getSureButton();
		receiveButton.addListener(sureListener);

		TouchButton cancelButton = GameAssist.getCancel();
		cancelButton.addListener(cancelListener);

		// Modes 1 and 3 show the full-stage tap area, a delayed close button, centred small price
		// art, and the sure and receive buttons. Mode 0 shows big price art with buy and cancel
		// buttons. Modes 4 and 5 show big price art with close and buy buttons. Any other mode
		// shows close, small price art and buy.
		switch (GMessage.getMultiPag()) {
		case 1: // 双按钮
		case 3:
		{

			Spot spot1 = getPostion(type);

			mbSDK_bt.setPosition(-spot1.x, -spot1.y);
			receive.addActor(mbSDK_bt);

			Spot spot2 = getLeftTop(type);

			closeButton.setRegion(region(557));

			closeButton.setPosition(spot2.x, spot2.y, Align.center);
			receive.addActor(closeButton);

			closeButton.setVisible(false);
			closeButton.addAction(Actions.delay(2, Actions.show()));

			// In modes 1 and 3 the small price region is replaced and, like the close button,
			// appears after 2 seconds.
			smallActor.setRegion(region(getMoneySmallImage(payId, true)));
			smallActor.setPosition(receive.getWidth() / 2f,
					getSmallPostion(type).y, Align.center);
			receive.addActor(smallActor);

			Spot spot3 = getRightTop(type);

			receiveButton.setPosition(spot3.x, spot3.y, Align.center);
			receive.addActor(receiveButton);

			Spot spot4 = getRightBottom(type);

			receive_bt.setPosition(spot4.x, spot4.y);
			receive.addActor(receive_bt);
		}
			break;

		case 0: {

			Spot priceSpot = getPrice(type);

			bigActor.setPosition(priceSpot.x, priceSpot.y + offY);
			receive.addActor(bigActor);

			Spot spot2 = getLeftBottom(type);

			buy_bt.setPosition(spot2.x, spot2.y);
			receive.addActor(buy_bt);

			Spot price2 = getRightBottom(type);

			cancelButton.setPosition(price2.x, price2.y);
			receive.addActor(cancelButton);

		}
			break;

		case 4: // 替换图标
		case 5:

		{

			Spot priceSpot = getPrice(type);

			bigActor.setPosition(priceSpot.x, priceSpot.y + offY);
			receive.addActor(bigActor);

			Spot topSpot = getRightTop(type);

			closeButton.setPosition(topSpot.x, topSpot.y, Align.center);
			receive.addActor(closeButton);

			Spot spot2 = getRightBottom(type);

			buy_bt.setPosition(spot2.x, spot2.y);
			receive.addActor(buy_bt);

		}

			break;

		default: // 默认样式

			Spot spot3 = getRightTop(type);

			closeButton.setPosition(spot3.x, spot3.y, Align.center);
			receive.addActor(closeButton);

			smallActor.setPosition(receive.getWidth() / 2f,
					getSmallPostion(type).y, Align.center);
			receive.addActor(smallActor);

			Spot spot4 = getRightBottom(type);

			buy_bt.setPosition(spot4.x, spot4.y);
			receive.addActor(buy_bt);

			break;

		}

		// Mode 3 keeps a single action button in the bottom-right spot: buy when isLingQu() is
		// false, receive when it is true. The full-stage tap area stays only when
		// isQuanPingKouFei() is true.
		if (GMessage.getMultiPag() == TO_RANK) {

			if (!MyTools.getIntance().isLingQu()) {
				receive_bt.setVisible(false);
				Spot spot4 = getRightBottom(type);
				buy_bt.setPosition(spot4.x, spot4.y);
				receive.addActor(buy_bt);
			} else {
				buy_bt.setVisible(false);
				Spot spot4 = getRightBottom(type);
				receive_bt.setPosition(spot4.x, spot4.y);
				receive.addActor(receive_bt);
			}

			if (!MyTools.getIntance().isQuanPingKouFei()) {
				mbSDK_bt.setVisible(false);
			}

		}

		// Modes 0 and 4 return here. Every other mode, 5 included, goes on to the price styling
		// below.
		if (GMessage.getMultiPag() == 0 || GMessage.getMultiPag() == 4) {

			return receive;
		}

		// Price type 0 tints the small price art and sets it to half alpha, and price type 1 uses
		// a different tint at full alpha. Alpha is set after setColor because the new Color
		// replaces it.
		if (MyTools.getIntance().getPriceType() == 0) {

			smallActor.setColor(new Color(0xfffff0ff));

			smallActor.getColor().a = 0.5f;

		} else if (MyTools.getIntance().getPriceType() == 1) {
			smallActor.setColor(new Color(0xffff00ff));
			smallActor.getColor().a = 1;
		} else if (MyTools.getIntance().getPriceType() == 2) {
			// 进行价格替换
			smallActor.setVisible(false);
			GTextActor price = new GTextActor(GameAssist.getBitmapFont1());

			receive.addActor(price);

			price.setSize(93, 20);
			price.setText("仅需" + getMoneyText(payId) + "元");
			price.setAlignment(Align.center);

			if (type != 0) {
				price.setPosition(bgActor.getX() + 39, bgActor.getY() + 272);
			} else {
				price.setPosition(bgActor.getX() + 172, bgActor.getY() + 300);
			}

		}

		return receive;
	}

	public static Receive createPopWindowsAD(int imgId, final boolean isGold,
			final Runnable success, int offY, int type) {

		// Like createPopWindows, this replaces the static field, so the reward callback closes the
		// most recently built window.
		receive = Receive.receive();

		FreeActor bgActor = FreeActor.createTextureActor(region(imgId));
		receive.addActor(bgActor);

		receive.setSize(bgActor.getWidth(), bgActor.getHeight());
		Spot spot = getPostion(type);
		receive.setPosition(spot.x, spot.y);
		receive.setOrigin(Align.center);

		ClickListener cancelListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				receive.close();
			}
		};

		TextureButton closeButton = GameAssist.getCloseButton();

		Spot spot3 = getRightTopAD(type);

		closeButton.setRegion(region(557));
		closeButton.setPosition(spot3.x, spot3.y, Align.center);
		closeButton.addListener(cancelListener);

		closeButton.setVisible(false);
		// The close button appears only after 2 seconds, which delays the player's way out.
		closeButton.addAction(Actions.delay(2, Actions.show()));

		TouchButton receiveButton = GameAssist.getReceiveButtonAD();
		Spot spotADBotton = getRightBottomAD(type);
		receiveButton.setPosition(spotADBotton.x, spotADBotton.y, Align.center);
		receiveButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Ad 18 grants 50 diamonds when isGold is false and 2000 gold when it is true,
				// reports the goods through ADMessage.initPrintOut, and closes the window. A
				// cancelled or failed ad keeps the window open.
				ADMessage.sendAD(18, new ADNoticeInterface() {

					@Override
					public void sendSuccess() {
						Goods goods = new Goods();
						if (!isGold) {
							goods.diamond = 50;
							PayItem.executeGoods(goods);
							ADMessage.initPrintOut(goods);
						} else {
							goods.gold = 2000;
							PayItem.executeGoods(goods);
							ADMessage.initPrintOut(goods);
						}
						receive.close();
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendCancel() {
					}

				});

			}

		});

		receive.addActor(closeButton);
		receive.addActor(receiveButton);
		return receive;
	}

	public static Receive createPopWindowsGif(int imgId, int payId,
			Runnable success) {

		// Layout type 1 selects the second set of Spot positions for chests.
		return createPopWindows(imgId, payId, success, 0, 1);
	}

	public static Receive createPopWindowsGifAD(int imgId, boolean isGold,
			Runnable success) {

		return createPopWindowsAD(imgId, isGold, success, 0, 1);
	}

	public static void fail(int payId) {

		// Only payIds 15, 16 and 17 react to a failed payment; every other id does nothing here.
		switch (payId) {
		case 15:
			giftChange();
			break;
		case 16:
			giftChange();
			break;
		case 17:
			giftChange();
			break;
		}
	}

	private static String getMoneyText(int payId) {
		// "0.1" is kept for ids 11 and 13 and for any id without a case. payId 3 reads "0.1" or
		// "0.01" depending on isXinshoubaoxiangprice().
		String money = "0.1";
		switch (payId) {

		case 0:
			money = "29";
			break;
		case 1:
			money = "20";
			break;
		case 2:
			money = "10";
			break;
		case 3:
			money = MyTools.getIntance().isXinshoubaoxiangprice() ? "0.1"
					: "0.01";
			break;
		case 4:
			money = "8";

			break;
		case 5:
			money = "10";
			break;
		case 6:
			money = "20";
			break;
		case 7:
			money = "29";
			break;
		case 8:
			money = "20";
			break;
		case 9:
			money = "29";
			break;
		case 10:
			money = "20";
			break;
		case 11:
			break;
		case 12:
			money = "20";
			break;
		case 13:
			break;
		case 14:
			money = "10";
			break;
		case 15:
			money = "14";
			break;
		case 16:
			money = "21";
			break;
		case 17:
			money = "28";
			break;
		default:

			break;
		}
		return money;
	}

	private static Spot getLeftBottom(int type) {
		Spot spot = null;
		// Like the other Spot helpers below, this returns one fixed Spot for layout type 0 and
		// another for every other type.
		if (type != 0) {

			spot = new Spot(0, 10, 320);
		} else {

			spot = new Spot(0, 130, 350);
		}
		return spot;
	}

	private static Spot getLeftTop(int type) {
		Spot spot = null;

		if (type != 0) {
			spot = new Spot(0, 35, 100);

		} else {
			spot = new Spot(0, 150, 105);

		}
		return spot;
	}

	private static int getMoneyBigImage(int payId) {
		// 550 is kept for ids 11 and 13 and for any id without a case. For payId 3, isMom() keeps
		// 550, isMom1() gives 548, and otherwise isXinshoubaoxiangprice() chooses between 550 and
		// 548.
		int image = 550;
		switch (payId) {

		case 0:
			image = 552;
			break;

		case 1:
			image = 551;
			break;

		case 2:
			image = 549;
			break;

		case 3: // 新手宝箱

			if (isMom()) {
				break;
			}
			if (isMom1()) {
				image = 548;
				break;
			}

			int types = GMessage.canalId();

			if (types != 2) {
				GMessage.simId();
			}
			image = MyTools.getIntance().isXinshoubaoxiangprice() ? 550
					: 548;

			break;
		case 4:
			image = 550;
			break;
		case 5:
			image = 549;
			break;
		case 6:
			image = 551;
			break;
		case 7:
			image = 552;
			break;
		case 8:
			image = 551;
			break;
		case 9:
			image = 552;
			break;
		case 10:
			image = 551;
			break;
		case 11:
			break;
		case 12:
			image = 551;
			break;
		case 13:
			break;
		case 14:
			image = 549;
			break;
		case 15:
			image = 63;
			break;
		case 16:
			image = 64;
			break;
		case 17:
			image = 65;
			break;
		default:

			break;
		}
		return image;
	}

	private static int getMoneySmallImage(int payId) {
		return getMoneySmallImage(payId, false);
	}

	private static int getMoneySmallImage(int payId, boolean isLinQu) {
		int sImage = 570;

		// The default pair is 570 and 571, and each payId case picks its own pair. The second
		// value of a pair is used when isLingQu() is true; for example, payId 0 gives 574 or 575.
		if (MyTools.getIntance().isLingQu()) {
			sImage = 571;
		}

		switch (payId) {
		case 3: // 新手宝箱
		{
			// For payId 3, isMom() keeps the default pair, while isMom1() uses 564 regardless of
			// isLingQu().
			if (isMom()) {
				break;
			}

			if (isMom1()) {
				sImage = 564;
				break;
			}

			int types = GMessage.canalId();

			if (types != 2 && GMessage.simId() == 0) {
				MyTools.getIntance().isLingQu();
			}

			if (MyTools.getIntance().isXinshoubaoxiangprice()) {
				sImage = 570;
				if (MyTools.getIntance().isLingQu()) {

					sImage = 571;
				}
			} else {
				sImage = 564;
				if (MyTools.getIntance().isLingQu()) {

					sImage = 565;
				}
				break;
			}

		}
			break;

		case 0:
			sImage = 574;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 575;
			}

			break;
		case 1:
			sImage = 572;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 573;
			}

			break;
		case 2:
			sImage = 568;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 569;
			}

			break;
		case 5:
			sImage = 568;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 569;
			}

			break;
		case 6:
			sImage = 572;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 573;
			}

			break;
		case 7:
			sImage = 574;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 575;
			}

			break;
		case 8:
			sImage = 572;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 573;
			}

			break;
		case 9:
			sImage = 574;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 575;
			}

			break;
		case 10:
			sImage = 572;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 573;
			}
			break;
		case 11:
			break;
		case 12:
			sImage = 572;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 573;
			}
			break;
		case 13:
			break;
		case 14:
			sImage = 568;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 569;
			}
			break;
		// For ids 15 to 17 the pair is ordered the other way: the higher region number is used
		// when isLingQu() is false.
		case 15:
			sImage = 67;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 66;
			}
			break;
		case 16:
			sImage = 69;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 68;
			}
			break;
		case 17:
			sImage = 71;
			if (MyTools.getIntance().isLingQu()) {
				sImage = 70;
			}
			break;
		default:

			break;
		}
		return sImage;
	}

	private static Spot getPostion(int type) {
		Spot spot = null;

		if (type != 0) {
			spot = new Spot(0, 180, 60);
		} else {
			spot = new Spot(0, 100, 40);
		}
		return spot;
	}

	private static Spot getPrice(int type) {
		Spot spot = null;
		if (type != 0) {
			spot = new Spot(0, 250, 250);
		} else {
			spot = new Spot(0, 365, 210);
		}
		return spot;
	}

	private static Spot getRightBottom(int type) {
		Spot spot = null;

		if (type != 0) {
			spot = new Spot(0, 300, 320);
		} else {
			spot = new Spot(0, 415, 350);
		}
		return spot;
	}

	private static Spot getRightBottomAD(int type) {
		// Ad windows use one fixed Spot and ignore type.
		Spot spot = new Spot(0, 300, 350);
		return spot;
	}

	private static Spot getRightTop(int type) {
		Spot spot = null;
		if (type != 0) {
			spot = new Spot(0, 440, 100);

		} else {
			spot = new Spot(0, 557, 105);
		}
		return spot;
	}

	private static Spot getRightTopAD(int type) {
		Spot spot = null;
		spot = new Spot(0, 492, 25);
		return spot;
	}

	private static Spot getSmallPostion(int type) {
		Spot spot = null;
		if (type != 0) {
			spot = new Spot(0, 0, 400);
		} else {
			spot = new Spot(0, 0, 420);
		}

		return spot;
	}

	public static void giftChange() {
	}

	private static Receive initADShow(final Receive receive,
			final Runnable success) {

		// Clearing the flag here means one ChoiceGift request replaces at most one window with an
		// ad.
		isRndGift = false;

		// Ad 6 closes the window through sure() on any outcome, and only a successful ad runs the
		// caller's callback.
		ADMessage.sendAD(6, new ADNoticeInterface() {

			@Override
			public void sendSuccess() {
				receive.sure();
				if (success != null) {
					success.run();
				}
			}

			@Override
			public void sendFail() {
				receive.sure();
			}

			@Override
			public void sendCancel() {
				receive.sure();
			}

		});

		return receive;
	}

	/**
	 * 是否带自定义A按钮样式的礼包
	 */
	public static boolean isA() {
		// Mode 0 rules out both the ad replacement in ChoiceGift and the first-pay prompt in
		// isOneGif.
		return GMessage.getMultiPag() == 0;
	}

	/**
	 * 是否活动礼包
	 */
	public static boolean isActivity() {
		return false;
	}

	/**
	 * 是否带自定义C按钮样式的礼包
	 */
	public static boolean isC() {
		return GMessage.getMultiPag() == 2;
	}

	/**
	 * 是否带自定义D按钮样式的礼包
	 */
	public static boolean isD() {
		return GMessage.getMultiPag() == 3;
	}

	/**
	 * 是否带自定义E按钮样式的礼包
	 */
	public static boolean isE() {
		return GMessage.getMultiPag() == 4;
	}

	private static boolean isMom() {

		// Null gives false, and otherwise only the two listed pay names match.
		String payName = GMessage.payName();

		if (payName != null) {
			return "ctcc".equals(payName) || "cucc".equals(payName);
		}

		return false;
	}

	private static boolean isMom1() {

		String payName = GMessage.payName();
		if (payName != null) {
			return ("cmcc".equals(payName));
		} else {
			return false;
		}

	}

	/**
	 * 是否首次付费
	 */
	public static boolean isOneGif() {

		// True when the mode is not 0 and Teaching.isOneGif() is false. The cancel listener in
		// createPopWindows then shows FirstCancel instead of closing.
		boolean isShow = !isA() && !Teaching.isOneGif();

		return isShow;

	}

	/**
	 * 是否首次付费
	 */
	public static boolean isOneGif(int payId) {

		System.err.println("payId !!!!!" + payId);

		boolean isShow = true;

		int temp_ = 0;

		// Repeats ChoiceGift's pick of the pack type. When changeGiftNum draws at random, this
		// draw is made separately from ChoiceGift's.
		if (Gift_Type >= 3 || Gift_Type < 0) {
			temp_ = Gift_Type;
		} else {
			temp_ = changeGiftNum();
		}

		System.err.println("temp !!!!!" + temp_);

		// Each pick matches one pay id. For example, pick 2 returns true only for pay17's id in a
		// mode other than 0 while Teaching.isOneGif() is false. A pick outside 0 to 3 always
		// returns false.
		switch (temp_) {
		case 0:
			isShow = payId == BuyPayEnum.pay15.getId() && !isA()
					&& !Teaching.isOneGif();

			break;
		case 1:
			isShow = !(payId != BuyPayEnum.pay16.getId() || isA() || Teaching
					.isOneGif());
			break;

		case 2:

			isShow = !(payId != BuyPayEnum.pay17.getId() || isA() || Teaching
					.isOneGif());

			break;

		case 3:

			isShow = !(payId != BuyPayEnum.pay0.getId() || isA() || Teaching
					.isOneGif());

			break;
		default:
			isShow = false;
			break;
		}

		return isShow;
	}

	public static boolean isPag(int index) {
		return GMessage.getMultiPag() == index;
	}

	/**
	 * 是否需要弹出收费界面
	 */
	public static boolean isPopFee() {

		boolean isFee = false;

		// Example: rank 2 in mode 1 gives false because the rank must exceed 3, while rank 2 in
		// mode 3 gives true because any rank above 0 is enough.
		if (!isD()) {
			if (GameLogic.getRank() > 3 && GMessage.getMultiPag() > 0) {
				isFee = true;
			}
		} else {
			if (GameLogic.getRank() > 0) {
				isFee = true;
			}
		}

		return isFee;
	}

	public static boolean isTowMBSDK() {
		// True only in mode 1 with GMessage.simId() at 0. This is the case in which a cancelled
		// payment in createPopWindows is sent again once.
		boolean isPag = PopUp.isPag(1);

		boolean simId = GMessage.simId() == 0;
		if (isPag && simId) {
			return true;
		}
		return false;
	}

	public static Receive passRank() {

		// Once alien 3 is unlocked, ChoiceGift is shown, which can return null. Before that, the
		// summon offer is shown instead.
		if (GameData.getAlienData(3).isUnlock()) {
			return ChoiceGift();

		} else {
			return ZhaoHuanDiJa(null);
		}
	}

	public static Receive passRank(int type, final int num) {
		final Receive receive = Receive.receive();
		FreeActor bgActor = FreeActor.createTextureActor(region(562));
		receive.addActor(bgActor);
		receive.setSize(bgActor.getWidth(), bgActor.getHeight());

		// Types 0 and 1, and any type without a case, use region 563 for the reward icon.
		int typeRegion = 563;
		switch (type) {
		case 2:
			typeRegion = 593;
			break;
		case 3:
			typeRegion = 578;
			break;
		}

		FreeActor actor = FreeActor.createTextureActor(region(typeRegion));
		actor.setName("typeActor");
		actor.setPosition(220, 125);
		receive.addActor(actor);

		final GNumSprite numActor = GNumSprite.getNumSprite(region(589), "x"
				+ num, "x", -1, (byte) 3);
		numActor.setWidth(numActor.getWidth());
		numActor.setPosition(265, 205);
		receive.addActor(numActor);

		TouchButton receive_bt = GameAssist.getReceiveButton();
		receive_bt.setPosition(415, 350);
		receive.addActor(receive_bt);
		receive_bt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 防止多次点击
				if (getTapCount() > 1) {
					return;
				}
				receive.sure();
				// Type 0 adds gold, type 2 adds consumeX, and type 3 adds to exp book 3. Any other
				// type only closes the window and saves wealth.
				switch (type) {
				case 0:
					WealthGroup.getWealthGroup().addGoldNum(num);
					break;
				case 2:
					LockUI.getLockUI().addConsumeX(num);
					break;
				case 3:
					GameData.getExpBook(type).addNumber(num);
					break;
				}

				GameData.writeWealth();

			}
		});

		receive.setPosition(100f, 45f);
		receive.setOrigin(Align.center);
		return receive;
	}

	private final static TextureRegion region(int res) {
		// Every image in this class is looked up by numeric id through Tools.getImage.
		return Tools.getImage(res);
	}

	public static Receive reviveClose() {

		// Mirrors passRank but checks alien 4 and falls back to the ZhaoHuanX offer.
		if (GameData.getAlienData(4).isUnlock()) {
			return ChoiceGift();

		} else {
			return ZhaoHuanX(null);
		}
	}

	public static void success(int payId) {
		// The per-id effects run before the goods are granted: payId 3 records the starter chest
		// purchase, and ids 5 to 7 unlock aliens 2, 3 and 4.
		switch (payId) {
		case 15:
			giftChange();
			break;
		case 16:
			giftChange();
			break;
		case 17:
			giftChange();
			break;
		case 3:

			Teaching.buyXS_Gif();

			break;

		case 5: // 解锁额外战队
			GameData.unlockAlien(2);
			break;

		case 6: // 解锁额外战队

			// For payId 6, TryEnd is called only while the try-out count is below 4.
			if (Teaching.getTryOut() < 4) {
				Teaching.TryEnd();
			}

			GameData.unlockAlien(3);
			break;
		case 7: // 解锁额外战队
			GameData.unlockAlien(4);
			break;
		}
		// Runs for every payId, including ids that have no case above.
		PayItem.executeGoods(payId);

	}
}
