/*
 * Opens PopUp's gift and ad windows from the menu, role screen and shop. It checks which controls
 * each layout shows, what a refusal leads to, and what gold, diamonds or aliens a paid or
 * ad-watched offer grants. Layouts are chosen per launch through multiPag, and payments go through
 * only after Play.paid(). A fresh launch holds 2000 gold, as the refusal test asserts.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.find;
import static com.badlogic.gdx.backends.android.GdxHost.seconds;
import static com.badlogic.gdx.backends.android.GdxHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.Teaching;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PopUp's gift and ad windows, reached where the game puts them. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * The order here sets the order of the labels in the expected strings.
     */
    static final String[] CONTROLS = {"购买", "取消", "关闭", "确定", "领取"};

    /** Price type 2 writes the price as text. */
    static boolean priceText(Group group) {
        // Depth-first search for any GTextActor.
        for (Actor actor : group.getChildren())
            if (actor instanceof GTextActor || actor instanceof Group && priceText((Group) actor))
                return true;
        return false;
    }

    @Test
    public void eachLayoutPlacesItsControls() {
        String[] expected = {"购买 取消", "关闭 确定 领取", "购买 关闭", "购买 关闭 确定", "购买 关闭", "购买 关闭"};
        // Each layout relaunches and opens the limited box, waiting 2.1 seconds. The labels found
        // are joined in CONTROLS order and compared. Layout 2 also uses price type 2, and in
        // layout 1 a tap at (60, 60), away from every label, sends pay 1.
        for (int layout = 0; layout < 6; layout++) {
            Play.launch(true, "multiPag=" + layout, "priceType=" + (layout == 2 ? 2 : 0));
            tap("限时宝箱");
            seconds(2.1f);
            StringBuilder shown = new StringBuilder();
            for (String control : CONTROLS)
                if (find(control) != null)
                    shown.append(shown.length() > 0 ? " " : "").append(control);
            assertEquals("layout " + layout, expected[layout], shown.toString());
            if (layout == 2)
                assertTrue(priceText(GameStage.getLayer(GameLayer.max)));
            if (layout == 1) {
                tap(60, 60);
                assertEquals("pay 1", Play.sdk());
            }
        }
    }

    @Test
    public void firstRefusalIsOfferedOnceThenCancelCloses() {
        Play.launch(true, "multiPag=2");
        tap("限时宝箱");
        // The first close offers a cancel and marks isOneGif, and cancel closes both. The second
        // time, close closes at once, and gold stays at 2000.
        tap("关闭");
        assertTrue(Teaching.isOneGif());
        tap("取消");
        assertNull(find("取消"));
        assertNull(find("关闭"));
        Play.pause();
        tap("限时宝箱");
        tap("关闭");
        assertNull(find("取消"));
        assertEquals(2000, GameData.getGold());
    }

    @Test
    public void paidSummonFromTheMenuUnlocksItsAlien() {
        Play.launch(true, "multiPag=3");
        Play.paid();
        // Buying the menu offer at (840, 335) with payments on unlocks alien 2 and removes its
        // lock2 actor.
        tap(840, 335);
        seconds(1);
        Play.pause();
        tap(840, 335);
        seconds(1);
        tap("角色升级");
        tap("购买");
        assertTrue(GameData.getAlienData(2).isUnlock());
        assertNull(find("lock2"));
    }

    @Test
    public void summonFromTheRoleScreenRefusedThenPaidOrAlienOneForGold() {
        Play.launch(true, "multiPag=3");
        tap("角色");
        tap("确定");
        tap(90, 250);
        tap("召唤");
        tap("确定");
        assertNotNull(find("召唤"));
        tap(390, 250);
        tap(390, 250);
        // Gold is set to 29999, one short, so summoning alien 1 offers a purchase. Adding 1001
        // makes 31000, and the gold summon leaves 1000, so it costs 30000.
        GameData.getWealth().addGold(29999 - GameData.getGold());
        tap("召唤");
        assertNotNull(find("购买"));
        tap("确定");
        assertFalse(GameData.getAlienData(1).isUnlock());
        GameData.getWealth().addGold(1001);
        Play.pause();
        tap("召唤");
        assertTrue(GameData.getAlienData(1).isUnlock());
        assertEquals(1000, GameData.getGold());
        tap(90, 250);
        tap(90, 250);
        Play.paid();
        tap("召唤");
        tap("购买");
        assertTrue(GameData.getAlienData(4).isUnlock());
    }

    @Test
    public void alienThreeIsTriedWithoutAnAdFromTheRoleScreen() {
        // From the role screen, alien 3's trial unlocks it without an ad and sets the trial count
        // to 1.
        Play.launch(new int[]{10, 28, 0, 0});
        tap("角色");
        tap(90, 250);
        tap(90, 250);
        tap("体验");
        tap("领取");
        assertTrue(GameData.getAlienData(3).isUnlock());
        assertEquals(1, Teaching.getTryOut());
        assertNull(find("体验"));
    }

    @Test
    public void newbieLimitedAndSuperGiftsGrantWhenPaid() {
        Play.launch(true);
        Play.paid();
        // Each paid gift adds gold: the newbie box 5000, to 7000; the limited box 30000, to 37000;
        // the super gift 20000, to 57000. The newbie button is gone after its purchase.
        tap("新手宝箱");
        tap("购买");
        assertTrue(Teaching.isGifBuy());
        assertNull(find("新手宝箱"));
        assertEquals(7000, GameData.getGold());
        tap("限时宝箱");
        tap("购买");
        assertEquals(37000, GameData.getGold());
        tap("角色");
        tap("超人大礼包");
        tap("购买");
        assertEquals(57000, GameData.getGold());
    }

    @Test
    public void adBoxesRewardAWatchedAd() {
        // With adSubPay=1 the buy asks for an ad; watching it gives 2000 gold, then 50 diamonds.
        Play.launch(true, "adSubPay=1");
        tap("商店");
        tap("金币大宝箱");
        tap("购买");
        tap("看广告");
        assertEquals(4000, GameData.getGold());
        tap("钻石大宝箱");
        tap("购买");
        tap("看广告");
        assertEquals(50, GameData.getWealth().getDiamond());
    }
}
