/*
 * Dismiss handler set in PushMessage.showDialog. It runs however the dialog closes, including
 * after either button. It finishes the host activity only when that activity is LiberA, matched by
 * class name ignoring case.
 */
package com.brisania.push;

import android.app.Activity;
import android.content.DialogInterface;

import com.theme.ilauncher.LiberA;

class DismissListener implements DialogInterface.OnDismissListener
{
    final PushMessage pushMessage;
    private final Activity context;

    DismissListener(final PushMessage pushMessage, final Activity context) {
        this.pushMessage = pushMessage;
        this.context = context;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.context.getClass().getName().equalsIgnoreCase(LiberA.class.getName())) {
            this.context.finish();
        }
    }
}
