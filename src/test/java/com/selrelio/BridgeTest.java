/*
 * Checks the bridge between the game and Android under Robolectric in both directions. Game taps
 * must raise Android dialogs, intents and toasts, and lifecycle, telephony and file state on the
 * Android side must reach the game. Dialogs are read through ShadowAlertDialog's latest one, so
 * tests reset it wherever a later step must show that no dialog appeared. Strings from Play.sdk()
 * are compared with the pause, resume and pay requests.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.activity;
import static com.badlogic.gdx.backends.android.GdxHost.find;
import static com.badlogic.gdx.backends.android.GdxHost.frames;
import static com.badlogic.gdx.backends.android.GdxHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.StoreUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The game's requests to Android through xuerem's handler, and Android's answers. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The title of the latest AlertDialog, as a string.
     */
    static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void exitButtonAndBackKeyAskToExitOnlyFromTheMenu() {
        Play.launch(true);
        // The exit button at (818, 40) opens a dialog titled exit. The back key on the menu asks
        // for confirmation, and two frames pass before each check.
        tap(818, 40);
        assertEquals("退出", title());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Reset so the final null check only sees what the back key raises once the rank list is
        // open.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        frames(2);
        assertEquals("确认退出游戏", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.reset();
        tap("进入关卡");
        activity.onBackPressed();
        frames(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void battlePauseReachesTheSdkAndItsQuitAsksADialog() {
        BattleTest.battle(1);
        tap(815, 35);
        assertEquals("pause", Play.sdk());
        tap("返回主菜单");
        assertEquals("退出战斗", title());
        // Cancelling the quit dialog keeps the battle, so the menu stays hidden; confirming it
        // shows the menu.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(2);
        assertFalse(MainUI.getMainUI().isVisible());
        Play.pause();
        tap("返回主菜单");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(2);
        assertTrue(MainUI.getMainUI().isVisible());
    }

    @Test
    public void moreGamesAndHotlineOpenTheirIntentsUnlessSwitchedOff() {
        Play.launch(true);
        // (810, 250) starts a view intent, and (810, 105) leads to a dial button that starts a
        // dial intent. getNextStartedActivity consumes each intent, so the final null shows that
        // moreGame=0 and an empty hotline start nothing.
        tap(810, 250);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        tap(810, 105);
        tap("拨打");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        Play.launch(true, "moreGame=0", "hotline=");
        tap(810, 250);
        tap(810, 105);
        assertNull(find("拨打"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledCodeIsToasted() {
        Play.launch(true);
        tap(810, 175);
        // Cancelling the code dialog answers with a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(3);
        assertEquals("取消兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableSaveBringsTheErrorDialog() throws IOException {
        // A one-byte record1 in the files directory cannot be read as a save, so the launch shows
        // the error dialog.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record1");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        Play.launch(true);
        assertEquals("错误", title());
    }

    @Test
    public void settingsLifecycleAndOperatorReachTheGame() {
        Play.launch(true);
        // The launch sends resume to the sdk. With no SIM the id is -1; once the shadow reports a
        // ready SIM and a subscriber id, it becomes 2.
        assertEquals("resume", Play.sdk());
        assertEquals(1, GMain.kbz1);
        assertEquals(-1, GMessage.simId());
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSubscriberId("460011234567890");
        assertEquals(2, GMessage.simId());
    }

    @Test
    public void aNewInstanceAfterTheGameCameBackFromTheBackgroundBuildsTheGame() {
        Play.launch(true);
        // Stopping and restarting the activity before a second launch must not finish it.
        activity.onStop();
        activity.onRestart();
        activity.onStart();
        Play.launch(true);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseIsAnsweredOnceUnpaidUnlessATestPaysIt() {
        Play.launch(true, "multiPag=3");
        // isLuck starts at 1 so the test can see a paid purchase set it to 2.
        GameSuccess.isLuck = 1;
        tap("商店");
        Dialog none = ShadowAlertDialog.getLatestDialog();
        // Unpaid, the buy sends pay 1 and the store keeps its buy button. A later success callback
        // grants nothing: gold stays at 2000 and no new dialog opens.
        tap("购买");
        assertTrue(Play.sdk().startsWith("pay 1"));
        assertTrue(find("购买").getParent() instanceof StoreUI);
        GMessage.sendSuccess();
        frames(2);
        assertEquals(2000, GameData.getGold());
        assertSame(none, ShadowAlertDialog.getLatestDialog());
        Play.paid();
        tap("关闭");
        Play.pause();
        tap("商店");
        tap("购买");
        // Paid, gold rises by 30000 when the request was pay 16, matching PayItem's row 16, and by
        // 50000 otherwise.
        assertEquals(2000 + (Play.sdk().equals("pay 16") ? 30000 : 50000), GameData.getGold());
        assertEquals(2, GameSuccess.isLuck);
    }
}
