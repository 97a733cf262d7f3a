package com.selrelio;

import com.selrelio.core.message.GDialog;

class xuerem$9$1 implements Runnable {
    final xuerem$9 outer;
    final GDialog dialog;

    xuerem$9$1(xuerem$9 outer, GDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Calls the captured dialog's positive action when this runnable runs.
        dialog.positive();
    }
}
