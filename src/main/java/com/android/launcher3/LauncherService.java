/*
 * Keeps the process in the foreground by posting an ongoing notification when created, and asks to
 * be restarted if killed. On API 18 and later the notification opens AppState's main activity and
 * has minimum priority; earlier versions post a bare Notification object.
 */
package com.android.launcher3;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.os.phone.ilauncher.theme.R;

public class LauncherService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent launcherIntent = new Intent("android.intent.action.MAIN");
            launcherIntent.setClass(this, AppState.getInstance().mainActivityClass);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification = new Notification.Builder(this).setAutoCancel(false).setContentTitle(getString(R.string.running_title)).setContentText(getString(R.string.running_summary)).setContentIntent(pendingIntent).setSmallIcon(AppState.getInstance().notificationIcon).build();
            notification.when = 0;
            notification.tickerText = getString(R.string.running_title);
            notification.priority = Notification.PRIORITY_MIN;
        }
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(1, notification);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and the foreground call again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
    }
}
