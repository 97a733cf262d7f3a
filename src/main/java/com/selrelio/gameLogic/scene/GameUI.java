/*
 * In-game overlay that builds the hero and boss health bars, the attack, skill, move, kill and
 * pause buttons and the blinking "go" marker, then hides itself and waits for game events.
 * Handlers registered with GEvents for event ids 1, 3 and 0 drive it: they update the bars and
 * kill gauge, run the death, revive and victory flows, and play the boss entrance. Showing or
 * hiding the group also pauses or resumes the skill buttons, because setVisible is overridden. The
 * victory and defeat screens run after a shared zoom sequence that plays on the invisible
 * `actions` actor. The kill button starts a sliding sequence that hands gRunnable to a
 * SlidingGroup, which shifts the view and later restores it. The last instance built is kept in a
 * static field until clear() runs.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GImage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.ActivityFrame;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.my.MyLog;
import com.selrelio.tools.MyTools;
import com.sg.client.entity.RankResult;
import com.zifeiyu.Actors.GSimpleAction;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

import java.util.Random;

/**
 * Stage-sized HUD group whose x is reset to Tools.setOffX every frame, so it stays on screen while
 * the camera scrolls.
 */
public class GameUI extends Group {

	private KillButton killButton;
	/**
	 * Invisible actor used only to host timed action sequences (gameShow, moveScreen); the
	 * sequences advance because this group acts its children.
	 */
	private Actor actions = new Actor();
	private Group alienHpGroup, enemyHpGroup;
	private GProgressActor alienHp, enemyHp;
	/**
	 * Set the first time hero HP drops below 30% so the warning sound and particle start only
	 * once; the revive success path clears it so the warning can fire again.
	 */
	private boolean low30 = false;
	/**
	 * Set when a kill is triggered from the kill button; the action on the ad icon reads it to
	 * show the ad icons again and then clears it.
	 */
	boolean isShowSkill = false;
	private int alienId; // 角色Id
	/**
	 * Assigned as the last step of the constructor and nulled in clear(), so getGameUI returns
	 * null before construction and after clearing.
	 */
	private static GameUI gameUI;
	private MoveButton moveButton;
	private Array<SkillButton> skillButtons = new Array<SkillButton>(4);
	/**
	 * One x,y pair per skill button; index i belongs to skill id i+1, and ADMessage.ADButtonYSet
	 * is added to each y.
	 */
	private int[][] skillPostion = { { 634, 390 }, { 645, 320 }, { 698, 271 },
			{ 767, 265 } };
	/**
	 * oldX is the screen centre when sliding begins and newX is the target centre; start shifts
	 * the view by newX - oldX and end shifts it back by the same amount.
	 */
	private float oldX = 0, newX = 0;
	/**
	 * Replaced with a new Random on every isSuccess call.
	 */
	static Random rnd = new Random();

	private GameControl gameControl;
	private ComeBoss boss;

	/**
	 * Passed to SlidingGroup in sliding(); start moves the view to the sliding target and end
	 * undoes that move and restores play.
	 */
	private GRunnable<Boolean> gRunnable = new GRunnable<Boolean>() {

		@Override
		public void start(Boolean bonus) {
			GameLogic.alienVisible(false);
			// Clamps the target so the view stays inside the map. For example, with a map width of
			// 2000 and newX of 1700, newX becomes 1576. Any target below 424 is set to oldX, so no
			// move happens.
			if (newX < 424) {
				newX = oldX;
			} else if (newX > gameControl.getMapWidth() - 424) {
				newX = gameControl.getMapWidth() - 424;
			}
			GameControl.getControl().translate(newX - oldX);
		}

		@Override
		public void end(Boolean bonus) {
			// A bonus ending adds 5 to the kill gauge.
			if (bonus) {
				killButton.addValue(5);
			}
			GameUI.this.setVisible(true);
			GameLogic.alienVisible(true);
			// Reverses the exact shift from start, because newX still holds the value clamped
			// there.
			GameControl.getControl().translate(oldX - newX);
			GameLogic.slidingEnd();
			GameLogic.setStart(true);
			GameControl.buttonResume();
		}
	};

	/**
	 * Order matters: ADButtonYSet is settled before any button is placed, alienId and gameControl
	 * are set before the bars and buttons read them, and setVisible(false) comes after the buttons
	 * exist, because the override calls pauseButton on them.
	 */
	public GameUI(GameControl gameControl) {

		// 广告开启时按钮纵向偏移归零
		if (ADInfo.isADSubPayOpen()) {
			if (!PopUp.isA()) {
				ADMessage.ADButtonYSet = 0;
			}
		}
		// 数据重置
		low30 = false;

		// 得到当前英雄代号
		alienId = GameData.getCurrentAlienId();
		// 设为false，提高效率
		setTransform(false);
		// 游戏控制者
		this.gameControl = gameControl;
		// 宽高
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		// 动作者
		addActor(actions);
		// 添加血条
		leftHp();
		// 右血条
		rightHp();
		// 攻击按钮
		addButtonAttack();
		// 技能按钮
		addSkillButton();
		// 移动按钮
		addButtonMove();
		// 暂停
		addPause();
		// 添加go
		addGo();
		// 添加事件
		addEvents();
		// 添加视频广告
		if (ADInfo.isADSubPayOpen()) {
			addGameAD();
		}
		// 隐藏
		setVisible(false);
		// 实例化自身
		gameUI = this;
	}

	/**
	 * 添加攻击按钮
	 */
	private void addButtonAttack() {
		int attackIconResId = A.getAttackIconResId(alienId);
		AttackButton btnAttack = new AttackButton(Tools.getImage(attackIconResId));
		btnAttack.setName("AttackButton");

		// Every HUD button adds ADMessage.ADButtonYSet to its y, so the whole control set shifts
		// together.
		btnAttack.setPosition(713, 345 + ADMessage.ADButtonYSet);
		btnAttack.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {

			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				// A press is accepted only while gameControl.isControl() is false.
				return !gameControl.isControl();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				gameControl.attack();
			}
		});
		addActor(btnAttack);
	}

	/**
	 * 移动
	 */
	private void addButtonMove() {
		moveButton = new MoveButton(Tools.getImage(431), Tools.getImage(432),
				Tools.getImage(430));
		moveButton.setPosition(33, 360 + ADMessage.ADButtonYSet);
		moveButton.setButtonListener(new DirButtonListener() {

			@Override
			public void direction(InputEvent event, float x, float y, int dir) {
				// Direction input is ignored while the game is paused.
				if (GameLogic.isGamePause()) {
					return;
				}
				gameControl.moveSlow(dir);
			}

			@Override
			public void doubleDirection(InputEvent event, float x, float y,
					int dir) {
				if (GameLogic.isGamePause()) {
					return;
				}
				// Fast movement is blocked until the attack step has passed.
				if (Teaching.getChildId() <= Teaching.C_ATTACK) {
					return;
				}
				gameControl.moveFast(dir);
			}

			@Override
			public void stop(InputEvent event, float x, float y) {
				// Stop is not gated on pause, so releasing a direction always ends movement.
				gameControl.stopMove();
			}
		});
		addActor(moveButton);
	}

	/***
	 * 事件
	 */
	private void addEvents() {
		// 英雄事件
		GEvent alienEvent = GEvent.event(1);

		// Hero event: what 0 carries the new HP in floatValue, and what 6 is death; other values
		// are ignored.
		alienEvent.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				int what = data.what;

				Gdx.app.debug("GDX", "GameUI.addEvents().new Execute() {...}.E_ALIEN:" + what);

				switch (what) {
				case 0: // 血量变化
					alienHp.setProgress(data.floatValue);
					// 30%
					if (!low30 && alienHp.getPercent() < 0.3f) {
						low30 = true;
						// 快没血音
						GSound.playLoopSound(73);

						float alienHpX = alienHpGroup.getWidth() / 2;
						float alienHpY = alienHpGroup.getHeight() / 2;

						// Kept in alienHpRed so stopLow30 can free it; the particle sits at the
						// centre of the bar group.
						alienHpRed = GameAssist.addParticle(
								19, alienHpGroup, alienHpX, alienHpY);

						Gdx.app.error("GDX", "GameUI.addEvents().new Execute() {...}.execute() 血量不足");
					}
					break;
				case 6: // 死亡
					// Death first plays the zoom and slow-down of gameShow; gameOverFailure runs
					// only after that sequence ends.
					gameShow(new Runnable() {

						@Override
						public void run() {
							gameOverFailure();
						}
					});
					break;
				}
			}
		});

		GEvents.addEvent(alienEvent);

		// 击杀事件
		GEvent killEvent = GEvent.event(3);
		// Kill event: what 0 adds intValue kills to the kill gauge.
		killEvent.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				Gdx.app.debug("GDX", "GameUI.addEvents().execute():" + data.toString());

				int what = data.what;
				switch (what) {
				case 0:
					int killed = data.intValue;
					killButton.addValue(killed);
					break;
				}
			}
		});

		GEvents.addEvent(killEvent);

		// bossHp变化事件
		GEvent bossEvent = GEvent.event(0);
		// Boss event: 0 sets HP, 1 sets max HP and starts the boss phase, 2 is boss death, 3
		// starts the entrance, and 4 ends it.
		bossEvent.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				int what = data.what;
				Gdx.app.error("GDX", "GameUI.addEvents().new Execute() {...}.E_BOSS:" + what);
				switch (what) {
				case 0: // 血量变化
					enemyHp.setProgress(data.floatValue);
					break;
				case 1: // 最大血量
					// Besides setting the max, this sets the boss portrait, shows the boss bar,
					// hides the HUD (which pauses the skill buttons), pauses control and switches
					// to the boss music.
					enemyHp.setMax(data.floatValue);
					head.setRegion(Tools.getImage(A
							.getBossHeadResId(GameLogic.getEnemyBoss()
									.getMonsterId())));
					enemyHpGroup.setVisible(true);
					GameUI.this.setVisible(false);
					GameControl.buttonPause(); // 暂停

					GameScreen.music = "bgm_boss.mp3"; // 播放boss音乐
					GameScreen.playGameMusic(); // 播放音乐
					break;
				case 2: // 死亡
					enemyHpGroup.setVisible(false);
					MyLog.Log_StackTrace("=====胜利=====");
					System.out.println("RoleUI.nowRank ==" + RoleUI.nowRank
							+ "     " + Teaching.getTryOut());
					// When the three conditions hold, control is paused and a ReceiveGroup popup
					// is shown first; its runnable calls success() only after the popup is done.
					if (!PopUp.isA() && Teaching.getTryOut() < 4
							&& RoleUI.nowRank == 2) {
						GameControl.buttonPause(); // 暂停

						ReceiveGroup group = ReceiveGroup.receiveGroup();
						group.initUI();
						group.addReceive(PopUp.TiYanDiJa(new Runnable() {

							@Override
							public void run() {
								success();
							}
						}));
						group.start();
						group.setPosition(Tools.setOffX, Tools.setOffY);
						GameStage.addToLayer(GameLayer.top, group);
					} else {
						// Otherwise a trial of alien 3 ends (a bought one stays) and the current
						// alien is set to 0 before the win is shown; the exp goes to the one that
						// fought.
						GameData.getAlienData(3).lock();
						GameData.setCurrentAlien(0);
						// 胜利
						success();
					}
					break;
				case 3: // 进场
					// Starts the entrance pan; showBoss, which creates `boss`, runs at its end.
					moveScreen();
					break;
				case 4: // 进场结束
					// Needs showBoss to have run first, because `boss` is assigned only there.
					boss.setPause();
					GameStage.setZoom(1);
					// 继续
					GameControl.buttonResume();
					GameUI.this.setVisible(true);
					GameLogic.alienVisible(true);
					GameLogic.setStart(true);
					Teaching.getTeaching().checkTeach(Teaching.G_4, Teaching.C_KILL);
					break;
				}
			}
		});
		GEvents.addEvent(bossEvent);
	}

	/**
	 * 添加英雄技能按钮
	 */
	private void addSkillButton() {
		// 技能数据
		ObjectMap<Integer, SkillData> skillDatas = GameData
				.getCurrentAlien().getSkills();
		// Four buttons are built. id = i + 1 is used for the name, the cooldown lookup and
		// gameControl.skill(id), so the skills map must hold entries 1 to 4.
		for (int i = 0; i < 4; i++) {
			// 技能图片Id
			int skillResId = A.getSkillResId(alienId, i);
			final int id = i + 1;

			SkillButton button = new SkillButton(Tools.getImage(skillResId),
					Tools.getImage(433), Tools.getImage(433));
			button.setName("SkillButton" + id);
			button.setPosition(skillPostion[i][0], skillPostion[i][1]
					+ ADMessage.ADButtonYSet);
			// 设置cd
			button.setEndTimer(skillDatas.get(id).getCd());
			button.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {

				@Override
				public boolean check(InputEvent event, float x, float y,
						int pointer, int button) {
					return !gameControl.isControl();
				}

				@Override
				public void up(InputEvent event, float x, float y,
						int pointer, int button) {
					gameControl.skill(id);
				}
			});

			skillButtons.add(button);

			addActor(button);
		}

		// 是否有广告
		final boolean iskillAD = ADInfo.isADSubPayOpen()
				&& GMessage.isBestirAd()
				&& Teaching.getChildId() == Teaching.C_END;
		// 击杀按钮
		killButton = new KillButton(Tools.getImage(476 + alienId),
				Tools.getImage(475));
		killButton.setPosition(543, 357 + ADMessage.ADButtonYSet);
		// The kill button stays hidden until the rage step has passed.
		killButton.setVisible(Teaching.getChildId() > Teaching.C_KILL);
		addActor(killButton);

		final Image bofangADhuan = new Image(Tools.getImage(89));
		bofangADhuan.setPosition(539, 347 + ADMessage.ADButtonYSet);
		bofangADhuan.setOrigin(Align.center);
		bofangADhuan.addAction(GameAssist.rotateAction());

		final Image bofangAD = new Image(Tools.getImage(57));
		// Placed at the kill button's own position, so when added it covers the kill button.
		bofangAD.setPosition(543, 357 + ADMessage.ADButtonYSet);

		if (iskillAD) {
			addActor(bofangADhuan);
			addActor(bofangAD);
		}

		killButton.setUplistener(new CheckUpListener() {

			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				// The kill only fires when control is free and GameLogic.isSliding() is true.
				return !gameControl.isControl() && (GameLogic.isSliding());
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				// 播放音效
				GSound.playSound(10);
				killButton.reset();
				isShowSkill = true;
				sliding();
			}
		});

		// If the gauge is full, the ad icon acts like the kill button. Otherwise it requests ad
		// 16, and on success it starts sliding without resetting the gauge or setting isShowSkill.
		bofangAD.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.err.println("killButton.isComplete():"
						+ killButton.isComplete());
				if (killButton.isComplete()) {
					if (!gameControl.isControl()
							&& (GameLogic.isSliding())) {
						// 播放音效
						GSound.playSound(10);
						killButton.reset();
						isShowSkill = true;
						sliding();
					}
				} else {
					ADMessage.sendAD(16, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {
							if (!gameControl.isControl()
									&& (GameLogic.isSliding())) {
								// 播放音效
								GSound.playSound(10);
								sliding();
							}
						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});
				}
			}
		});

		// Returns false every frame, so it stays attached. It hides the ad icons once the gauge is
		// full and shows them again after a kill; if both happen in the same frame, the later
		// check wins and the icons stay visible.
		bofangAD.addAction(new Action() {
			@Override
			public boolean act(float delta) {

				if (killButton.isComplete()&&iskillAD) {
					bofangAD.setVisible(false);
					bofangADhuan.setVisible(false);
				}
				if (isShowSkill&&iskillAD) {
					bofangAD.setVisible(true);
					bofangADhuan.setVisible(true);
					isShowSkill=false;
				}
				return false;
			}
		});

	}

	/**
	 * 在游戏失败时执行奖励
	 */
	private void failureGive() {
		// 经验
		int gameExp = GameLogic.getGameExp();
		// 金币
		int gameGold = GameLogic.getGameGold() + GameLogic.getExtraGold();
		// 水晶
		int gameX = GameLogic.getGameX();

		GameData.getWealth().addGold(gameGold);
		GameData.getWealth().addConsumeX(gameX);
		GameData.getCurrentAlien().addExp(gameExp);

		GameData.writeWealth();
		GameData.writeData();
	}

	/**
	 * 游戏结束[失败]
	 */
	private void gameOverFailure() {
		// 取消减速
		GameScreen.decelerate = false;
		this.setVisible(true);
		Revive revive = new Revive();
		revive.initUI();
		revive.setNotice(new NoticeInterface.NoticeAdapter() {

			@Override
			public void sendSuccess() {
				// Revive restores the bar's max and the hero, and clears low30 so the low-HP
				// warning can trigger again.
				alienHp.setMax(gameControl.getMaxHp());
				gameControl.revive();
				low30 = false;
				GameAssist.addBuySuccessUI(gameUI);
			}

			@Override
			public void sendCancel() {
				// 失败奖励
				failureGive();
				// 进入游戏失败页面
				GameFailure failure = new GameFailure();
				failure.initUI();
				addActor(failure);
			}
		});

		// With no SDK, the revive dialog is built but never shown; failure rewards and the failure
		// screen follow at once, as in sendCancel.
		if (GMessage.isNosdk()) {
			failureGive();
			GameFailure failure = new GameFailure();
			failure.initUI();
			addActor(failure);
		} else {
			addActor(revive);
		}
	}

	/**
	 * 胜利
	 */
	private void gameOverSuccess() {
		// Rank rewards come from EntityData. For rank type 2 they are scaled and rounded up; for
		// example, gold 100 becomes 180 and crystals 7 become ceil(11.2) = 12.
		GameSuccess success = new GameSuccess();
		// 获得达成等级后 的多种奖励
		RankResult info = EntityData.getRankToId(GameLogic.getRank());
		int exp = info.getExp();
		int gold = info.getGold();
		int xCrystal = info.getXCrystal();
		// 关卡类型为2时奖励加成
		if (GameLogic.getRankType() == 2) {
			// 经验 200%
			exp = (int) Math.ceil(info.getExp() * 2);
			// 金币 180%
			gold = (int) Math.ceil(info.getGold() * 1.8F);
			// 幻晶 160%
			xCrystal = (int) Math.ceil(info.getXCrystal() * 1.6F);
		}
		success.setInfo(exp, gold, xCrystal);
		int endHp = GameControl.getControl().getEndHp();
		int endTime = GameControl.getControl().getEndTime();
		success.setNumber(endHp, endTime);
		float gameTime = GameLogic.getGameTime();
		// Two goals: remaining HP in percent must reach endHp (0.45 gives 45, which meets 40), and
		// the elapsed time must not exceed endTime.
		success.setComplete(alienHp.getPercent() * 100 >= endHp,
				gameTime <= endTime);
		success.initUI();
		addActor(success);
	}

	/**
	 * 屏幕ZOOM
	 */
	private void gameShow(Runnable runnable) {
		// 停止30%血
		stopLow30();
		// 音效
		GSound.playSound(78);

		// The action returns false every frame, so it keeps re-pinning the particle's x to the
		// current screen centre while y stays at 240.
		GameAssist.addParticle(2, GameLogic.getpEffectFS(), Tools.setOffX + 424, 240).addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						actor.setX(Tools.setOffX + 424);
						return false;
					}
				}));
		// 视窗隐藏
		setVisible(false);
		// 缩小
		GameStage.setZoom(0.85f);
		// 减速
		GameScreen.decelerate = true;

		CustomActions.StageScaleToAction scaleTo = CustomActions.stageScale(1f, 1.4f, Interpolation.fade);
		actions.addAction(Actions.sequence(scaleTo, Actions.run(runnable)));
	}

	public static GameUI getGameUI() {
		return gameUI;
	}
	/**
	 * Clamps rate to 1..99, so the result is never certain and never impossible. The unsigned
	 * shift makes the draw non-negative and % 100 maps it to 0..99, so a rate of 30 succeeds on 30
	 * of the 100 values.
	 */
	public static final boolean isSuccess(int rate) {
		rnd = new Random();
		if(rate>99){
			rate=99;
		}
		if(rate<1){
			rate=1;
		}
		System.err.println("rate:"+rate);
		int num = (rnd.nextInt() >>> 1) % 100;
		// 0---99
		if (num < rate) {
			return true;
		}
		return false;
	}
	/**
	 * Null until HP first falls below 30%.
	 */
	private GameParticle alienHpRed;

	/**
	 * 左血条
	 */
	private void leftHp() {
		// Reads gameControl.getMaxHp(), so gameControl must be assigned first; the group takes the
		// bar's size, so its centre is the bar's centre.
		alienHpGroup = new Group();
		// 进度条
		alienHp = new GProgressActor(Tools.getImage(420), Tools.getImage(422));
		alienHp.setFgXY(82, 20);
		alienHp.setMax(gameControl.getMaxHp());
		alienHp.setPosition(0, 0);

		// 头像
		TextureActor hpHead = new TextureActor(Tools.getImage(GameData
				.getCurrentAlienId() + 470));
		hpHead.setPosition(7, 7);
		alienHpGroup.setSize(alienHp.getWidth(), alienHp.getHeight());
		alienHpGroup.addActor(alienHp);
		alienHpGroup.addActor(hpHead);
		addActor(alienHpGroup);

		// 活动框
		if (PopUp.isActivity()) {
			ActivityFrame activityGift = ActivityFrame.getActivityFrame();
			activityGift.init();
			activityGift.setPosition(98, 47);
			activityGift.setScale(0.7f);
			addActor(activityGift);
		}
	}

	/**
	 * 右血条
	 */
	private void rightHp() {

		enemyHpGroup = new Group();
		// 数字
		final GNumSprite bossHpCount = GNumSprite.getNumSprite(Tools.getImage(396),
				"x5", "x", -5, (byte) 0);
		bossHpCount.setPosition(-55, 20);
		// 进度条
		enemyHp = new GProgressActor(Tools.getImage(421), Tools.getImage(434),
				Tools.getImage(435), Tools.getImage(436), Tools.getImage(437),
				Tools.getImage(438));
		enemyHp.setFgXY(8, 20);
		enemyHp.setLeft(true);
		enemyHp.setPosition(0, 0);
		// Replaced with the real maximum when boss event 1 arrives; the group stays hidden until
		// then.
		enemyHp.setMax(100);
		enemyHpGroup.setSize(enemyHp.getWidth(), enemyHp.getHeight());
		enemyHpGroup.setPosition(480, 0);
		enemyHpGroup.setVisible(false);
		enemyHpGroup.addActor(bossHpCount);
		enemyHpGroup.addActor(enemyHp);

		// 头像
		head = new TextureActor();
		head.setPosition(207, 7);
		enemyHpGroup.addActor(head);
		addActor(enemyHpGroup);
		// 变化监听
		enemyHp.setChangeListener(new GProgressActor.ProgressChange() {

			@Override
			public void end() {
				Gdx.app.debug("GDX", "GameUI.rightHp().new ProgressChange() {...}.end()");
			}

			@Override
			public void change(int value) {
				bossHpCount.setNum("x" + (value + 1));
			}
		});
	}

	/**
	 * 停止低hp sound
	 */
	private void stopLow30() {
		// Called by both gameShow and success, so the warning loop ends whichever way the fight
		// ends.
		GSound.stopSound(73);
		if (alienHpRed != null) {
			alienHpRed.free();
		}
	}

	/**
	 * boss进入动画
	 */
	private void moveScreen() {
		// Boss进入动画
		CustomActions.StageMoveByAction moveBy = CustomActions.stageMoveBy(160, 0, 2f);
		// 结束动作
		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				// 显示boss，将要进入战斗
				showBoss();
			}
		};

		final StoryGroup outStory = StoryGroup.getStoryGroup();
		// The story check is made before the pan starts; a rank type of 1 is passed as the flag.
		final boolean have = outStory.have(GameLogic.getRank(), "out", GameLogic.getRankType() == 1);

		SequenceAction sequence = Actions.sequence(moveBy, Actions.run(new Runnable() {

					// 若没有剧情则直接显示boss
					@Override
					public void run() {
						if (!have) {
							endRunnable.run();
						} else {
							outStory.initUI();
							outStory.setEndRunnable(endRunnable);
							GameStage.addToLayer(GameLayer.top, outStory);
						}
						Gdx.app.error("GDX", "GameUI.addEvents():::::::::move");
					}
				}));
		actions.addAction(sequence);
	}
	// 角色头像
	private TextureActor head;

	/**
	 * 显示boss
	 */
	private void showBoss() {
		// Hides the hero, zooms to 0.9 and adds the entrance group on the top layer; boss event 4
		// later calls setPause on it.
		GameLogic.alienVisible(false);
		GameStage.setZoom(0.9f);
		boss = new ComeBoss();
		boss.initUI(GameLogic.getEnemyBoss().getMonsterId());
		GameStage.addToLayer(GameLayer.top, boss);
	}

	/**
	 * 加入go
	 */
	public void addGo() {
		// Acting is skipped while the game is paused, so the blink freezes; otherwise visibility
		// follows gameControl.isGo() every frame.
		GImage go = new GImage(Tools.getImage(439)) {
			@Override
			public void act(float delta) {
				if (GameLogic.isGamePause()) {
					return;
				}
				super.act(delta);
				setVisible(gameControl.isGo());
			}
		};
		go.setPosition(700, 195);
		// Forever: fade to 0.4 over 0.6 s, jump back to full alpha, then wait one second.
		go.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
				Actions.alpha(0.4f, 0.6f, Interpolation.linear),
				Actions.alpha(1f, 0.0f, Interpolation.linear),
				Actions.delay(1.0f))));
		addActor(go);
	}

	/**
	 * 暂停
	 */
	public void addPause() {
		TextureButton pause = new TextureButton(Tools.getImage(423));
		pause.setPosition(790, 10);
		addActor(pause);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repeated taps in one click sequence are ignored, so only one settings panel
				// opens.
				if (getTapCount() > 1) {
					return;
				}
				System.err.println("pausein:");
				MS.playButton();
				// Skill and move presses in progress are cancelled before the settings panel
				// opens; its close runnable unpauses the buttons.
				pauseButton(true);
				GameLogic.setPause(true);// 设置游戏暂停
				GMessage.pauseGame();// 清除计时器
				final SetUp up = new SetUp();
				up.initUI(true);
				up.setCloseRunnable(new Runnable() {

					@Override
					public void run() {
						// Clears the banner under the same ad and kbz1 == 0 conditions that show
						// it below.
						if (ADInfo.isADSubPayOpen()&&GMain.kbz1==0) {
							GMessage.clearBanner();
						}
						pauseButton(false);
					}
				});
				addActor(up);

				if (ADInfo.isADSubPayOpen()) {
					if (Teaching.getChildId() == Teaching.C_END) {
						if (GMain.kbz1==0) {
							GMessage.showBanner(0);
						}
						ADMessage.sendAD(6,
								new ADNoticeInterface() {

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
					}
				}
				if (MyTools.getIntance().isZhuanPan()) {
					ADMessage.sendAD(19, new ADNoticeInterface() {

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
				}
				// The gift popup appears only when PopUp.isA() is false, GameData.delayTime is 0
				// and ads are closed.
				if (!PopUp.isA() && GameData.delayTime == 0
						&& !ADInfo.isADSubPayOpen()) {
					ReceiveGroup.showGif(GameUI.this, PopUp.box());
				}
			}
		});
	}

	/**
	 * 清理
	 */
	@Override
	public void clear() {
		// Also drops the static instance, so getGameUI returns null afterwards.
		super.clear();
		gameUI = null;
	}

	/**
	 * 是否可暂停
	 * 
	 * @param pause
	 */
	public void pauseButton(boolean pause) {
		// Only the skill buttons and the move button are affected. Pausing also cancels any press
		// in progress, while unpausing just clears the pause flag; the attack and kill buttons are
		// not touched.
		for (int i = 0; i < skillButtons.size; i++) {
			SkillButton skillButton = skillButtons.get(i);
			skillButton.setPause(pause);
			if (pause) {
				skillButton.cancel();
			}
		}
		if (pause) {
			moveButton.cancel();
		}
	}

	// 高潮
	private void sliding() {
		// Play stops, buttons pause, the HUD hides and the hero cannot be hit. The current centre
		// (offset plus 424) and the target from slidingBegin are stored before the SlidingGroup is
		// added to the bottom layer.
		GameLogic.setStart(false);
		GameControl.buttonPause(); // 暂停
		this.setVisible(false);
		GameLogic.getAlien().setCanHit(false); // 不可受伤

		// 当前屏幕中心位置
		oldX = Tools.setOffX + 424;
		// 冲刺开始后的X
		newX = GameLogic.slidingBegin();
		// 英雄变化状态
		gameControl.showAlienChange();
		SlidingGroup slidingGroup = new SlidingGroup();
		slidingGroup.setRun(gRunnable);
		slidingGroup.initUI();
		GameStage.addToLayer(GameLayer.bottom, slidingGroup);
	}

	/**
	 * 胜利
	 */
	private void success() {
		// The story check is made up front. After the zoom, slow-down ends, the HUD reappears, and
		// either the "end" story plays or gameOverSuccess runs at once.
		stopLow30();
		// 胜利音
		GSound.playSound(69);
		final StoryGroup endStory = StoryGroup.getStoryGroup();
		final boolean have = endStory.have(GameLogic.getRank(), "end", GameLogic.getRankType() == 1);
		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				gameOverSuccess();
			}
		};
		this.gameShow(new Runnable() {

			@Override
			public void run() {
				GameScreen.decelerate = false;
				GameUI.this.setVisible(true);
				if (!have) {
					endRunnable.run();
				} else {
					endStory.initUI();
					endStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, endStory);
				}
			}
		});
	}

	/**
	 * 设置击杀按钮是否显示
	 * 
	 * @param bool
	 */
	public void setKillSow(boolean bool) {
		// Changes only the kill button; the ad icons over it keep their own visibility.
		killButton.setVisible(bool);
	}

	public void setSkillShow(boolean bool) {
		for (int i = 0; i < skillButtons.size; i++) {
			SkillButton skillButton = skillButtons.get(i);
			skillButton.setVisible(bool);
		}
	}

	@Override
	public void act(float delta) {
		// The offset is set before super.act, so children act with this frame's position.
		setX(Tools.setOffX);
		super.act(delta);
	}

	@Override
	public void setVisible(boolean visible) {
		// Every show or hide passes through here: hiding pauses the buttons and showing resumes
		// them.
		super.setVisible(visible);
		pauseButton(!visible);
	}

	/**
	 * 添加视频广告
	 */
	public void addGameAD() {
		System.err.println("addGameAD");
		// gameBaginLiBao stays true until the ad reports an outcome; success sets doubleAttack to
		// 2, and failure or cancel sets it to 1.
		GameScreen.gameBaginLiBao = true;
		ReceiveGroup group = ReceiveGroup.receiveGroup();
		group.initUI();
		group.addReceive(ADMessage.initActivityGiftAD(7,
				new ADNoticeInterface() {

					@Override
					public void sendSuccess() {
						GameScreen.doubleAttack = 2;
						GameScreen.gameBaginLiBao = false;
					}

					@Override
					public void sendFail() {
						GameScreen.doubleAttack = 1;
						GameScreen.gameBaginLiBao = false;
					}

					@Override
					public void sendCancel() {
						GameScreen.doubleAttack = 1;
						GameScreen.gameBaginLiBao = false;
					}
				}));
		group.start();
		addActor(group);
	}
}
