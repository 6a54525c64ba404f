/*
 * Defers showing a prepared alert dialog until a thread runs it, typically when it is posted to
 * the UI thread. The message is kept in a field, but run only shows the dialog.
 */
package com.brisania.push;

import android.app.AlertDialog;

/**
 * Shows a message dialog on the UI thread.
 */
class ShowDialogRunnable implements Runnable
{
    final PushMessage pushMessage;
    private final AlertDialog dialog;

    ShowDialogRunnable(final PushMessage pushMessage, final AlertDialog dialog) {
        this.pushMessage = pushMessage;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
