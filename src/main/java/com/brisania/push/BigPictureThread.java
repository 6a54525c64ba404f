/*
 * Builds and posts a big-picture notification for a PushMessage on its own thread, so the image
 * loads in ImageLoader.load run there and not on the caller's thread. run() copies the caller's
 * intent extras into a new intent for LiberA and loads the small logo from imageUrl and the large
 * picture from bigImageUrl. It posts a BigPictureStyle notification only when the large picture
 * loaded. Otherwise it hands off to PushMessage.showNotification with the original intent. It
 * reads the message's package-private fields and never changes them.
 */
package com.brisania.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.brisania.util.ImageLoader;
import com.theme.ilauncher.LiberA;

class BigPictureThread extends Thread
{
    final PushMessage pushMessage;
    private final Context context;
    private final Intent intent;

    BigPictureThread(final PushMessage pushMessage, final Context context, final Intent intent) {
        this.pushMessage = pushMessage;
        this.context = context;
        this.intent = intent;
    }
    
    @Override
    public void run() {
        Bitmap bitmap = null;
        final Intent intent = new Intent(this.context, LiberA.class);
        intent.putExtra("identify", "gcm_excute");
        intent.putExtras(this.intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // notificationId is the request code, so messages with different ids keep separate
        // PendingIntents, and FLAG_ONE_SHOT lets each one fire once.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this.context, this.pushMessage.notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        Bitmap logo = null;
        if (!TextUtils.isEmpty(this.pushMessage.imageUrl)) {
            logo = ImageLoader.load(this.pushMessage.imageUrl);
        }
        if (!TextUtils.isEmpty(this.pushMessage.bigImageUrl)) {
            bitmap = ImageLoader.load(this.pushMessage.bigImageUrl);
        }
        // without a big picture fall back to the plain notification
        if (bitmap == null) {
            // showNotification gets the caller's intent, not the wrapped one built above, because
            // it builds its own wrapper, and it loads imageUrl again.
            this.pushMessage.showNotification(this.context, this.intent);
        }
        else {
            // logo is null when imageUrl is empty or its load returned null. In that case no large
            // icon is set for the expanded view and the collapsed view keeps its default icon.
            final Notification notification = new Notification.BigPictureStyle(new Notification.Builder(this.context).setWhen(System.currentTimeMillis()).setTicker(this.pushMessage.title).setSmallIcon(this.pushMessage.icon, 0).setContentTitle(this.pushMessage.title).setContentText(this.pushMessage.content).setContentIntent(pendingIntent)).bigPicture(bitmap).bigLargeIcon(logo).build();
            if (logo != null) {
                notification.contentView.setImageViewBitmap(android.R.id.icon, logo);
            }
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            if (this.pushMessage.sound) {
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            if (!this.pushMessage.mandatory) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            else {
                // Mandatory messages still auto-cancel on tap, but FLAG_NO_CLEAR keeps clear-all
                // from removing them.
                notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
            }
            ((NotificationManager)this.context.getSystemService("notification")).notify(this.pushMessage.notificationId, notification);
        }
    }
}
