/*
 * Negative-button handler for the dialog from PushMessage.showDialog. When the host activity is
 * LiberA, matched by class name ignoring case, it finishes that activity. On any other host the
 * click only closes the dialog.
 */
package com.brisania.push;

import android.app.Activity;
import android.content.DialogInterface;

import com.theme.ilauncher.LiberA;

class CancelListener implements DialogInterface.OnClickListener
{
    final PushMessage pushMessage;
    private final Activity context;

    CancelListener(final PushMessage pushMessage, final Activity context) {
        this.pushMessage = pushMessage;
        this.context = context;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (this.context.getClass().getName().equalsIgnoreCase(LiberA.class.getName())) {
            this.context.finish();
        }
    }
}
