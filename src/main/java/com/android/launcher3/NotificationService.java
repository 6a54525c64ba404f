/*
 * Listens for posted and removed notifications and forwards a badge count for each enabled app to
 * BadgeDispatcher. The enabled list is loaded in onBind and reloaded whenever its preference
 * changes. A change to the last-request-time preference replays every active notification as newly
 * posted. The static listening flag is true from onBind to onUnbind and other classes can read it
 * through isListening.
 */
package com.android.launcher3;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.LauncherUtils;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.prefs.BadgeDispatcher;
import com.android.prefs.LauncherPrefs;
import com.os.phone.ilauncher.theme.R;

import java.util.Iterator;

public class NotificationService extends NotificationListenerService implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static boolean listening = false;
    private LauncherPrefs notificationPrefs;
    /**
     * Semicolon-separated entries whose text before the first slash is a package name, read from
     * LauncherPrefs; it is set in onBind, so the callbacks depend on onBind having run.
     */
    private String enabledApps;

    public static boolean isListening() {
        return listening;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key.equals(getString(R.string.pref_notification_apps))) {
            enabledApps = notificationPrefs.getNotificationApps();
        } else if (key.equals(LauncherPrefs.lastRequestTimeKey)) {
            // Each active notification goes through onNotificationPosted, which recounts the badge
            // of its app if that app is enabled.
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            for (StatusBarNotification sbn : activeNotifications) {
                onNotificationPosted(sbn);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null) {
            updateBadgeCount(sbn, false);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn != null) {
            updateBadgeCount(sbn, true);
        }
    }

    /**
     * Removal always sends 0. For a posted notification it tries the number field, then the
     * summary text when LauncherUtils.hasNotificationExtras() holds, then the content view values, and finally falls back to 1. A
     * posted notification therefore never counts below 1.
     */
    private void updateBadgeCount(StatusBarNotification sbn, boolean remove) {
        Notification notification = sbn.getNotification();
        String pkg = sbn.getPackageName();
        if (notification != null && !TextUtils.isEmpty(pkg)) {
            String enabledEntry = null;
            // An entry matches when its text before the first slash equals the package, and the
            // first match wins. If pkg.b posts and the list is pkg.a/Main;pkg.b/Home, the entry
            // pkg.b/Home is used. An entry with no slash, or one that starts with a slash, never
            // matches.
            for (String entry : enabledApps.split(";")) {
                int index = entry.indexOf("/");
                if (index > 0 && entry.substring(0, index).equals(pkg)) {
                    enabledEntry = entry;
                    break;
                }
            }
            if (enabledEntry != null) {
                int count;
                if (remove) {
                    count = 0;
                } else {
                    // A zero or negative number field both start the search at 0.
                    count = notification.number > 0 ? notification.number : 0;
                    if (count == 0 && LauncherUtils.hasNotificationExtras()) {
                        try {
                            // A missing summary throws inside the try and leaves count at 0.
                            String summary = notification.extras.getCharSequence("android.summaryText").toString();
                            count = LauncherUtils.parseFirstNumber(summary, 0);
                        } catch (Exception e) {
                        }
                    }
                    if (count == 0) {
                        RemoteViews contentView = notification.contentView;
                        if (contentView != null) {
                            // Each content-view value is parsed in turn and the loop stops at the
                            // first positive result; values that throw are skipped.
                            Iterator it = LauncherUtils.getRemoteViewsValues(contentView).values().iterator();
                            while (it.hasNext()) {
                                Object value = it.next();
                                if (value != null) {
                                    try {
                                        count = LauncherUtils.parseFirstNumber(value.toString(), 0);
                                        if (count > 0) {
                                            break;
                                        }
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        }
                    }
                    if (count <= 0) {
                        count = 1;
                    }
                }
                if (count <= 0) {
                    count = 0;
                }
                if (enabledEntry != null) {
                    // The constant 11 is passed to the dispatcher as is, together with the whole
                    // matched entry rather than only the package.
                    BadgeDispatcher.getInstance().dispatch(11, enabledEntry, count);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The superclass binder is kept and returned. The setup after it is what the callbacks
        // need, and the listener registered here is removed again in onUnbind.
        IBinder binder = super.onBind(intent);
        listening = true;
        notificationPrefs = new LauncherPrefs(this);
        enabledApps = notificationPrefs.getNotificationApps();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The listener is removed and the flag cleared before the superclass's rebind answer is
        // returned.
        boolean rebind = super.onUnbind(intent);
        listening = false;
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        return rebind;
    }
}
