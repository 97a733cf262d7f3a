package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.zifeiyu.tools.Tools;

/** The battle screen: start puts a rank's battle in place of the menus, exit takes it down. */
public class GameScreen {
	public static String music;
	public static boolean decelerate;
	/** Multiplies the hero's damage. */
	public static int doubleAttack = 1;
	/** Holds the world while the opening ad offer is open. */
	public static boolean gameBaginLiBao;

	public static void playGameMusic() {
		if (music != null)
			GSound.playMusic(music);
	}

	public static void start(int rank) {
		GameStage.getLayer(GameLayer.sprite).clearChildren();
		for (Actor actor : GameStage.getLayer(GameLayer.bottom).getChildren())
			actor.setVisible(false);
		WealthGroup.getWealthGroup().setVisible(false);
		GifBottom.getGifBottom().setVisible(false);
		music = null;
		doubleAttack = 1;
		decelerate = gameBaginLiBao = false;
		GameLogic.init(rank);
		GameUI gameUI = new GameUI(new GameControl());
		GameStage.addToLayer(GameLayer.top, gameUI);
		gameUI.setVisible(true);
		GameLogic.setStart(true);
		Teaching.getTeaching().checkTeach(Teaching.G_1, Teaching.C_ROLE_MOVE);
	}

	public static void exit() {
		// The menus were hidden at the start: what shows on the bottom layer is the battle's.
		SnapshotArray<Actor> bottom = GameStage.getLayer(GameLayer.bottom).getChildren();
		for (int i = bottom.size - 1; i >= 0; i--)
			if (bottom.get(i).isVisible())
				bottom.get(i).remove();
		GameUI.getGameUI().clear();
		GameStage.getLayer(GameLayer.top).clearChildren();
		GameStage.getLayer(GameLayer.max).clearChildren();
		Tools.setOffX = Tools.setOffY = 0;
		GameStage.setZoom(1);
		GSound.playMusic(null);
		GSound.stopSound(73);
		decelerate = false;
		WealthGroup.getWealthGroup().setVisible(true);
		MainUI.getMainUI().setVisible(true);
	}
}
