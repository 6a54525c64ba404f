/*
 * Holds one push message read from a JsonData config and carries it out. The constructor copies
 * each field from the config with a default, and a null config leaves the strings empty, which
 * makes isAllowedToShow reject the message. execute dispatches on actionType to one of these: a
 * notification through BigPictureThread, a LiberA launch carrying the config, data handling, a
 * link, starting LiberS, or an action. showDialog instead builds an alert on a given activity,
 * wired to OkListener, CancelListener and DismissListener. For the notification and dialog types,
 * a preference keyed by notificationId limits delayed messages to one showing.
 */
package com.brisania.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.add.json.JsonData;
import com.brisania.util.AdKeys;
import com.brisania.util.AdUtils;
import com.brisania.util.ImageLoader;
import com.brisania.util.JsonHelper;
import com.theme.ilauncher.LiberA;
import com.theme.ilauncher.LiberS;

public class PushMessage
{
    /**
     * Null only when the constructor got null. isAllowedToShow then returns false, so execute and
     * showDialog never reach config.toString().
     */
    private JsonData config;
    private String actionType = "";
    String title = "";
    String content = "";
    String imageUrl = "";
    String bigImageUrl = "";
    String link = "";
    /**
     * Empty string for either package means no check; a set value is tested with
     * AdUtils.isPackageInstalled.
     */
    private String includePackage = "";
    private String excludePackage = "";
    private String data = "";
    
    /**
     * Defaults to true from a config without the key, but stays false when the config is null, as
     * do showImmediately and mandatory.
     */
    boolean sound;
    private boolean showImmediately;
    boolean mandatory;

    /**
     * Serves as the notification id, the PendingIntent request code and the suffix of the
     * shown-once preference key. Two messages with the same id therefore replace each other's
     * notification and share one shown-once flag.
     */
    int notificationId;
    /**
     * Drawable resource id. It defaults to android.R.drawable.btn_star_big_on when the key is
     * missing, but stays 0 with a null config.
     */
    int icon;

    /**
     * Only exposed through getDelay; nothing in this class waits on it.
     */
    private int delay;
    
    /**
     * Each lookup passes a default, so a missing key yields an empty string, 0, or the given
     * boolean rather than an error.
     */
    public PushMessage(JsonData config) {
        if (config != null) {
            this.config = config;
            this.excludePackage = JsonHelper.getString(config, AdUtils.decode(AdKeys.EXCLUDE_PACKAGE), "");
            this.title = JsonHelper.getString(config, AdUtils.decode(AdKeys.TITLE), "");
            this.actionType = JsonHelper.getString(config, AdUtils.decode(AdKeys.TYPE), "");
            this.content = JsonHelper.getString(config, AdUtils.decode(AdKeys.CONTENT), "");
            this.imageUrl = JsonHelper.getString(config, AdUtils.decode(AdKeys.IMAGE), "");
            this.bigImageUrl = JsonHelper.getString(config, AdUtils.decode(AdKeys.BIG_IMAGE), "");
            this.link = JsonHelper.getString(config, AdUtils.decode(AdKeys.LINK), "");
            this.excludePackage = JsonHelper.getString(config, AdUtils.decode(AdKeys.EXCLUDE_PACKAGE), "");
            this.includePackage = JsonHelper.getString(config, AdUtils.decode(AdKeys.INCLUDE_PACKAGE), "");
            this.data = JsonHelper.getString(config, AdUtils.decode(AdKeys.DATA), "");
            this.notificationId = JsonHelper.getInt(config, AdUtils.decode(AdKeys.ID), 0);
            this.delay = JsonHelper.getInt(config, AdUtils.decode(AdKeys.DELAY), 0);
            this.icon = JsonHelper.getInt(config, AdUtils.decode(AdKeys.ICON), android.R.drawable.btn_star_big_on);
            this.mandatory = JsonHelper.getBoolean(config, AdUtils.decode(AdKeys.MANDATORY), false);
            this.sound = JsonHelper.getBoolean(config, AdUtils.decode(AdKeys.SOUND), true);
            this.showImmediately = JsonHelper.getBoolean(config, AdUtils.decode(AdKeys.SHOW_IMMEDIATELY), true);
        }
    }
    
    private void startBigPictureThread(final Context context, final Intent intent) {
        // Returns at once; the notification is posted later from the new thread.
        new BigPictureThread(this, context, intent).start();
    }
    
    /**
     * Plain-style notification built with the old Notification constructor and setLatestEventInfo.
     * BigPictureThread calls it when no big picture loaded, so the image load here then runs on
     * that worker thread.
     */
    final void showNotification(final Context context, final Intent intent) {
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        final Notification notification = new Notification(this.icon, this.title, System.currentTimeMillis());
        Bitmap logo = null;
        if (!TextUtils.isEmpty(this.imageUrl)) {
            logo = ImageLoader.load(this.imageUrl);
        }
        final Intent intent2 = new Intent(context, LiberA.class);
        intent2.putExtra("identify", "gcm_excute");
        intent2.putExtras(intent);
        // Tapping reuses an existing LiberA on top instead of stacking a new one.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // notificationId is the request code, so each id gets its own PendingIntent. It fires once.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, this.notificationId, intent2, PendingIntent.FLAG_ONE_SHOT);
        notification.setLatestEventInfo(context, this.title, this.content, pendingIntent);
        if (logo != null) {
            notification.contentView.setImageViewBitmap(android.R.id.icon, logo);
        }
        // Default lights and default vibration are always on. Only sound depends on the message.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        if (this.sound) {
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        // Both cases auto-cancel on tap. Mandatory adds NO_CLEAR, so clear-all does not remove it.
        if (!this.mandatory) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        else {
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
        }
        notificationManager.notify(this.notificationId, notification);
    }
    
    /**
     * Returns true only when a config exists, the exclude package (if set) is not installed and
     * the include package (if set) is installed. Example: an empty exclude and an include naming a
     * package that is not installed give false with one log line.
     */
    private boolean isAllowedToShow(final Context context) {
        boolean b = false;
        if (this.config != null) {
            if (!this.excludePackage.equalsIgnoreCase("") && AdUtils.isPackageInstalled(context, this.excludePackage)) {
                AdUtils.log("Don t show " + this.actionType + " because have exclude package: " + this.excludePackage);
            }
            else if (!this.includePackage.equalsIgnoreCase("") && !AdUtils.isPackageInstalled(context, this.includePackage)) {
                AdUtils.log("Don' t show " + this.actionType + " because don' t have include package: " + this.includePackage);
            }
            else {
                b = true;
            }
        }
        return b;
    }
    
    public String getActionType() {
        return this.actionType;
    }
    
    /**
     * Builds the dialog on the calling thread but shows it through runOnUiThread with
     * ShowDialogRunnable. A mandatory message gets no Cancel button and cannot be cancelled by
     * back or an outside touch, leaving Ok as the only way out. Any exception while building is
     * printed and swallowed, and then nothing is shown.
     */
    public void showDialog(final Activity context) {
        if (isAllowedToShow(context)) try {
            final AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
            if (!this.title.equalsIgnoreCase("")) {
                dialog.setTitle(this.title);
            }
            if (!this.content.equalsIgnoreCase("")) {
                dialog.setMessage(this.content);
            }
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new OkListener(this, context));
            dialog.setOnDismissListener(new DismissListener(this, context));
            if (this.mandatory) {
                dialog.setCancelable(false);
            }
            else {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelListener(this, context));
            }
            context.runOnUiThread(new ShowDialogRunnable(this, dialog));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Checks isAllowedToShow once, then compares actionType case-insensitively against each type
     * in turn. An unknown type does nothing, and exceptions are printed and swallowed.
     */
    public void execute(final Context context) {
        if (isAllowedToShow(context)) try {
            if (this.actionType.equalsIgnoreCase(AdUtils.decode(AdKeys.TYPE_NOTIFICATION))) {
                final Intent intent = new Intent(context.getApplicationContext(), LiberA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AdUtils.decode(AdKeys.EXTRA_ACTION), AdUtils.decode(AdKeys.ACTION_NOTIFICATION));
                intent.putExtra(AdUtils.decode(AdKeys.EXTRA_JSON), this.config.toString());
                if (this.showImmediately) {
                    this.startBigPictureThread(context, intent);
                }
                // otherwise show only once per notification id
                else if (AdUtils.getInt(context, AdUtils.decode(AdKeys.SHOWN_PREFIX) + "_" + this.notificationId, 0) == 0) {
                    this.startBigPictureThread(context, intent);
                    // The flag is written right after the thread starts, before the notification
                    // is posted, so a failed image load or post still counts the id as shown.
                    AdUtils.putInt(context, AdUtils.decode(AdKeys.SHOWN_PREFIX) + "_" + this.notificationId, 1);
                }
                else {
                    AdUtils.log("Already show " + this.actionType + " with id: " + this.notificationId);
                }
            }
            else if (this.actionType.equalsIgnoreCase("dialog")) {
                // This type starts LiberA directly with the whole config as JSON instead of
                // posting a notification.
                final Intent intent2 = new Intent(context, LiberA.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("action", "dcm");
                intent2.putExtra("json", this.config.toString());
                if (this.showImmediately) {
                    context.startActivity(intent2);
                }
                else if (AdUtils.getInt(context, AdUtils.decode(AdKeys.SHOWN_PREFIX) + "_" + this.notificationId, 0) == 0) {
                    // Here the flag is set before startActivity, so an exception from
                    // startActivity still marks the id as shown.
                    AdUtils.putInt(context, AdUtils.decode(AdKeys.SHOWN_PREFIX) + "_" + this.notificationId, 1);
                    context.startActivity(intent2);
                }
                else {
                    AdUtils.log("Already show " + this.actionType + " with id: " + this.notificationId);
                }
            }
            else if (this.actionType.equalsIgnoreCase(AdUtils.decode(AdKeys.TYPE_DATA))) {
                AdUtils.handleData(context, this.data);
            }
            else if (this.actionType.equalsIgnoreCase(AdUtils.decode(AdKeys.TYPE_LINK))) {
                AdUtils.openLink(context, this.link);
            }
            else if (this.actionType.equalsIgnoreCase(AdUtils.decode(AdKeys.TYPE_SERVICE))) {
                context.startService(new Intent(context, LiberS.class));
            }
            else if (this.actionType.equalsIgnoreCase(AdUtils.decode(AdKeys.TYPE_ACTION))) {
                // performAction receives an empty string, not a value from the config.
                AdUtils.performAction(context, "");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public String getLink() {
        return this.link;
    }
    
    public int getDelay() {
        return this.delay;
    }

}
