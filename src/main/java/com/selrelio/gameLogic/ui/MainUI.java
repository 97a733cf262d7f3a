/*
 * Builds and drives the main menu as one shared scene2d group: four attribute panels on the left,
 * a role slider with name and arrow buttons on the right, a row of feature buttons, and utility
 * buttons on the right edge. initUI clears and rebuilds everything in a fixed order: left panels,
 * right slider, bottom buttons, side buttons, then refresh. The slider's click callback links the
 * two halves. It stores roleId, saves it to GameData and replays the left-panel animation with the
 * new role's stats. Child screens opened from here get endRun or endLeftRun, so closing them
 * refreshes this menu. setVisible ties showing and hiding to the exit prompt, banners and tutorial
 * checks.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

/**
 * 主菜单
 */
public class MainUI extends UIGroup {
	/**
	 * Created lazily by getMainUI. The constructor is private, so every caller shares this one
	 * instance, and its widgets are built only by initUI.
	 */
	private static MainUI mainUI;
	/**
	 * Static so code outside this class can reach the sign-in button and its marker. Both are
	 * reassigned each time initBotton runs.
	 */
	public static TextureButton qiaodao;
	public static TextureButton has;

	public static MainUI getMainUI() {
		if (mainUI == null)
			mainUI = new MainUI();
		return mainUI;
	}

	/**
	 * Picks a popup from PopUp by id, then wraps it in a new ReceiveGroup that is initialised,
	 * given the popup, started and put on the ui layer. Id 1 builds its popup without the
	 * runnable, while ids 2 to 4 pass it on. The unlock buttons pass unlockRun here so the popup
	 * can mark the slider item.
	 */
	public static void ZhaoHuan(int id, final Runnable runnable) {
		Receive zhaohuan = null;
		switch (id) {
		case 1:
			zhaohuan = PopUp.JinBiDaBaoXiang();
			break;
		case 2:
			zhaohuan = PopUp.ZhaoHuanMengBiYouSi(runnable);
			break;
		case 3:
			zhaohuan = PopUp.ZhaoHuanDiJa(runnable);
			break;
		case 4:
			zhaohuan = PopUp.ZhaoHuanX(runnable);

			break;
		case 5:
			break;
		}

		ReceiveGroup newReceiveGroup = ReceiveGroup.receiveGroup();
		newReceiveGroup.initUI();
		newReceiveGroup.addReceive(zhaohuan);
		newReceiveGroup.start();
		GameStage.addToLayer(GameLayer.ui, newReceiveGroup);

	}

	// 当前角色
	private int roleId;

	/**
	 * Marks the slider item at roleId as unlocked. roleId indexes alienItems directly, so it must
	 * lie in 0..4, the range initRight fills.
	 */
	private Runnable unlockRun = new Runnable() {

		@Override
		public void run() {
			alienItems.get(roleId).unlock();

			Gdx.app.error("GDX", "MainUI.unlockRun.new Runnable() {...}.run()" + roleId);
		}
	};

	/**
	 * Passed as the close callback to the shop, role, skill and lock screens, so the menu redraws
	 * its slider and items when they close.
	 */
	private Runnable endRun = new Runnable() {

		@Override
		public void run() {
			refresh();
		}
	};
	/**
	 * Passed only to the experience screen. It updates the four numbers without replaying the
	 * slide-in animation that initLeftIn runs.
	 */
	private Runnable endLeftRun = new Runnable() {

		@Override
		public void run() {
			changeLeft();
		}
	};

	/**
	 * Rereads the selected role's data and pushes each panel's value into its number sprite. It
	 * relies on initLeft having filled attriItems with four entries.
	 */
	private void changeLeft() {

		AlienData alienData = GameData.getAlienData(roleId);

		for (int i = 0; i < 4; i++) {
			AttriItem t = attriItems.get(i);
			t.setNum(attriToNum(t.attriEnum, alienData));
		}

	}

	/**
	 * Resets the right-hand group to its creation point (800, 35), moves it to x 500 in 0.2 s on
	 * an accelerating curve, then to 520 over 0.6 s on a damped curve. Clearing actions first
	 * keeps a half-finished slide from fighting the new one when roles are switched quickly.
	 */
	private void actionRight() {
		// 右边的动作

		rightRole.clearActions();
		rightRole.setPosition(800, 35);
		float x = 500;
		CustomActions.GoToAction m1 = CustomActions.goTo(x, 35, .2f, Interpolation.pow2In);
		CustomActions.GoToAction m2 = CustomActions.goTo(x + 20, 35, .6f, CustomActions.damp1);

		rightRole.addAction(Actions.sequence(m1, m2));

	}

	/**
	 * Maps a panel's attribute to the matching AlienData value. Any enum constant outside the four
	 * cases returns 0.
	 */
	private int attriToNum(AttriEnum ae, AlienData alienData) {
		int num = 0;
		switch (ae) {
		case lv:
			num = alienData.getLevel();
			break;
		case hp:
			num = alienData.getHp();
			break;
		case attack:
			num = alienData.getAttack();
			break;
		case defence:
			num = alienData.getDefence();
			break;
		}
		return num;
	}

	/**
	 * One left-hand attribute panel. A background image fixes the group's size, an icon is chosen
	 * from the attribute id, and a number sprite is updated through setNum.
	 */
	public class AttriItem extends Group {

		private GNumSprite numSprite;

		AttriEnum attriEnum;

		public AttriItem(AttriEnum attriEnum) {
			this.attriEnum = attriEnum;

			TextureActor textureActor = new TextureActor(Tools.getImage(378));

			setSize(textureActor.getWidth(), textureActor.getHeight());

			addActor(textureActor);

			// The icon index is offset from 374 by the attribute id plus one, so consecutive ids
			// pick consecutive images.
			int attriImgIndex = 374 + attriEnum.getId() + 1;

			textureActor = new TextureActor(Tools.getImage(attriImgIndex));

			textureActor.setPosition(4, 25, Align.center);

			addActor(textureActor);

			// 数字
			numSprite = GNumSprite.getNumSprite(Tools.getImage(373), 34000, 0, (byte) 3);
			// The number sits to the right of the icon at (120, 8) and gets a width of 100 to draw
			// into.
			numSprite.setPosition(120, 8);

			numSprite.setWidth(100);

			addActor(numSprite);

		}

		/**
		 * Skips the update if the sprite was never created.
		 */
		public void setNum(int num) {
			if (numSprite != null)
				numSprite.setNum(num);

		}
	}

	// 控件名字
	private TextureActor roleName;

	/**
	 * Base offsets for the left panels. initLeftIn adds per-row steps to them.
	 */
	private final int MX = 110;
	private final int MY = 80;

	/**
	 * Set by initUI. The enter button shows it in place of this menu and does nothing while it is
	 * null.
	 */
	private SelectRankUI rankUI;

	/**
	 * Places each panel to the left and slides it in, staggered by row. Row i = 2 starts at (3*2 +
	 * 110 - 220, 2*60 + 80) = (-104, 200), moves to (170, 200) in 0.32 s, then settles at (190,
	 * 200) over 0.82 s. The x step of 30 per row gives the column its slant.
	 */
	private void initLeftIn(int id) {
		// 左边的属性

		AlienData alienData = GameData.getAlienData(id);

		for (int i = 0; i < 4; i++) {
			AttriItem t = attriItems.get(i);

			float x = i * 3 + MX - 220;
			float y = i * 60 + MY;
			t.setPosition(x, y);

			t.clearActions();

			t.setNum(attriToNum(t.attriEnum, alienData));

			float x2 = i * 30 + MX;
			float y2 = i * 60 + MY;
			CustomActions.GoToAction m1 = CustomActions.goTo(x2, y2, .3f + .01f * i, Interpolation.pow2In);
			CustomActions.GoToAction m2 = CustomActions.goTo(x2 + 20, y2, .8f + .01f * i, CustomActions.damp2);
			t.addAction(Actions.sequence(m1, m2));

		}
	}

	/**
	 * Creates the four panels from AttriEnum.get(i - 1) for i = 0..3. Each is named by its
	 * attribute and added both as a child and to attriItems, whose order the layout and update
	 * loops rely on.
	 */
	private void initLeft() {

		for (int i = 0; i < 4; i++) {
			AttriEnum attriEnum = AttriEnum.get(i - 1);
			AttriItem attriItem = new AttriItem(attriEnum);

			attriItem.setName(attriEnum.getAttriName());

			addActor(attriItem);
			attriItems.add(attriItem);

		}

	}

	private Group rightRole;
	private TextureButton leftButton;
	private TextureButton rightButton;

	private SlideGrop<AlienItem> slideGrop;

	/**
	 * Holds the five slider items in role-id order, so index i is role i for unlockRun and
	 * refresh.
	 */
	private Array<AlienItem> alienItems = new Array<AlienItem>(5);

	/**
	 * Builds the right-hand group at its start point (800, 35). The name image comes from the
	 * stored current role, and the five slider items are created with ids 0 to 4.
	 */
	private void initRight() {

		int currentAlienId = GameData.getCurrentAlienId();
		System.err.println("initRight id:" + currentAlienId);

		rightRole = new Group();

		rightRole.setSize(300, 370);
		rightRole.setPosition(800, 35);
		addActor(rightRole);

		roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(currentAlienId)));

		roleName.setPosition(150, 340, Align.center);

		slideGrop = new SlideGrop<AlienItem>();

		slideGrop.initUI();

		slideGrop.setY(30);

		for (int i = 0; i < 5; i++) {
			AlienItem alienItem = new AlienItem();
			alienItem.initUI(i);
			alienItems.add(alienItem);
		}

		slideGrop.add(alienItems);

		// Selecting an item makes it the current role both here and in GameData. It then replays
		// the left-panel animation with that role's stats, swaps the name image and replays the
		// right group's slide. The name is recentred after setRegion because the new image may
		// differ in size.
		slideGrop.setCallListener(new ClickCallListener<AlienItem>() {

			@Override
			public void clicked(AlienItem t) {
				Gdx.app.log("GDX_LOG", "MainUI.initRight().new ClickCallListener() {...}.clicked()" + t.getId());
				// 选择角色了
				roleId = t.getId();
				GameData.setCurrentAlien(roleId);

				initLeftIn(roleId);

				roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
				roleName.setPosition(150, 340, Align.center);

				actionRight();
			}
		});

		leftButton = new TextureButton(Tools.getImage(360), true, 1.1f);

		leftButton.setPosition(-36, 270);
		rightButton = new TextureButton(Tools.getImage(361), true, 1.1f);
		rightButton.setPosition(300, 270);

		rightRole.addActor(slideGrop);
		rightRole.addActor(leftButton);
		rightRole.addActor(rightButton);

		rightRole.addActor(roleName);

		leftButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap count above 1 means a repeated quick tap, which is dropped so a double tap
				// acts only once. The same guard appears on most buttons here.
				if (getTapCount() > 1)
					return;
				MS.playButton();
				// The left arrow calls goRight and the right arrow calls goLeft, so arrow
				// direction and the slider's method name are opposite.
				slideGrop.goRight();
			}
		});
		rightButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				slideGrop.goLeft();
			}
		});

	}

	private Group freeGift;

	/**
	 * Y positions of the three right-edge slots, from bottom to top. Slot 0 belongs to the phone
	 * button.
	 */
	private final int[] rightPY = { 105, 175, 250 };

	private void initOtherButton() {

		// 退出
		TextureButton exit = new TextureButton(Tools.getImage(381), 1.1f);
		exit.setPosition(818, 40, Align.center);
		addActor(exit);
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				SetUp.exitGame();
			}
		});

		// Opens the shared CallPhone screen on the ui layer. The button stays in the scene but is
		// hidden when CallPhone.isCall() is false.
		TextureButton callPhone = new TextureButton(Tools.getImage(318), 1.1f);
		callPhone.setPosition(810, rightPY[0], Align.center);

		addActor(callPhone);
		callPhone.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				CallPhone callPhone = CallPhone.getCallPhone();
				callPhone.initUI();
				GameStage.addToLayer(GameLayer.ui, callPhone);

			}
		});

		if (!CallPhone.getCallPhone().isCall()) {
			callPhone.setVisible(false);
		}

		// 兑换码
		TextureButton acivitCode = new TextureButton(Tools.getImage(257), 1.1f);
		acivitCode.setPosition(810, rightPY[1], Align.center);

		addActor(acivitCode);
		acivitCode.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				// Opens the platform text-input dialog. Entered text goes to ActiveGiftsData, and
				// cancelling shows a toast instead.
				Gdx.input.getTextInput(new Input.TextInputListener() {

					@Override
					public void input(String text) {

						ActiveGiftsData.getActiveGifts(text);
					}

					@Override
					public void canceled() {
						GMessage.toast("取消兑换", 1);
					}
				}, "兑换码", null, "请输入兑换码");

			}
		});

		TextureButton moreGame = new TextureButton(Tools.getImage(380), 1.1f);

		moreGame.setPosition(810, rightPY[2], Align.center);

		// Visible only when GMessage allows it, which decides its slot in the reflow below.
		moreGame.setVisible(GMessage.moreGameShow());

		addActor(moreGame);
		moreGame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				// 更多游戏控制
				GMessage.moreGame();
			}
		});

		// Both daily reward icons appear only when both checks pass.
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			// 免费礼包

			if ((GameData.getDailyADGiftShowTime() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) && GameData.getDailyADGiftShowCount() <= 4) {
				GameData.setDailyADGiftclose(false);
				GameData.setDailyADGiftShowTime(0);
			}

			if (!ADInfo.isDailyADGiftclose()) {
				freeGift = ADMessage.initADFreeGift(810, 120, new ADNoticeInterface() {

					@Override
					public void sendSuccess() {
						System.err.println("dimond sendSuccess");
						// When the count reaches 5, the gift icon is hidden and marked closed. The
						// wealth save runs on every success.
						if (GameData.getDailyADGiftShowCount() == 5) {
							freeGift.setVisible(false);
							ADInfo.setDailyADGiftclose(true);
						}

						GameData.writeWealth();
					}

					@Override
					public void sendFail() {

					}

					@Override
					public void sendCancel() {
						// Cancel only hides the icon at count 5 and does not mark it closed.
						if (GameData.getDailyADGiftShowCount() == 5) {
							freeGift.setVisible(false);
						}
					}
				});
				addActor(freeGift);

			}
			System.err.println("GameData.getDailyGoldADShowTime():" + GameData.getDailyGoldADShowTime());
			System.err.println("::" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

			// 免费金币
			final TextureButton goldIcon;
			// The gold icon is built only when the stored day differs from today and the count is
			// at most 4. Example: after the fifth success on day 120, the stored day becomes 120
			// and the count 0, so later builds that day skip the icon. On day 121 the days differ,
			// the count 0 passes, and the icon returns.
			if (GameData.getDailyGoldADShowTime() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
				if (GameData.getDailyGoldADCount() <= 4) {
					GameData.setDailyGoldADShowTime(0);
					System.err.println("goldIcon");
					goldIcon = new TextureButton(Tools.getImage(21), 1.1f);

					goldIcon.setPosition(45, 90, Align.center);
					goldIcon.addAction(GameAssist.shakeAction());

					addActor(goldIcon);
					goldIcon.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (getTapCount() > 1)
								return;
							MS.playButton();

							ADMessage.sendAD(ADMessage.FREE_GOLD, new ADNoticeInterface() {

								@Override
								public void sendSuccess() {
									// Only the fifth success records today, resets the count and
									// saves. Earlier successes change nothing in GameData from
									// here.
									if (GameData.getDailyGoldADCount() == 5) {
										goldIcon.setVisible(false);
										GameData.setDailyGoldADShowTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
										GameData.setDailyGoldADCount(0);

										GameData.writeWealth();
									}
								}

								@Override
								public void sendFail() {

								}

								@Override
								public void sendCancel() {
									if (GameData.getDailyGoldADCount() == 5) {
										goldIcon.setVisible(false);
									}
								}
							});
						}
					});
				}
			}
		}

		// 按可见的按钮重新排列右侧位置
		int row = 1;

		// Row starts at 1, so slot 0 stays reserved for the phone button even when it is hidden.
		// Each visible button takes the next slot: acivitCode sits at 175 and moreGame at 250, or
		// moreGame takes 175 if acivitCode were hidden.
		if (acivitCode.isVisible()) {
			acivitCode.setPosition(810, rightPY[row++], Align.center);
		}

		if (moreGame.isVisible()) {
			moreGame.setPosition(810, rightPY[row++], Align.center);
		}

	}

	/**
	 * Builds the enter button, the two upgrade buttons, the row of five feature buttons shifted by
	 * ADMessage.ADMainButtonYSet, and the sign-in button.
	 */
	private void initBotton() {

		// 关卡
		TouchButton enter = new TouchButton(Tools.getImage(366), Tools.getImage(367));
		enter.setName("进入关卡");
		GameAssist.addParticle(25, enter, enter.getWidth() * 1 / 2f, enter.getHeight() * 1 / 2f);

		enter.setPosition(650, 437 + ADMessage.ADMainButtonYSet, Align.center);
		addActor(enter);
		enter.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				// Hiding this menu runs the overridden setVisible(false), which pauses the exit
				// prompt while level selection is shown.
				if (rankUI != null) {

					setVisible(false);
					rankUI.setVisible(true);
				}
			}

		});

		// 角色升级
		TouchButton qianghua = new TouchButton(Tools.getImage(345), Tools.getImage(348));

		qianghua.setPosition(85, 320);
		qianghua.setName("角色升级");
		addActor(qianghua);
		qianghua.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;

				MS.playButton();

				// A locked role cannot be upgraded. When PopUp.isD() allows, role 1 with at least
				// 30000 gold is unlocked on the spot, the gold is deducted through WealthGroup,
				// and unlockRun marks its slider item. Any other role, or role 1 short of gold,
				// goes through ZhaoHuan with unlockRun. Otherwise only a tip image appears.
				if (!GameData.getAlienData(roleId).isUnlock()) {
					if (PopUp.isD()) {
						if (roleId == 1 && GameData.getWealth().getGold() >= 30000) {
							GameData.unlockAlien(roleId);
							WealthGroup.getWealthGroup().addGoldNum(-30000);
							unlockRun.run();
							return;

						}
						ZhaoHuan(roleId, unlockRun);
					} else {
						GameAssist.tip(Tools.getImage(510));
					}

				} else {
					// For an unlocked role, when ADInfo.isADSubPayOpen() is false a gift popup may
					// first be shown in a new group on the max layer. Otherwise
					// ADMessage.sendAD(6, ...) is requested. Either way the experience screen
					// opens at once, without waiting for the popup or the ad callbacks, which are
					// all empty.
					if (!ADInfo.isADSubPayOpen()) {
						if (!PopUp.isA()) {
							PopUp.isCanLiBao = true;
							Group g = new Group();
							GameStage.addToLayer(GameLayer.max, g);

							ReceiveGroup.showGif(new Runnable() {

								@Override
								public void run() {

								}
							}, g,
									PopUp.ChoiceGift());
						}
						goExpUpUI();
					} else {

						ADMessage.sendAD(6, new ADNoticeInterface() {

							@Override
							public void sendSuccess() {

							}

							@Override
							public void sendFail() {

							}

							@Override
							public void sendCancel() {

							}
						});
						goExpUpUI();

					}
				}
			}

		});

		// 技能升级
		TouchButton skill = new TouchButton(Tools.getImage(346), Tools.getImage(347));

		skill.setPosition(265, 320);
		skill.setName("技能升级");
		addActor(skill);
		skill.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;

				MS.playButton();
				// Same unlock rules as the upgrade button, except that the gold check reads
				// GameData.getGold(). Unlocked roles go to the skill screen.
				if (!GameData.getAlienData(roleId).isUnlock()) {
					if (PopUp.isD()) {

						if (roleId == 1 && GameData.getGold() >= 30000) {
							GameData.unlockAlien(roleId);
							WealthGroup.getWealthGroup().addGoldNum(-30000);

							unlockRun.run();
							return;
						} else {
							ZhaoHuan(roleId, unlockRun);
						}

					} else {
						GameAssist.tip(Tools.getImage(510));
					}
				} else {
					if (!ADInfo.isADSubPayOpen()) {
						if (!PopUp.isA()) {
							PopUp.isCanLiBao = true;
							Group g = new Group();
							GameStage.addToLayer(GameLayer.max, g);

							ReceiveGroup.showGif(new Runnable() {

								@Override
								public void run() {

								}
							}, g,
									PopUp.ChoiceGift());
						}
						goSkillUpUI();
					} else {

						ADMessage.sendAD(6, new ADNoticeInterface() {

							@Override
							public void sendSuccess() {

							}

							@Override
							public void sendFail() {

							}

							@Override
							public void sendCancel() {

							}
						});
						goSkillUpUI();

					}
				}

			}

		});

		// 设置
		TextureButton setup = new TextureButton(Tools.getImage(355), true, 1.1f);

		setup.setPosition(410, 375 + ADMessage.ADMainButtonYSet);
		setup.setName("设置");
		setup.setOrigin(Align.center);

		addActor(setup);

		setup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;

				MS.playButton();
				// Each feature button below follows the upgrade button's pattern: an optional gift
				// popup or an ad request, then its screen opens whatever the outcome.
				if (!ADInfo.isADSubPayOpen()) {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group g = new Group();
						GameStage.addToLayer(GameLayer.max, g);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, g,
								PopUp.ChoiceGift());
					}
					showSetUp();
				} else {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});

					showSetUp();
				}

			}

		});

		// 商店
		GroupButton shop = new GroupButton(Tools.getImage(356), 1.1f, 1.0f);
		shop.setPosition(310, 375 + ADMessage.ADMainButtonYSet);
		shop.setName("商店");
		shop.setOrigin(Align.center);
		GameAssist.addButtonParticle(24, shop);

		// The shop is added to the menu only when GMessage.isNosdk() is false, but its listener is
		// attached either way. Its click sound is played inside gotoShop.
		if (!GMessage.isNosdk())
			addActor(shop);
		shop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;

				if (!ADInfo.isADSubPayOpen()) {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group g = new Group();
						GameStage.addToLayer(GameLayer.max, g);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, g,
								PopUp.ChoiceGift());
					}
					gotoShop();
				} else {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});
					gotoShop();
				}

			}

		});

		// 礼包
		TextureButton gift = new TextureButton(Tools.getImage(357), true, 1.1f);

		gift.setPosition(210, 375 + ADMessage.ADMainButtonYSet);
		gift.setName("宇宙火花");
		gift.setOrigin(Align.center);
		addActor(gift);
		gift.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				if (!ADInfo.isADSubPayOpen()) {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group g = new Group();
						GameStage.addToLayer(GameLayer.max, g);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, g,
								PopUp.ChoiceGift());
					}
					golockUI();
				} else {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});
					golockUI();
				}

			}

		});

		// 绝技
		TextureButton power = new TextureButton(Tools.getImage(358), true, 1.1f);

		power.setPosition(110, 375 + ADMessage.ADMainButtonYSet);
		power.setName("绝技");
		power.setOrigin(Align.center);

		addActor(power);
		power.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playButton();
				if (!ADInfo.isADSubPayOpen()) {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group g = new Group();
						GameStage.addToLayer(GameLayer.max, g);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, g,
								PopUp.ChoiceGift());
					}
					// Shares goSkillUpUI with the skill button, so both open the same screen.
					goSkillUpUI();
				} else {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});
					goSkillUpUI();
				}

			}

		});

		// 角色
		TextureButton roleUp = new TextureButton(Tools.getImage(359), true, 1.1f);

		roleUp.setPosition(10, 375 + ADMessage.ADMainButtonYSet);
		roleUp.setName("角色");
		roleUp.setOrigin(Align.center);

		addActor(roleUp);
		roleUp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;

				MS.playButton();
				if (!ADInfo.isADSubPayOpen()) {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group g = new Group();
						GameStage.addToLayer(GameLayer.max, g);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, g,
								PopUp.ChoiceGift());
					}
					goRoleUI();
				} else {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});
					goRoleUI();
				}

			}

		});

		// 签到
		qiaodao = new TextureButton(Tools.getImage(72), true, 1.1f);

		qiaodao.setPosition(450, 70);
		has = new TextureButton(Tools.getImage(58), true, 1.1f);

		has.setScale(0.6f);
		has.setPosition(435, 70);
		has.addAction(GameAssist.shine1Action());
		// The marker is added after the sign-in button, so it draws on top. Disabling touch lets
		// taps reach the button beneath it.
		has.setTouchable(Touchable.disabled);

		qiaodao.setOrigin(Align.center);
		System.err.println("++++GameData.getDoubleQiaodao():" + GameData.getDoubleQiaodao());
		// The sign-in button and its marker are added only while the double sign-in flag is false.
		// refresh hides the button once the flag becomes true.
		if (!GameData.getDoubleQiaodao()) {
			addActor(qiaodao);
			addActor(has);

		}
		// Unlike the other buttons, this listener has no tap-count guard and calls ClickListener's
		// own clicked first.
		qiaodao.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Teaching.popADWeekGift();
			}
		});

		// When GMessage.isNosdk() is true, roles 1 to 4 are unlocked outright, matching the shop
		// button not being added above.
		if (GMessage.isNosdk()) {
			GameData.unlockAlien(1);
			GameData.unlockAlien(3);
			GameData.unlockAlien(2);
			GameData.unlockAlien(4);
		}
	}

	/**
	 * Opens the shared store, initialised with 0, on the sprite layer with endRun so that closing
	 * it refreshes this menu.
	 */
	private void gotoShop() {
		MS.playButton();
		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(0);
		storeUI.setClose(endRun);
		GameStage.addToLayer(GameLayer.sprite, storeUI);
	}

	/**
	 * A new SetUp is built on each open, unlike the shared screens below.
	 */
	private void showSetUp() {
		SetUp setUp = new SetUp();

		setUp.initUI(false);

		GameStage.addToLayer(GameLayer.ui, setUp);
	}

	private MainUI() {
	}

	public Array<AlienItem> getAlienItems() {
		return alienItems;
	}

	/**
	 * The max-level tip is shown but does not stop the screen from opening.
	 */
	public void goExpUpUI() {

		if (GameData.getAlienData(roleId).isMaxLevel()) {
			GameAssist.tip(Tools.getImage(505), 424, 160);
		}
		ExpUp expUpUI = ExpUp.getExpUp();
		expUpUI.setClose(endLeftRun);
		expUpUI.initUI();
		GameStage.addToLayer(GameLayer.sprite, expUpUI);
	}

	public void goRoleUI() {
		RoleUI roleUI = RoleUI.getRoleUI();
		roleUI.setClose(endRun);
		roleUI.hideGBattle();
		roleUI.initUI();

		GameStage.addActor(roleUI, GameLayer.sprite);
	}

	public void goSkillUpUI() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.setClose(endRun);
		skillUpUI.initUI();
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	public void golockUI() {
		LockUI lockUI = LockUI.getLockUI();
		lockUI.initUI();
		lockUI.setClose(endRun);
		GameStage.addActor(lockUI, GameLayer.sprite);
	}

	/**
	 * Rebuilds the whole menu. Clearing both arrays and all children first lets it be called again
	 * without duplicate panels or items. When GameData.isOneDay() is false, the double sign-in
	 * flag is cleared before initBotton reads it. initLeft must come before initRight because the
	 * slider callback uses attriItems, and refresh comes last because it needs slideGrop, the five
	 * items and qiaodao.
	 */
	public void initUI(SelectRankUI rankUi) {
		this.rankUI = rankUi;
		alienItems.clear();
		attriItems.clear();
		if (!GameData.isOneDay()) {
			GameData.setDoubleQiaodao(false);

		}

		this.clear();

		initLeft();
		initRight();
		initBotton();
		initOtherButton();
		refresh();

		System.err.println("GameData.isOneDay():" + GameData.isOneDay());
		System.out.println("++++++++++++++++++GameData.getNotSameDayNum():" + GameData.getNotSameDayNum());

	}

	/**
	 * Requires initUI to have run. It selects the stored current role in the slider, refreshes all
	 * five items by index, asks Teaching for the weekly gift popup, and hides the sign-in button
	 * once the double flag is set.
	 */
	@Override
	public void refresh() {

		slideGrop.setSelectedIndex(GameData.getCurrentAlienId(), true);

		for (int i = 0; i < 5; i++) {
			alienItems.get(i).refresh();
		}

		Teaching.popADWeekGiftAD();
		if (GameData.getDoubleQiaodao()) {
			qiaodao.setVisible(false);
		}
	}

	/**
	 * Filled by initLeft in creation order, so index i feeds row i of the layout in initLeftIn and
	 * changeLeft.
	 */
	private Array<AttriItem> attriItems = new Array<AttriItem>(4);

	/**
	 * Hiding pauses the exit prompt through Util. Showing resumes it, calls GifLeft.setMain(true),
	 * hides the bottom banner, shows the bulletin and runs five tutorial checks, so every return
	 * to this menu re-runs them.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible) {
			Util.pauseExit();
		} else {
			// 启动退出提示框
			Util.resumeExit();
			GifLeft.getGifLeft().setMain(true);

			GifBottom.getGifBottom().setVisible(false);
			Teaching.popBulletin();

			// 引导
			Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_GO_RANK);
			Teaching.getTeaching().checkTeach(Teaching.G_3, Teaching.C_GO_ROLE);

			Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_GO_RANK_TOW);
			Teaching.getTeaching().checkTeach(Teaching.G_6, Teaching.C_GO_LOCK);
			Teaching.getTeaching().checkTeach(Teaching.G_8, Teaching.C_GO_SKILL);

		}

	}

}
