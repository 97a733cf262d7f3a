/*
 * Wraps the pay SDK object set through setPay, and every other method needs it set first. A
 * purchase returns its result synchronously, and that result goes to GMessage as success or fail.
 * Ads, banner and config pass straight through, and each activity lifecycle callback becomes a
 * named lifecycle call on the SDK.
 */
package com.selrelio;

import android.content.Intent;

import com.selrelio.core.message.GMessage;

/** The game's glue to the pay SDK: purchases, ads, settings and the activity's lifecycle. */
public class PayManage {
    private FeePay pay;

    public void setPay(FeePay pay) {
        this.pay = pay;
    }

    public void init() {
        pay.init();
    }

    public String getConfig(String key) {
        return pay.getConfig(key);
    }

    /** The SDK's answer goes to the purchase the game is waiting on. */
    public void pay(int payIndex) {
        // GMessage's answer clears the notice waiting on this purchase and posts the callback to
        // the game's thread.
        if (pay.pay(payIndex))
            GMessage.sendSuccess();
        else
            GMessage.sendFail();
    }

    public boolean showAD(int adId) {
        return pay.showAD(adId);
    }

    public void banner(boolean show) {
        pay.banner(show);
    }

    public void exitGame() {
        xuerem.exitGame();
    }

    public void moreGame() {
        xuerem.moreGame();
    }

    public void pauseGame() {
        pay.pauseGame();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pay.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        pay.lifecycle("destroy");
    }

    public void onNewIntent(Intent intent) {
        pay.lifecycle("newIntent");
    }

    public void onPause() {
        pay.lifecycle("pause");
    }

    public void onRestart() {
        pay.lifecycle("restart");
    }

    public void onResume() {
        pay.lifecycle("resume");
    }

    public void onStart() {
        pay.lifecycle("start");
    }

    public void onStop() {
        pay.lifecycle("stop");
    }
}
