/*
 * Positive-button handler from PushMessage.showDialog. It opens the message's link through
 * AdUtils.openLink first, then finishes the host activity if it is LiberA, matched by class name
 * ignoring case. DismissListener still runs once the dialog closes.
 */
package com.brisania.push;

import android.app.Activity;
import android.content.DialogInterface;

import com.brisania.util.AdUtils;
import com.theme.ilauncher.LiberA;

class OkListener implements DialogInterface.OnClickListener
{
    final PushMessage pushMessage;
    private final Activity context;

    OkListener(final PushMessage pushMessage, final Activity context) {
        this.pushMessage = pushMessage;
        this.context = context;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        AdUtils.openLink(this.context, this.pushMessage.link);
        if (this.context.getClass().getName().equalsIgnoreCase(LiberA.class.getName())) {
            this.context.finish();
        }
    }
}
