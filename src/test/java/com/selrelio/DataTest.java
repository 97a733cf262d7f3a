/*
 * Tests the save and the data rules. Codes are redeemed through the dialog and a relaunch checks
 * that the results persist; exp levelling is checked on an AlienData. redeem types into the
 * EditText that edit finds and returns the message of the dialog that answers.
 */
package com.selrelio;

import static com.badlogic.gdx.backends.android.GdxHost.frames;
import static com.badlogic.gdx.backends.android.GdxHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.GdxHost;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The save and the data rules. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /** Types a code in the activation code's dialog and tells what the game answers. */
    static String redeem(String code) {
        Play.pause();
        // The button at (810, 175) opens the code dialog; after OK, three frames pass before the
        // answer dialog is read.
        tap(810, 175);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        edit(input.getWindow().getDecorView()).setText(code);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(3);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static EditText edit(View view) {
        // Depth-first over the view tree, returning the first EditText or null.
        if (view instanceof EditText)
            return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = edit(((ViewGroup) view).getChildAt(i));
            if (edit != null)
                return edit;
        }
        return null;
    }

    @Test
    public void codesRedeemOnceAndTheSaveSurvivesARestart() {
        Play.launch(true);
        // The lowercase code redeems because codes are trimmed and upper-cased. The same code
        // again reads as used, and an unknown one as invalid.
        assertEquals("兑换成功", redeem("gift2026"));
        assertEquals("兑换码已使用", redeem("GIFT2026"));
        assertEquals("兑换码无效", redeem("NOPE"));
        tap("角色升级");
        tap("使用0");
        // After a book is used and the game relaunched, gold, diamonds, crystals, books, the level
        // and the used code must all come back from the save.
        GdxHost.launch();
        assertEquals(7000, GameData.getGold());
        assertEquals(50, GameData.getWealth().getDiamond());
        assertEquals(500, GameData.getWealth().getConsumeX());
        assertEquals(4, GameData.getExpBook(0).getNumber());
        assertEquals(2, GameData.getCurrentAlien().getLevel());
        assertEquals("兑换码已使用", redeem("GIFT2026"));
        assertEquals(7000, GameData.getGold());
    }

    @Test
    public void expRaisesTheLevelAtEachNeedUpToTheCap() {
        Play.launch(true);
        AlienData alien = GameData.getAlienData(0);
        // 299 exp gives level 2 with 199 left, so level 1 needs 100. One more makes 200, reaching
        // level 3 with 0 left. A huge amount stops at MAX_LEVEL with exp 0.
        alien.addExp(299);
        assertEquals(2, alien.getLevel());
        assertEquals(199, alien.getExp());
        alien.addExp(1);
        assertEquals(3, alien.getLevel());
        assertEquals(0, alien.getExp());
        alien.addExp(1000000);
        assertTrue(alien.isMaxLevel());
        assertEquals(AlienData.MAX_LEVEL, alien.getLevel());
        assertEquals(0, alien.getExp());
    }
}
