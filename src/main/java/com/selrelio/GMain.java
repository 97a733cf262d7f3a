/*
 * Sets up and runs the game loop. create builds the stage first, since every addToLayer needs its
 * layer groups, then reads the save and guide state before any screen is made. The main menu and
 * the hidden rank select share the bottom layer, with the wealth bar and gift bar above them on
 * the ui layer. Each frame clears to black and steps the stage with a capped delta.
 */
package com.selrelio;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Util;

/** The game: reads the save, builds the main menu and the rank select, and draws the stage. */
public class GMain implements ApplicationListener {
    /** Channel switch from the settings: 0 shows and clears the banner in battle. */
    public static int kbz1 = 1;
    /** Skips the first-play guide. */
    public static boolean isTeachJump = false;

    public void create() {
        GameStage.init();
        GameData.readData();
        Teaching.readTeach();
        SelectRankUI rankUI = new SelectRankUI();
        rankUI.setVisible(false);
        MainUI mainUI = MainUI.getMainUI();
        mainUI.initUI(rankUI);
        GameStage.addToLayer(GameLayer.bottom, mainUI);
        GameStage.addToLayer(GameLayer.bottom, rankUI);
        GameStage.addToLayer(GameLayer.ui, WealthGroup.getWealthGroup());
        GameStage.addToLayer(GameLayer.ui, GifBottom.getGifBottom());
        Util.setExit(new Runnable() {
            public void run() {
                GMessage.exit();
            }
        });
        mainUI.setVisible(true);
    }

    public void resize(int width, int height) {
        GameStage.getStage().getViewport().update(width, height);
    }

    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Delta is capped at 1/30 s, so a 0.2 s hitch advances the stage by only about 0.033 s and
        // actions don't jump.
        GameStage.render(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
