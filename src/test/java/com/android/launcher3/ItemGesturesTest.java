/*
 * Exercises the per-item gestures screen under Robolectric against a real default preference file.
 * Before each test, an item with id 42 and title Mail is handed over through AppState's pending
 * item. The screen is expected to read and write keys made of the gesture name, an optional detail
 * and that id, such as swipe_up_42 and swipe_up_app_42. Choices are made through the spinners.
 * Pickers are driven by starting them or by feeding their results back into the activity.
 */
package com.android.launcher3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.launcher3.settings.LauncherSettings;
import com.os.phone.ilauncher.theme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemGesturesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric gives each test a fresh application, so every test starts with empty
	 * preferences.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final ItemInfo item = new ItemInfo();

	@Before
	public void handOverItem() {
		item.id = 42;
		item.title = "Mail";
		// Set before every test because both OK and Cancel clear the pending item, as the tests
		// check.
		AppState.getInstance().pendingItem = item;
	}

	private static ItemGesturesActivity open() {
		// setup runs create, start, post-create, resume and visible, so the returned activity has
		// already read the pending item and the stored gestures.
		return Robolectric.buildActivity(ItemGesturesActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		TextView view = activity.findViewById(id);
		// Returning null for a hidden view lets a test tell a hidden detail label apart from an
		// empty one.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	private static void choose(ItemGesturesActivity activity, int spinnerId, String action) {
		Spinner spinner = activity.findViewById(spinnerId);
		// Finds the action's position in the activity's value array; an unknown value gives -1.
		// Idling the main looper delivers the spinner's selection callback, which is posted rather
		// than called directly.
		spinner.setSelection(Arrays.asList(activity.actionValues).indexOf(action));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithTheItemsStoredGestures() {
		prefs.edit().putString("swipe_up_42", "LAUNCH_APP").putString("swipe_up_app_42", "Clock").apply();
		// Raised before opening, so the test can check that the screen turns a requested reset
		// into a pending one.
		LauncherSettings.getInstance().resetRequested = true;
		ItemGesturesActivity activity = open();
		assertTrue(LauncherSettings.getInstance().resetPending);
		assertFalse(LauncherSettings.getInstance().resetRequested);
		assertEquals("Mail", text(activity, R.id.title));
		// With no stored tap value, the tap spinner shows OPEN_ITEM, while swipe down falls back
		// to position 0.
		assertEquals("OPEN_ITEM", activity.actionValues[activity.tapSpinner.getSelectedItemPosition()]);
		assertEquals("LAUNCH_APP", activity.actionValues[activity.swipeUpSpinner.getSelectedItemPosition()]);
		assertEquals(0, activity.swipeDownSpinner.getSelectedItemPosition());
		// The stored app label is shown under swipe up; the tap detail stays hidden because
		// OPEN_ITEM needs none.
		assertEquals("Clock", text(activity, R.id.swipe_up_action_detail));
		assertNull(text(activity, R.id.tap_action_detail));
		// The second tap entry names the item's kind: an app gets Open this app and a folder gets
		// Open this folder.
		assertEquals("Open this app", activity.tapSpinner.getAdapter().getItem(1));

		AppState.getInstance().pendingItem = new FolderInfo();
		assertEquals("Open this folder", open().tapSpinner.getAdapter().getItem(1));
		AppState.getInstance().pendingItem = null;
		// With no pending item the screen has nothing to edit and finishes at once.
		assertTrue(open().isFinishing());
	}

	@Test
	public void launchAppPicksAnAppForThatGestureAndOkSavesIt() {
		ItemGesturesActivity activity = open();
		choose(activity, R.id.swipe_down_action, "LAUNCH_APP");
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 1 is the app pick, and the extra tells the picker which key its answer is
		// for.
		assertEquals(1, request.requestCode);
		assertEquals("swipe_down_app_42", request.intent.getStringExtra(IntentExtras.EXTRA_KEY));
		// The real picker runs with the same intent, and clicking its first row produces the
		// result intent that is fed back.
		Activity picker = Robolectric.buildActivity(SelectAppActivity.class, request.intent).setup().get();
		shadowOf(((SelectAppActivity) picker).getListView()).performItemClick(0);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		String label = text(activity, R.id.swipe_down_action_detail);
		assertNotNull(label);

		// Nothing is written until OK. OK then stores the gesture, the app label, a flattened
		// component name and an intent URI in #Intent; form. The untouched tap gesture is saved
		// with its shown default.
		activity.findViewById(R.id.ok).performClick();
		assertTrue(activity.isFinishing());
		assertNull(AppState.getInstance().pendingItem);
		assertEquals("LAUNCH_APP", prefs.getString("swipe_down_42", null));
		assertEquals(label, prefs.getString("swipe_down_app_42", null));
		assertNotNull(ComponentName.unflattenFromString(prefs.getString("swipe_down_component_42", "")));
		assertTrue(prefs.getString("swipe_down_intent_42", "").startsWith("#Intent;"));
		assertEquals("OPEN_ITEM", prefs.getString("tap_42", null));
	}

	@Test
	public void launchShortcutFillsTheGestureFromTheCreatedShortcut() {
		ItemGesturesActivity activity = open();
		choose(activity, R.id.tap_action, "LAUNCH_SHORTCUT");
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Launching a shortcut takes two steps: request 4 picks a shortcut creator, and its result
		// starts that creator with request 5.
		assertEquals(4, request.requestCode);
		assertEquals(ShortcutPicker.class.getName(), request.intent.getComponent().getClassName());
		Intent creator = new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("other.app", "other.app.DirectCall");
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, creator);
		IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5, create.requestCode);
		// The returned shortcut's intent uses CALL_PRIVILEGED, while the stored intent must
		// contain CALL, so the screen rewrites that action before saving.
		Intent shortcut = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Bob").putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent("android.intent.action.CALL_PRIVILEGED", android.net.Uri.parse("tel:123")));
		shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, shortcut);
		assertEquals("Call Bob", text(activity, R.id.tap_action_detail));
		activity.findViewById(R.id.ok).performClick();
		assertEquals("LAUNCH_SHORTCUT", prefs.getString("tap_42", null));
		assertEquals("Call Bob", prefs.getString("tap_shortcut_name_42", null));
		assertTrue(prefs.getString("tap_shortcut_intent_42", "").contains("action=android.intent.action.CALL;"));

		// With activity checking on, the creator in the unknown package cannot be resolved, and
		// the screen shows the activity-not-found toast instead of starting it.
		shadowOf(app).checkActivities(true);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, creator);
		assertEquals(app.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelSavesNothing() {
		ItemGesturesActivity activity = open();
		// A choice that is changed and then cancelled must leave no key behind.
		choose(activity, R.id.swipe_up_action, "SEARCH");
		activity.findViewById(R.id.cancel).performClick();
		assertTrue(activity.isFinishing());
		assertNull(AppState.getInstance().pendingItem);
		assertFalse(prefs.contains("swipe_up_42"));
	}
}
