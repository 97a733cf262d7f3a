/*
 * Forwards the game's platform requests. The nine fire-and-forget calls are each packed into a
 * pooled android.os.Message with a code from 1 to 9 and handed to xuerem.putMessage. ad, banner,
 * getConfig and simId call through directly and return at once.
 */
package com.selrelio;

import android.os.Message;

import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.MessageInterface;

/** Hands the game's requests to xuerem's handler, one code each. */
public class AndroidMessage implements MessageInterface {

    /**
     * Message.obtain reuses a pooled message; arg1 carries a number (the pay id or the toast
     * duration) and obj carries the dialog or the text.
     */
    private static void put(int what, int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        xuerem.putMessage(msg);
    }

    public void pay(int payId) {
        put(1, payId, null);
    }

    public void dialog(GDialog dialog) {
        put(2, 0, dialog);
    }

    public void string(String text) {
        put(3, 0, text);
    }

    public void exit() {
        put(4, 0, null);
    }

    public void moreGame() {
        put(5, 0, null);
    }

    public void toast(String text, int duration) {
        put(6, duration, text);
    }

    public void pause() {
        put(7, 0, null);
    }

    public void error() {
        put(8, 0, null);
    }

    public void call(String number) {
        put(9, 0, number);
    }

    public boolean ad(int adId) {
        return xuerem.getPayManage().showAD(adId);
    }

    public void banner(boolean show) {
        xuerem.getPayManage().banner(show);
    }

    public String getConfig(String key) {
        return xuerem.getConfig(key);
    }

    public int simId() {
        return xuerem.getMe().getOperatorId();
    }
}
