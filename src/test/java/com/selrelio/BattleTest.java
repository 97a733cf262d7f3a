/*
 * Drives the battle scene end to end under Robolectric, using GdxHost's static helpers to inject
 * taps, pad touches and frame steps, then checks hero and enemy positions, enemy counts, HUD
 * actors and saved rewards. Each test enters through battle or start, which launch via Play and
 * tap from the menu into a rank. The helpers share the static face field, which records which way
 * the hero was last walked so fight can tell whether the nearest enemy is behind. await and fight
 * loop a bounded number of times and then assert their condition, so a scene that never gets there
 * fails instead of hanging.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GImage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.Alien;
import com.selrelio.gameLogic.scene.Enemy;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.scene.GameUI;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The battle, played through its HUD. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
    /**
     * The direction the test last walked the hero: 1 for right, -1 for left. start resets it to 1
     * and walk sets it, so a test that enters battle through its own taps must set it itself, as
     * the last trial test does.
     */
    private static int face;

    /** Launches past the guide and taps into a rank's battle. */
    static void battle(int rank, String... settings) {
        Play.launch(true, settings);
        start(rank);
    }

    static void start(int rank) {
        // A window left open on the menu is closed first, but only when one is shown, so the menu
        // taps that follow land.
        if (find("关闭") != null)
            tap("关闭");
        // Opens the rank in the save so its button can be tapped whatever the progress, since a
        // win raises this value.
        GameData.setRankOpen(rank);
        tap("进入关卡");
        tap("关卡" + rank);
        tap("出战");
        // The hero enters facing right, so fight starts from face 1.
        face = 1;
    }

    static Alien hero() {
        return GameLogic.getAlien();
    }

    static Array<Enemy> enemies() {
        return GameLogic.getEnemys();
    }

    /** How far the enemy stands ahead of the hero's centre, to the right. */
    static float gap(Enemy enemy) {
        // Using centres makes the sign tell the side. With an enemy at x 500 and the hero at x
        // 300, both 100 wide, the centres are 550 and 350 and the gap is 200, to the right; a
        // negative gap means the enemy is to the left.
        return enemy.getX() + enemy.getWidth() / 2 - hero().getX() - hero().getWidth() / 2;
    }

    /** Holds a half of the move pad for n frames. */
    static void walk(int dir, int n) {
        // x 90 lies on the pad's left half and 230 on its right half, both at y 410; the up event
        // goes to the same point, so the press is released where it began.
        touch(MotionEvent.ACTION_DOWN, dir < 0 ? 90 : 230, 410);
        frames(n);
        touch(MotionEvent.ACTION_UP, dir < 0 ? 90 : 230, 410);
        face = dir;
    }

    static void await(BooleanSupplier done) {
        // Steps one frame at a time, for at most 9000 frames, then asserts, so a condition never
        // met fails here instead of stalling.
        for (int i = 0; i < 9000 && !done.getAsBoolean(); i++)
            frames(1);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for an enemy right in front of the hero. */
    static void near() {
        // Only the first enemy in the list is checked, and any negative gap also passes, so an
        // enemy behind the hero counts as near.
        await(() -> enemies().size > 0 && gap(enemies().first()) < 130);
    }

    /** Plays: faces the nearest enemy and strikes, or walks on; taps through stories and the drop box. */
    static void fight(BooleanSupplier done) {
        // At most 3000 rounds run. Each round does one thing, in this order: taps through a story,
        // collects a drop box, waits ten frames while the attack button is hidden, walks right
        // when there is no enemy, or faces and strikes.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Enemy near = null;
            // The nearest enemy by absolute gap, on either side.
            for (Enemy enemy : enemies())
                if (near == null || Math.abs(gap(enemy)) < Math.abs(gap(near)))
                    near = enemy;
            if (find("剧情") != null)
                tap("剧情");
            else if (of(GameUI.getGameUI(), ReceiveGroup.class) != null)
                tap(580, 420);
            else if (find("AttackButton") == null)
                frames(10);
            else if (near == null)
                walk(1, 20);
            else {
                // Turns only when the nearest enemy is more than 30 behind. With face 1 and a gap
                // of -50, -50 × 1 < -30, so one frame is walked left and face becomes -1; a gap of
                // -20 is left alone.
                if (gap(near) * face < -30)
                    walk(-face, 1);
                // Every button that find returns is tapped each round, attack first, so skills are
                // spent whenever they show.
                for (String button : new String[] { "AttackButton", "SkillButton4", "SkillButton3", "SkillButton2", "SkillButton1" })
                    if (find(button) != null)
                        tap(button);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first actor of that type in the group, searched through its groups. */
    @SuppressWarnings("unchecked")
    static <T> T of(Group group, Class<T> type) {
        // Depth-first in child order: each child is tested before its own children are searched,
        // so a match in an earlier branch wins over a later sibling. A null group gives null.
        if (group != null)
            for (Actor actor : group.getChildren()) {
                if (type.isInstance(actor))
                    return (T) actor;
                T found = actor instanceof Group ? of((Group) actor, type) : null;
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The hero's (1) or the boss's (2) hp bar of the HUD. */
    static GProgressActor bar(int i) {
        // Child i of the HUD must be a Group, or the cast throws.
        return of((Group) GameUI.getGameUI().getChildren().get(i), GProgressActor.class);
    }

    @Test
    public void walksDashesAndTheCameraFollowsWithinTheMap() {
        battle(1);
        float x = hero().getX();
        // Sixty frames of walking right should move the hero about 200 pixels, give or take 10.
        walk(1, 60);
        assertEquals(x + 200, hero().getX(), 10);
        x = hero().getX();
        // Two quick taps on the right half make a dash: 20 frames later the hero should be about
        // 253 further on.
        tap(230, 410);
        tap(230, 410);
        frames(20);
        assertEquals(x + 253, hero().getX(), 10);
        // 600 frames is long enough to reach the end, so the hero must stop at 1800 - 160 and the
        // camera offset at 1800 minus the stage width; walking back returns the offset to 0.
        walk(1, 600);
        assertEquals(1800 - 160, hero().getX(), 0);
        assertEquals(1800 - GameStage.WIDTH, Tools.setOffX, 0);
        walk(-1, 600);
        assertEquals(0, Tools.setOffX, 0);
    }

    @Test
    public void attacksHitOnlyAheadAndSkillsCoolDown() {
        battle(4); // enemies of 160 hp; the attack hurts 100, skill 1 200
        near();
        // Walking left for one frame makes the next attack face away, so it must not hurt. Facing
        // back, the first hit takes a 160-hp enemy to 60 and leaves 5 enemies; the second takes it
        // below 0 and leaves 4.
        walk(-1, 1);
        tap("AttackButton");
        frames(20);
        walk(1, 1);
        tap("AttackButton");
        frames(20);
        assertEquals(5, enemies().size);
        tap("AttackButton");
        assertEquals(4, enemies().size);
        frames(20);
        tap("SkillButton4");
        int left = enemies().size;
        assertTrue(left < 4);
        near();
        // A second tap at once kills nothing while the skill cools down; after 12 seconds it hits
        // again.
        tap("SkillButton4");
        assertEquals(left, enemies().size);
        seconds(12);
        tap("SkillButton4");
        assertTrue(enemies().size < left);
    }

    @Test
    public void killsFillRageAndTheSlideHurtsEveryEnemyOnTheScreen() {
        battle(4);
        KillButton rage = of(GameUI.getGameUI(), KillButton.class);
        // Kills fill the rage button. Gold divided by 90 must equal 10 in integer division, so the
        // battle's gold is between 900 and 989 when the button fills.
        fight(() -> rage.isComplete());
        assertEquals(10, GameLogic.getGameGold() / 90);
        fight(() -> enemies().size == 5);
        tap("KillButton");
        // The right screen edge is recorded before the slide; after the swipe from x 100 to 400,
        // only enemies at or beyond that edge may remain.
        float right = Tools.setOffX + GameStage.WIDTH;
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 400, 200);
        touch(MotionEvent.ACTION_UP, 400, 200);
        assertTrue(enemies().size < 5);
        for (Enemy enemy : enemies())
            assertTrue(enemy.getX() >= right);
        // Four seconds later the attack button is back and the rage is spent.
        seconds(4);
        assertNotNull(find("AttackButton"));
        assertFalse(rage.isComplete());
    }

    @Test
    public void lowHpWarnsAndAnUnpaidReviveEndsInFailureWithTheKillsRewards() {
        battle(9);
        int gold = GameData.getGold(), crystal = GameData.getWealth().getConsumeX();
        near();
        tap("SkillButton4");
        // Kills are counted from a start of six enemies, minus those the skill left.
        int kills = 6 - enemies().size;
        assertTrue(kills > 0);
        // A particle in the HUD marks the low-hp warning, and the hero's bar must then be below
        // 30%.
        await(() -> of(GameUI.getGameUI(), GameParticle.class) != null);
        assertTrue(bar(1).getPercent() < 0.3f);
        await(() -> find("复活") != null);
        tap("复活");
        // Without Play.paid() the revive only sends pay 4; the tap at (580, 420) then brings up
        // the failure screen.
        assertEquals("pay 4", Play.sdk());
        tap(580, 420);
        assertNotNull(find("返回"));
        // Each kill must pay 165 gold and 25 crystals; with 2 kills that is 330 and 50.
        assertEquals(gold + kills * 165, GameData.getGold());
        assertEquals(crystal + kills * 25, GameData.getWealth().getConsumeX());
        tap("返回");
        assertNotNull(find("进入关卡"));
        assertNull(GameUI.getGameUI());
    }

    @Test
    public void aPaidReviveFillsTheHpAndTheBattleGoesOn() {
        battle(10);
        // Play.paid() before the loss makes the revive's payment go through. The prompt closes,
        // the hero's bar is full, the last enemy keeps moving, and the hero must fall again later.
        Play.paid();
        await(() -> find("复活") != null);
        tap("复活");
        assertNull(find("复活"));
        assertEquals(1, bar(1).getPercent(), 0);
        float x = enemies().peek().getX();
        frames(30);
        assertNotEquals(x, enemies().peek().getX());
        await(() -> find("复活") != null);
    }

    @Test
    public void withoutTheSdkALossShowsTheFailureAtOnce() {
        // With nosdk=1 the loss shows no revive offer, and returning also resets the camera
        // offset.
        battle(10, "nosdk=1");
        await(() -> find("返回") != null);
        assertNull(find("复活"));
        tap("返回");
        assertEquals(0, Tools.setOffX, 0);
        assertNotNull(find("进入关卡"));
    }

    @Test
    public void aClearedWaveShowsGoUntilTheHeroWalksOn() {
        battle(1);
        // The first GImage under the HUD is the go marker. It is hidden at the start and shown
        // once the wave is cleared. It hides again after the hero walks 100 frames, and the next
        // wave has three enemies.
        GImage go = of(GameUI.getGameUI(), GImage.class);
        assertFalse(go.isVisible());
        fight(() -> go.isVisible());
        assertNull(of(GameUI.getGameUI(), ReceiveGroup.class)); // no drop box in rank 1
        walk(1, 100);
        assertFalse(go.isVisible());
        assertEquals(3, enemies().size);
    }

    @Test
    public void theFirstClearedWaveOfRankThreeDropsABox() {
        battle(3);
        // Tapping the drop box collects 300 extra gold and removes the box.
        fight(() -> of(GameUI.getGameUI(), ReceiveGroup.class) != null);
        tap(580, 420);
        assertEquals(300, GameLogic.getExtraGold());
        assertNull(of(GameUI.getGameUI(), ReceiveGroup.class));
    }

    @Test
    public void theBossEntersThenItsHpBarFalls() {
        battle(3);
        // After the boss appears, 2.2 seconds bring the camera to it while the banner shows and
        // the attack button is hidden. After 2.2 more, the banner is gone, HUD child 2 (the boss's
        // bar) is visible and the music has switched.
        fight(() -> GameLogic.getEnemyBoss() != null);
        seconds(2.2f);
        assertTrue(GameLogic.getEnemyBoss().getRight() <= Tools.setOffX + GameStage.WIDTH); // the camera went to see it
        assertNotNull(find("BOSS来袭"));
        assertNull(find("AttackButton"));
        seconds(2.2f);
        assertNull(find("BOSS来袭"));
        assertTrue(GameUI.getGameUI().getChildren().get(2).isVisible());
        assertEquals("bgm_boss.mp3", GameScreen.music);
        fight(() -> bar(2).getPercent() < 1);
    }

    @Test
    public void aWinOfATypeTwoRankPaysTheHeroThatFoughtTheBoxAndTheFirstClearBonusOnce() {
        // Alien 2 is unlocked and chosen after a launch, so start is called directly; battle would
        // launch again.
        Play.launch(true);
        GameData.unlockAlien(2);
        GameData.setCurrentAlien(2);
        start(4);
        int gold = GameData.getGold(), crystal = GameData.getWealth().getConsumeX();
        fight(() -> find("继续") != null);
        assertEquals(gold + 3240 + 400, GameData.getGold()); // and the drop box's 400
        assertEquals(crystal + 400, GameData.getWealth().getConsumeX());
        assertEquals(5, GameData.getAlienData(2).getLevel()); // 1200 exp
        assertEquals(1, GameData.getAlienData(0).getLevel());
        assertEquals(5, GameData.getRankOpen());
        assertNotNull(find("时间达成"));
        // Collecting the time goal adds no more gold: the total stays at gold + 3640.
        tap("领取");
        assertNull(find("领取"));
        assertEquals(gold + 3640, GameData.getGold());
        tap("继续");
        assertNotNull(find("进入关卡"));
        // Back in the menu, the tap at (580, 425) adds 200 more crystals, 600 in all. Relaunching
        // then checks that gold and level were saved.
        tap(580, 425);
        assertEquals(crystal + 600, GameData.getWealth().getConsumeX());
        launch();
        assertEquals(gold + 3640, GameData.getGold());
        assertEquals(5, GameData.getAlienData(2).getLevel());
    }

    @Test
    public void aBoughtAlienThreeStaysAfterAWinAndTheFirstClearBooksAreSaved() {
        Play.launch(true, "multiPag=3");
        Play.paid();
        // The menu offer at (504, 335) is bought with payments on; afterwards Teaching.getTryOut()
        // reads 4.
        tap(504, 335);
        seconds(1);
        Play.pause();
        tap(504, 335);
        seconds(1);
        tap("角色升级");
        tap("购买");
        assertEquals(4, Teaching.getTryOut());
        start(5);
        fight(() -> find("继续") != null);
        assertEquals(1, com.selrelio.gameLogic.ui.GameSuccess.isLuck);
        assertNull(find("购买")); // the offer is ChoiceGift's, empty without a menu gift, not the summon
        assertTrue(GameData.getAlienData(3).isUnlock());
        assertEquals(4, GameData.getAlienData(3).getLevel()); // 700 exp
        tap("继续");
        // The menu tap at (580, 425) collects the first clear's books: five of type 3, still there
        // after a relaunch.
        tap(580, 425);
        assertEquals(5, GameData.getExpBook(3).getNumber());
        launch();
        assertEquals(5, GameData.getExpBook(3).getNumber());
        assertTrue(GameData.getAlienData(3).isUnlock());
    }

    @Test
    public void theLastTrialOfAlienThreeFightsAndItsWinEndsIt() {
        // The third launch value is one below Teaching.TRY. Alien 3 is chosen by two taps at (90,
        // 250) and tried from its dialog before the battle.
        Play.launch(new int[]{10, 28, Teaching.TRY - 1, 0});
        tap("进入关卡");
        tap("关卡1");
        tap(90, 250);
        tap(90, 250);
        tap("体验");
        tap("领取");
        assertNull(find("体验"));
        tap("出战");
        // Entering through its own taps skips start, so face is set here.
        face = 1;
        fight(() -> find("继续") != null);
        // The win's exp still raises alien 3 to level 3, but it stays locked; the role screen then
        // offers the summon and no trial.
        assertEquals(3, GameData.getAlienData(3).getLevel()); // 300 exp
        assertFalse(GameData.getAlienData(3).isUnlock());
        tap("继续");
        tap(580, 425);
        tap("角色");
        tap(90, 250);
        tap(90, 250);
        assertNotNull(find("召唤"));
        assertNull(find("体验"));
    }

    @Test
    public void aBoughtPassOfferDoublesTheRewardsOnCollect() {
        // With multiPag=3 and payments on, the tap at (580, 420) takes the win's offer and sets
        // isLuck to 2. Collecting then pays the 3240 twice but the box's 400 once: gold + 6480 +
        // 400.
        battle(4, "multiPag=3");
        Play.paid();
        int gold = GameData.getGold();
        fight(() -> find("继续") != null);
        tap(580, 420);
        assertEquals(2, com.selrelio.gameLogic.ui.GameSuccess.isLuck);
        tap("领取");
        assertEquals(gold + 2 * 3240 + 400, GameData.getGold()); // the box's gold once
    }

    @Test
    public void missedGoalsShowAsMissed() {
        battle(3);
        fight(() -> of(GameUI.getGameUI(), GImage.class).isVisible());
        // After the wave is cleared, 151 idle seconds pass, so the time goal must be missed. The
        // hp goal's label depends on whether the hero's bar is at least half full.
        seconds(151);
        fight(() -> find("继续") != null);
        assertNotNull(find("时间未达成"));
        assertNotNull(find(bar(1).getPercent() >= 0.5f ? "血量达成" : "血量未达成"));
    }

    @Test
    public void theTrialOfferComesBeforeTheWinInRankTwo() {
        Play.launch(new int[]{10, 28, 0, 0}, "multiPag=1");
        start(2);
        // With multiPag=1 and a third launch value of 0, clearing the enemies once the boss is up
        // puts a ReceiveGroup on the top layer a second later, before any continue button. Tapping
        // (572, 370) lets the win screen follow two seconds later.
        fight(() -> GameLogic.getEnemyBoss() != null && enemies().size == 0);
        seconds(1);
        assertTrue(GameStage.getLayer(GameLayer.top).getChildren().peek() instanceof ReceiveGroup);
        assertNull(find("继续"));
        tap(572, 370);
        seconds(2);
        assertNotNull(find("继续"));
    }

    @Test
    public void thePausePanelHoldsTheBattleUntilResumed() {
        battle(1);
        frames(60);
        // The pause button at (815, 35) freezes the first enemy for 60 frames; continue lets it
        // walk left again, to a smaller x.
        tap(815, 35);
        float x = enemies().first().getX();
        frames(60);
        assertEquals(x, enemies().first().getX(), 0);
        tap("继续");
        assertTrue(enemies().first().getX() < x);
    }

    @Test
    public void theAdOfferHoldsTheBattleAndDoublesTheAttack() {
        // With adSubPay=1 the ad offer holds the battle until it is watched. It sets doubleAttack
        // to 2, so one attack now kills a rank-4 enemy that took two hits before.
        battle(4, "adSubPay=1");
        float x = enemies().first().getX();
        frames(60);
        assertEquals(x, enemies().first().getX(), 0);
        tap("看广告");
        assertEquals(2, GameScreen.doubleAttack);
        near();
        tap("AttackButton");
        assertEquals(4, enemies().size);
    }
}
