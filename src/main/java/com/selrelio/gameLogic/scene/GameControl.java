/*
 * The HUD's bridge to the hero and the rank; its methods forward to the current GameLogic state.
 * The constructor registers the new instance as the shared control and clears the pause hold.
 * isControl reports input as held while that hold is set or the hero is mid-strike.
 */
package com.selrelio.gameLogic.scene;

import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.group.Teaching;
import com.zifeiyu.tools.Tools;

/** The HUD's hold on the hero. */
public class GameControl {
	private static GameControl control;
	private static boolean buttonPause;

	public GameControl() {
		control = this;
		buttonPause = false;
	}

	public static GameControl getControl() {
		return control;
	}

	public static void buttonPause() {
		buttonPause = true;
	}

	public static void buttonResume() {
		buttonPause = false;
	}

	public void translate(float dx) {
		// Moves the shared camera offset directly; GameLogic.update shifts it again only when the
		// hero leaves the 300 to 548 band.
		Tools.setOffX += dx;
	}

	public int getEndHp() {
		return GameLogic.row.endHp;
	}

	public int getEndTime() {
		return GameLogic.row.endTime;
	}

	public float getMapWidth() {
		return GameLogic.row.mapWidth;
	}

	public boolean isControl() {
		return buttonPause || GameLogic.getAlien().isBusy();
	}

	public void attack() {
		GameLogic.getAlien().attack();
	}

	public void skill(int id) {
		GameLogic.getAlien().skill(id);
	}

	public void moveSlow(int dir) {
		moved();
		GameLogic.getAlien().move(dir);
	}

	public void moveFast(int dir) {
		moved();
		GameLogic.getAlien().dash(dir);
	}

	public void stopMove() {
		GameLogic.getAlien().move(0);
	}

	public float getMaxHp() {
		return GameLogic.getAlien().getMaxHp();
	}

	public void revive() {
		GameLogic.getAlien().revive();
	}

	public boolean isGo() {
		// goX is non-zero only while a cleared wave waits for the hero to walk on.
		return GameLogic.goX > 0;
	}

	public void showAlienChange() {
		Alien alien = GameLogic.getAlien();
		GameLogic.effect(GameLogic.getpEffectFS(), 871, alien.getX() + alien.getWidth() / 2, alien.getY() + 100);
	}

	// the guide's move step in rank 1 waits for the first move
	private void moved() {
		if (GameLogic.getRank() == 1 && Teaching.getChildId() == Teaching.C_ROLE_MOVE)
			GEvents.notice(4, 0, 0, 0);
	}
}
