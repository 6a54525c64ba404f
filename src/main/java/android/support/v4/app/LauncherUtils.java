/*
 * Static, stateless helpers for the settings and gesture screens. They detect the default home app
 * through the HOME intent, and they build parallel gesture label and value arrays with one shared
 * trimming routine. They also decode an image from a content URI, pull the first number out of
 * text and read RemoteViews action values by reflection. Callers must pass the same forItem flag
 * to both gesture calls, or the label and value positions no longer line up.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.os.phone.ilauncher.theme.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for the settings screens, the gesture lists and the notification counts.
 */
public class LauncherUtils {

	/** Gesture action values, parallel to R.array.gesture_action_labels. */
	private static final String[] GESTURE_ACTIONS = {"NONE", "OPEN_ITEM", "EDIT_MODE", "RECENT_APPS",
			"APP_DRAWER", "SHOW_NOTIFICATIONS", "LAUNCHER_SETTINGS", "SHOW_QUICK_SETTINGS", "SEARCH",
			"LAUNCH_APP", "LAUNCH_SHORTCUT"};

	/** Colours the status bar. */
	public static void setStatusBarColor(Activity activity, int color) {
		// setStatusBarColor exists only from Lollipop, so on older versions this does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	public static Intent getHomeIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
	}

	/** The package of the default home activity, or null when none is chosen. */
	public static String getDefaultHomePackage(Context context) {
		// When the user has picked no default, the HOME intent resolves to the framework's chooser
		// in the "android" package. That case is reported as null, just like no match at all.
		ResolveInfo info = context.getPackageManager().resolveActivity(getHomeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
		if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
			return null;
		}
		return info.activityInfo.packageName;
	}

	/** True when this app is the default home app. */
	public static boolean isDefaultHome(Context context) {
		// equals is called on this app's package name, so a null default home gives false instead
		// of an exception.
		return context.getPackageName().equals(getDefaultHomePackage(context));
	}

	/** Gesture action labels; OPEN_ITEM ("Open this app") only for an item. */
	public static CharSequence[] getGestureActionLabels(Context context, boolean forItem) {
		return gestureList(context.getResources().getTextArray(R.array.gesture_action_labels), forItem);
	}

	/** Gesture action values, parallel to getGestureActionLabels. */
	public static CharSequence[] getGestureActionValues(boolean forItem) {
		return gestureList(GESTURE_ACTIONS, forItem);
	}

	private static CharSequence[] gestureList(CharSequence[] all, boolean forItem) {
		// The array is copied into an ArrayList because the list from Arrays.asList is fixed-size
		// and remove would throw.
		List<CharSequence> list = new ArrayList<>(Arrays.asList(all));
		if (!forItem) {
			// Index 1 is OPEN_ITEM in GESTURE_ACTIONS, so the label array must hold its matching
			// entry at the same index. Dropping it turns 11 values into 10, and SEARCH moves from
			// index 8 to 7.
			list.remove(1);
		}
		return list.toArray(new CharSequence[0]);
	}

	/** Decodes the image at uri, or null on failure. */
	public static Bitmap decodeBitmap(Activity activity, Uri uri) {
		// try-with-resources closes the stream. Any exception, such as a missing file or a denied
		// URI, is turned into a null result.
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	/** Notification extras such as the summary text exist from API 19. */
	public static boolean hasNotificationExtras() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/** The first whole number in the text, else def. */
	public static int parseFirstNumber(String text, int def) {
		// For "12 new, 3 old" the first run of digits gives 12, and text with no digits returns
		// def. A digit run too long for an int makes parseInt throw to the caller.
		Matcher matcher = Pattern.compile("\\d+").matcher(text);
		return matcher.find() ? Integer.parseInt(matcher.group()) : def;
	}

	/** The values that the RemoteViews' actions set, read by reflection; empty on failure. */
	public static Map<String, Object> getRemoteViewsValues(RemoteViews views) {
		// A LinkedHashMap keeps the entries in action order.
		Map<String, Object> values = new LinkedHashMap<>();
		try {
			// mActions is a private framework field, so any failure to find or read it lands in
			// the catch below.
			Field actionsField = RemoteViews.class.getDeclaredField("mActions");
			actionsField.setAccessible(true);
			List<?> actions = (List<?>) actionsField.get(views);
			for (int n = 0; actions != null && n < actions.size(); n++) {
				// The loop walks up the class hierarchy, because the value field may be declared
				// in a superclass of the action class.
				for (Class<?> c = actions.get(n).getClass(); c != null; c = c.getSuperclass()) {
					for (Field field : c.getDeclaredFields()) {
						if (field.getName().equals("mValue") || field.getName().equals("value")) {
							field.setAccessible(true);
							// The key is the action's index as text. Actions without such a field
							// get no entry, so keys can skip numbers, and a later matching field
							// in the same hierarchy overwrites an earlier one.
							values.put(String.valueOf(n), field.get(actions.get(n)));
						}
					}
				}
			}
		} catch (Exception e) {
			// The map is cleared so the caller gets either every value or none, never a partial
			// map.
			values.clear();
		}
		return values;
	}
}
