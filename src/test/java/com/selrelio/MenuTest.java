/*
 * Drives the main menu by taps under Robolectric and checks the outcome in GameData and in which
 * named actors are visible. Each test starts through Play.launch, either as a new player or as one
 * past the guide, optionally with config settings, and taps buttons by actor name or by screen
 * point. The game's singletons outlive a launch, so a test that taps the same control again soon
 * after calls Play.pause to get past the buttons' 0.4 s double-tap guard.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.dump;
import static com.badlogic.gdx.backends.android.GdxHost.find;
import static com.badlogic.gdx.backends.android.GdxHost.frames;
import static com.badlogic.gdx.backends.android.GdxHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.GdxHost;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameUI;
import com.selrelio.gameLogic.ui.MainUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu and the screens it opens, by taps. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void newInstallShowsTheMenuWithTheGuideOnEnter() {
        Play.launch(false);
        for (String button : new String[]{"进入关卡", "角色升级", "技能升级", "设置", "商店", "宇宙火花", "绝技", "角色"})
            assertNotNull(button, find(button));
        // The top layer's first visible entry must be the guide's highlight centred at 645,424,
        // the same point TeachTest follows first on a new install.
        assertTrue(dump(), dump().contains("top: [引导 645,424]"));
    }

    @Test
    public void carouselSelectsTheAlienAndItsStats() {
        Play.launch(true);
        // A tap at the right of the carousel selects alien 1, and the 30 frames let the menu
        // settle before the id and actors are checked.
        tap(840, 335);
        frames(30);
        assertEquals(1, GameData.getCurrentAlienId());
        assertNotNull(find("alien1"));
        assertNotNull(find("lock1"));
        tap("角色升级");
        // With locked alien 1 selected, role upgrade only shows a tip.
        assertNotNull(find("tip"));
        tap(504, 335);
        frames(30);
        assertEquals(0, GameData.getCurrentAlienId());
    }

    @Test
    public void enterOpensOnlyOpenRanksThenTheRoleScreenWithItsBattle() {
        // The setting goes into FeePay's config before the game is created, so the game reads it
        // at start.
        Play.launch(true, "multiPag=3");
        tap("进入关卡");
        assertFalse(MainUI.getMainUI().isVisible());
        tap("关卡2");
        assertNotNull(find("tip"));
        // Rank 2 is not open, so its tap shows a tip and no battle button.
        assertNull(find("出战"));
        tap("关卡1");
        assertNotNull(find("出战"));
        tap("关闭");
        tap("返回");
        assertTrue(MainUI.getMainUI().isVisible());
        // 进入关卡 was tapped well under 0.4 s of wall time ago, so without this pause the tap would
        // be ignored.
        Play.pause();
        tap("进入关卡");
        tap("关卡1");
        tap(390, 250);
        tap(390, 250);
        tap("出战"); // locked alien 2 is summoned instead
        // Choosing locked alien 2 and pressing battle leads to the purchase offer and starts no
        // battle, since the game UI is never built.
        assertNotNull(find("购买"));
        assertNull(GameUI.getGameUI());
    }

    @Test
    public void roleUpgradeUsesExpBooksAndReturnsToTheMenu() {
        Play.launch(true);
        GameData.getExpBook(0).setNumber(3);
        tap("角色升级");
        tap("使用0");
        tap("使用0");
        tap("使用0");
        // Each tap spends one book, and three taps bring the level to 3 and empty the stack of 3.
        assertEquals(3, GameData.getCurrentAlien().getLevel());
        assertEquals(0, GameData.getExpBook(0).getNumber());
        tap("关闭");
        assertTrue(MainUI.getMainUI().isVisible());
    }

    @Test
    public void lockedRoleUpgradeOpensTheSummonOrTheGoldUnlock() {
        Play.launch(true, "multiPag=3");
        tap(840, 335);
        GdxHost.seconds(1);
        Play.pause();
        tap(840, 335);
        frames(30);
        tap("角色升级");
        assertNotNull(find("购买"));
        // A second launch rewrites the guide record and reapplies the setting. Gold and unlocks
        // are checked afterwards against the values this run produces.
        Play.launch(true, "multiPag=3");
        GameData.getWealth().addGold(30000);
        tap(840, 335);
        frames(30);
        tap("角色升级");
        assertTrue(GameData.getAlienData(1).isUnlock());
        assertEquals(2000, GameData.getGold());
        assertNull(find("lock1"));
        // A plain relaunch keeps the saved record, which proves the unlock and the gold balance
        // were persisted.
        GdxHost.launch();
        assertTrue(GameData.getAlienData(1).isUnlock());
        assertEquals(2000, GameData.getGold());
    }

    @Test
    public void skillAndPowerButtonsRaiseASkillForGold() {
        Play.launch(true);
        tap("绝技");
        tap("升级1");
        assertEquals(2, GameData.getCurrentAlien().getSkills().get(1).getLevel());
        assertEquals(1000, GameData.getGold());
        tap("升级1");
        assertEquals(2, GameData.getCurrentAlien().getSkills().get(1).getLevel());
        tap("关闭");
        tap("技能升级");
        assertNotNull(find("升级4"));
    }

    @Test
    public void sparkTowerChargesWithCrystals() {
        Play.launch(true);
        // Charging costs 200 crystals here: 250 becomes 50. The second charge, with only 50 left,
        // leaves the level at 1.
        GameData.getWealth().setConsumeX(250);
        int hp = GameData.getCurrentAlien().getHp();
        tap("宇宙火花");
        tap("充能");
        assertEquals(1, GameData.getLockLevel());
        assertEquals(50, GameData.getWealth().getConsumeX());
        assertTrue(GameData.getCurrentAlien().getHp() > hp);
        tap("充能");
        assertEquals(1, GameData.getLockLevel());
    }

    @Test
    public void roleButtonOpensTheRoleScreenWithoutBattle() {
        Play.launch(true);
        tap("角色");
        assertNotNull(find("升级"));
        assertNull(find("出战"));
        // A tap at this point of the role screen selects alien 1, which is locked, so a summon
        // button shows.
        tap(390, 250);
        assertEquals(1, GameData.getCurrentAlienId());
        assertNotNull(find("召唤"));
    }

    @Test
    public void setupTogglesSoundAndShopShowsItsTabs() {
        Play.launch(true);
        tap("设置");
        tap("声音");
        assertFalse(com.selrelio.core.util.GSound.isSound);
        tap("关闭");
        tap("商店");
        tap("金币大宝箱");
        // No test here calls Play.paid, so the purchase answers unpaid and its button stays on
        // screen.
        tap("购买");
        assertNotNull(find("购买"));
        // With nosdk=1 the shop button is gone and alien 4 starts unlocked.
        Play.launch(true, "nosdk=1");
        assertNull(find("商店"));
        assertTrue(GameData.getAlienData(4).isUnlock());
    }

    @Test
    public void signInGivesTheDaysGoldOnce() {
        Play.launch(true);
        // Play.launch closed the day's sign-in window, so this point reopens it.
        tap(490, 110);
        tap("签到");
        assertEquals(3000, GameData.getGold());
        assertEquals(1, GameData.getSignDay());
        // Once the day is signed, reopening shows no sign-in button.
        tap(490, 110);
        assertNull(find("签到"));
    }

    @Test
    public void freeGiftAndGoldAdsCountFiveViewsADay() {
        Play.launch(true, "adSubPay=1", "bestirAd=1");
        for (int i = 0; i < 5; i++) {
            tap("免费礼包");
            tap(45, 90);
            Play.pause();
        }
        assertEquals(100, GameData.getWealth().getDiamond());
        assertEquals(7000, GameData.getGold());
        assertNull(find("免费礼包"));
        assertTrue(GameData.isDailyADGiftclose());
    }
}
