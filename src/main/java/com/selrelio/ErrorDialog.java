/*
 * Builds the fixed error alert; the listener set beforehand runs after its one button has closed
 * it.
 */
package com.selrelio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** The error notice: one confirm button, not cancelable. */
public class ErrorDialog {
    public interface PositiveListener {
        void positive();
    }

    private final Context context;
    private PositiveListener listener;

    public ErrorDialog(Context context) {
        this.context = context;
    }

    public void setPositiveButtonClickListener(PositiveListener listener) {
        this.listener = listener;
    }

    public Dialog create() {
        // Not cancelable, so the back key or an outside tap can't close it; only the button does.
        return new AlertDialog.Builder(context).setTitle("错误").setMessage("游戏出现错误，请重新启动")
                .setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs; with no listener set,
                        // the tap only closes it.
                        dialog.dismiss();
                        if (listener != null)
                            listener.positive();
                    }
                }).create();
    }
}
