/*
 * Builds the settings panel. initUI clears and rebuilds it, and inGame chooses between the exit
 * button and the resume and main-menu pair. The sound toggle rebuilds the panel, passing the
 * stored inGame, so its image matches the flag. Resume and close both go through close, which
 * removes the panel, unpauses the battle only when inGame, and then runs the optional close
 * runnable.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.zifeiyu.tools.Tools;

/**
 * The settings panel: sound on or off, and exit. From a battle's pause it also resumes, or quits
 * to the main menu after a confirm.
 */
public class SetUp extends Group {
	private Runnable closeRunnable;
	private boolean inGame;

	public void initUI(boolean inGame) {
		this.inGame = inGame;
		// Clearing first lets the sound toggle call initUI again without stacking buttons.
		clear();
		TextureActor panel = GameAssist.addPanel(this, 843);
		button(GSound.isSound ? 844 : 845, "声音", 160, new Runnable() {
			@Override
			public void run() {
				GSound.isSound = !GSound.isSound;
				// When sound turns off, playMusic is handed null.
				if (!GSound.isSound)
					GSound.playMusic(null);
				initUI(SetUp.this.inGame);
			}
		});
		if (!inGame) {
			button(848, "退出游戏", 240, new Runnable() {
				@Override
				public void run() {
					exitGame();
				}
			});
		} else {
			button(846, "继续", 240, new Runnable() {
				@Override
				public void run() {
					close();
				}
			});
			button(847, "返回主菜单", 320, new Runnable() {
				@Override
				public void run() {
					// Only the dialog's positive choice leaves the battle.
					GMessage.dialog(new GDialog("退出战斗", "返回主菜单？本关的奖励将不会获得", "确认", "取消") {
						@Override
						public void positive() {
							remove();
							GameScreen.exit();
						}
					});
				}
			});
		}
		// Built by the shared helper at (424, 120), then moved relative to the panel's right edge.
		button(808, "关闭", 120, new Runnable() {
			@Override
			public void run() {
				close();
			}
		}).setPosition(panel.getRight() - 10, panel.getY() + 10, Align.center);
	}

	private TextureButton button(int image, String name, int y, Runnable run) {
		return GameAssist.button(this, new TextureButton(Tools.getImage(image), true, 1.1f), name, 424, y, run);
	}

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

	private void close() {
		remove();
		if (inGame)
			GameLogic.setPause(false);
		if (closeRunnable != null)
			closeRunnable.run();
	}

	/** Asks the platform for its exit dialog. */
	public static void exitGame() {
		GMessage.exit();
	}
}
