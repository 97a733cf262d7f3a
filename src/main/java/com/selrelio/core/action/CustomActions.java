package com.selrelio.core.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.core.util.GameStage;
import com.zifeiyu.tools.Tools;

/** Actions of the game: free an actor, move it, and scale or pan the stage's camera. */
public class CustomActions {
	public static final Interpolation linear = Interpolation.linear;
	/** Damped overshoots: past the target and back. */
	public static final Interpolation damp1 = Interpolation.swingOut;
	public static final Interpolation damp2 = Interpolation.elasticOut;

	public static class GoToAction extends MoveToAction {
	}

	/** Zooms the camera from its zoom now to the given one. */
	public static class StageScaleToAction extends TemporalAction {
		private float start, end;

		@Override
		protected void begin() {
			start = GameStage.getZoom();
		}

		@Override
		protected void update(float percent) {
			GameStage.setZoom(start + (end - start) * percent);
		}
	}

	/** Pans the camera by a distance. */
	public static class StageMoveByAction extends TemporalAction {
		private float dx, dy, done;

		@Override
		protected void begin() {
			done = 0;
		}

		@Override
		protected void update(float percent) {
			Tools.setOffX += dx * (percent - done);
			Tools.setOffY += dy * (percent - done);
			done = percent;
		}
	}

	/** Removes its actor from the stage. */
	public static Action FreeActor() {
		return Actions.removeActor();
	}

	public static GoToAction goTo(float x, float y, float duration, Interpolation interpolation) {
		GoToAction action = Actions.action(GoToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static StageScaleToAction stageScale(float zoom, float duration, Interpolation interpolation) {
		StageScaleToAction action = Actions.action(StageScaleToAction.class);
		action.end = zoom;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static StageMoveByAction stageMoveBy(float dx, float dy, float duration) {
		StageMoveByAction action = Actions.action(StageMoveByAction.class);
		action.dx = dx;
		action.dy = dy;
		action.setDuration(duration);
		return action;
	}
}
