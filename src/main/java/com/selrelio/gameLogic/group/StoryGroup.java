/*
 * A shared, tap-through dialogue box. have loads the lines of data/story.txt that match a rank and
 * kind, and initUI shows the first of them. Each tap drops the current line and shows the next;
 * when none remain, the group removes itself and runs the end Runnable. Call have (with a true
 * result), then setEndRunnable, then initUI, since show reads lines.first() and the last tap calls
 * end.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/** A story of data/story.txt (rank, kind, speaker image, text): a line per tap, then end. */
public class StoryGroup extends Group {
	private static StoryGroup story;
	private final Array<String[]> lines = new Array<String[]>();
	private Runnable end;

	public static StoryGroup getStoryGroup() {
		if (story == null)
			story = new StoryGroup();
		return story;
	}

	public boolean have(int rank, String kind, boolean rankType1) {
		lines.clear();
		for (String line : Gdx.files.internal("data/story.txt").readString("UTF-8").split("\n")) {
			// Splits into at most four fields so the text keeps its spaces: the third field is an
			// image id parsed in show, the fourth is the spoken text, and shorter lines are
			// skipped.
			String[] f = line.trim().split(" ", 4);
			// With rankType1 false no line is taken, so have returns false.
			if (rankType1 && f.length == 4 && f[0].equals("" + rank) && f[1].equals(kind))
				lines.add(f);
		}
		return lines.size > 0;
	}

	public void initUI() {
		clear();
		setSize(GameStage.WIDTH, GameStage.HEIGHT);
		show();
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				lines.removeIndex(0);
				if (lines.size > 0) {
					show();
					return;
				}
				remove();
				end.run();
			}
		});
	}

	private void show() {
		// Rebuilds the children for each line; clearChildren leaves the group's tap listener in
		// place.
		clearChildren();
		TextureActor box = new TextureActor(Tools.getImage(884));
		box.setName("剧情");
		box.setPosition(74, 310);
		addActor(box);
		TextureActor speaker = new TextureActor(Tools.getImage(Integer.parseInt(lines.first()[2])));
		speaker.setPosition(90, 330);
		addActor(speaker);
		GTextActor text = new GTextActor(GameAssist.getBitmapFont1());
		text.setSize(560, 100);
		text.setPosition(180, 330);
		text.setFontSzie(22);
		text.setText(lines.first()[3]);
		addActor(text);
	}

	public void setEndRunnable(Runnable end) {
		this.end = end;
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}
}
