/*
 * Follows the first-play guide by tapping each highlight where dump reports its centre. Each test
 * writes the guide record (group, step, tryOut, gift) through Play.guide, launches, then
 * alternates follow with BattleTest's fight or walk until the next highlight appears. Teaching's
 * child id is compared with its constants to show which group the guide has reached. Some tests
 * relaunch mid-way to check that the saved record resumes the guide.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.dump;
import static com.badlogic.gdx.backends.android.GdxHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.GdxHost;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-play guide, followed by tapping each highlight. */
@RunWith(RobolectricTestRunner.class)
public class TeachTest {

    /** Taps the guide's highlight, which must be at (x, y), and lets the next step show. */
    static void follow(int x, int y) {
        // Asserting before tapping makes a misplaced highlight fail with the whole screen printed,
        // instead of the tap silently landing elsewhere.
        assertTrue(dump(), dump().contains("[引导 " + x + "," + y + "]"));
        tap(x, y);
        GdxHost.frames(10);
    }

    /**
     * Unlike Play.launch, this sets no config and leaves any sign-in window open.
     */
    static void start(int... guide) {
        Play.guide(guide);
        GdxHost.launch();
        GdxHost.seconds(1);
    }

    @Test
    public void newPlayerIsGuidedThroughTheFirstRank() {
        Play.launch(false);
        follow(645, 424);
        follow(88, 170);
        follow(670, 436);
        // The next highlight is checked but left untapped, so the tip's glyphs can be inspected
        // first.
        assertTrue(dump(), dump().contains("[引导 200,404]"));
        // the tip, drawn by now, has a glyph of the game's font for each of its characters
        assertNotNull(BattleTest.of(BattleTest.of(GameStage.getLayer(GameLayer.top), TeachShape.class), GTextActor.class));
        BitmapFont font = GameAssist.getBitmapFont1();
        for (char c : "点击左右箭头可以控制角色移动哦~".toCharArray())
            assertNotNull("no glyph for " + c, font.getData().getGlyph(c));
        BattleTest.walk(1, 30);
        GdxHost.seconds(0.5f);
        follow(770, 403);
        BattleTest.fight(() -> BattleTest.enemies().size == 0);
        GdxHost.frames(2);
        assertTrue(dump(), dump().contains("[引导 200,404]"));
        // Two taps land on the same point; follow's check shows the highlight is still there after
        // the first.
        tap(200, 404);
        follow(200, 404);
        BattleTest.fight(() -> dump().contains("[引导 670,430]"));
        follow(670, 430);
        BattleTest.fight(() -> GdxHost.find("继续") != null);
        follow(435, 420);
        follow(600, 424);
        tap("领取");
        // Collecting the reward moves the guide to the role group, whose first highlight 57,435 is
        // where the role test below begins.
        assertEquals(Teaching.C_GO_ROLE, Teaching.getChildId());
        assertTrue(dump(), dump().contains("top: [引导 57,435]"));
    }

    @Test
    public void rankTwoGroupsTeachTheRageAndItsSlide() {
        start(4, 14, 0, 0);
        GameData.setRankOpen(2);
        follow(645, 424);
        follow(200, 235);
        follow(670, 436);
        BattleTest.fight(() -> dump().contains("[引导 590,405]"));
        follow(590, 405);
        // During the rage step the highlight sits at 0,0, and the step is passed by a rightward
        // drag from 300 to 600 rather than a tap.
        assertTrue(dump(), dump().contains("[引导 0,0]"));
        GdxHost.touch(MotionEvent.ACTION_DOWN, 300, 200);
        GdxHost.touch(MotionEvent.ACTION_MOVE, 450, 200);
        GdxHost.touch(MotionEvent.ACTION_MOVE, 600, 200);
        GdxHost.touch(MotionEvent.ACTION_UP, 600, 200);
        assertEquals(Teaching.C_RANK_TOW, Teaching.getChildId());
        BattleTest.fight(() -> GdxHost.find("继续") != null);
        follow(435, 420);
        follow(600, 424);
        tap("领取");
        assertEquals(Teaching.C_GO_LOCK, Teaching.getChildId());
        assertTrue(dump(), dump().contains("top: [引导 262,435]"));
    }

    @Test
    public void roleGroupLevelsUpWithABookAndResumesAfterARestart() {
        // Starts mid-guide at the role group; after the book, the level is 2 and the guide points
        // at rank two.
        start(3, 11, 0, 0);
        follow(57, 435);
        follow(725, 178);
        follow(670, 185);
        assertEquals(Teaching.C_GO_RANK_TOW, Teaching.getChildId());
        assertEquals(2, GameData.getCurrentAlien().getLevel());
        // A relaunch without rewriting the record must resume at the rank highlight 645,424.
        GdxHost.launch();
        GdxHost.seconds(1);
        assertTrue(dump(), dump().contains("top: [引导 645,424]"));
    }

    @Test
    public void towerAndSkillGroupsEndTheGuide() {
        // The third value, 1, marks the tryouts as used when the tower and skill groups begin.
        start(6, 22, 1, 0);
        follow(262, 435);
        follow(474, 380);
        assertEquals(1, GameData.getLockLevel());
        follow(799, 67);
        follow(160, 435);
        follow(733, 115);
        assertEquals(2, GameData.getCurrentAlien().getSkills().get(1).getLevel());
        follow(799, 60);
        assertEquals(Teaching.C_END, Teaching.getChildId());
        // Once the guide ends, no highlight is drawn on any layer.
        assertFalse(dump(), dump().contains("引导"));
    }

    @Test
    public void teachJumpSkipsTheGuide() {
        GMain.isTeachJump = true;
        start(1, 1, 0, 0);
        assertFalse(dump(), dump().contains("引导"));
        // The flag is static, so it is reset for later tests in the same process.
        GMain.isTeachJump = false;
    }
}
