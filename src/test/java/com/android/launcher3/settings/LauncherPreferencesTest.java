/*
 * Drives the launcher preference screen inside a SubSettings activity under Robolectric and checks
 * what each preference stores or starts. openPage builds that activity showing only the
 * LauncherPreferences fragment. The helpers look preferences up by key, call their listeners
 * directly, and read the next activity the page started for a result. When a test answers such a
 * request through receiveResult on the same page, the page's result handling writes into the
 * default SharedPreferences that the assertions read. Some tests then call ThemeUtils.applyTheme
 * so that LauncherSettings picks up the stored values.
 */
package com.android.launcher3.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.LauncherUtils;
import android.widget.TextView;

import com.android.launcher3.AppState;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.ShortcutPicker;
import com.android.launcher3.ThemeUtils;
import com.os.ilauncher.Launcher;
import com.os.ilauncher.SubSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LauncherPreferencesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same default preferences the page writes to, so assertions read exactly what the page
	 * stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private SubSettings page;
	private PreferenceFragment fragment;

	@Before
	public void openPage() {
		// Cleared before the page is built. The gesture lists are then compared with
		// getGestureActionValues(false), the lists for this setting.
		AppState.getInstance().fullVersion = false;
		// EXTRA_SHOW_FRAGMENT together with EXTRA_NO_HEADERS makes the PreferenceActivity show the
		// named fragment alone, which is why the fragment is simply the first one in the fragment
		// manager.
		Intent intent = new Intent(app, SubSettings.class)
				.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, LauncherPreferences.class.getName())
				.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
		page = Robolectric.buildActivity(SubSettings.class, intent).setup().get();
		fragment = (PreferenceFragment) page.getFragmentManager().getFragments().get(0);
	}

	private Preference pref(String key) {
		return fragment.findPreference(key);
	}

	/**
	 * Calls the preference's change listener by hand instead of setting a value. The result is the
	 * listener's own verdict, and tests assert true where the choice is accepted.
	 */
	private boolean change(String key, Object value) {
		return pref(key).getOnPreferenceChangeListener().onPreferenceChange(pref(key), value);
	}

	private IntentForResult nextForResult() {
		// Returns the next startActivityForResult recorded on the page, or null if there is none.
		return shadowOf(page).getNextStartedActivityForResult();
	}

	/** Picks the list row of the given label in the picker and returns its answer. */
	private static Intent pick(Activity picker, String label) {
		android.widget.ListView list = ((android.app.ListActivity) picker).getListView();
		// Clicks every row whose text equals the label. If no row matches, nothing is clicked and
		// the finishing check below fails.
		for (int n = 0; n < list.getCount(); n++) {
			if (label.equals(String.valueOf(list.getItemAtPosition(n)))) {
				shadowOf(list).performItemClick(n);
			}
		}
		// The picker must finish itself on the click. Its result intent is the answer the test
		// hands back to the page.
		assertTrue(picker.isFinishing());
		return shadowOf(picker).getResultIntent();
	}

	static void addShortcutCreator(Application app) {
		// Registers an activity in another package that answers ACTION_CREATE_SHORTCUT under the
		// label "Direct call", so ShortcutPicker has a row with that label.
		ComponentName creator = new ComponentName("other.app", "other.app.DirectCall");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(creator).nonLocalizedLabel = "Direct call";
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(creator, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
	}

	static Intent shortcut(String name) {
		// Mimics a shortcut creator's reply: a name plus an intent with action CALL_PRIVILEGED.
		// The shortcut test expects ACTION_CALL in the stored intent, not this action.
		return new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("android.intent.action.CALL_PRIVILEGED", Uri.parse("tel:123")));
	}

	@Test
	public void gestureListsShowActionsAndStoredNames() {
		// Stored before openPage runs a second time, so the rebuilt page (replacing the one from
		// @Before) reads these values when it is created.
		prefs.edit().putString("pinch_out", "LAUNCH_SHORTCUT").putString("pinch_out_shortcut_name", "Call Bob").apply();
		openPage();
		ListPreference pinchIn = (ListPreference) pref("pinch_in");
		assertArrayEquals(LauncherUtils.getGestureActionValues(false), pinchIn.getEntryValues());
		assertArrayEquals(LauncherUtils.getGestureActionLabels(app, false), pinchIn.getEntries());
		// With nothing stored, the summary is "None".
		assertEquals("None", pinchIn.getSummary());
		// For LAUNCH_SHORTCUT the summary shows the stored shortcut name, not the action's label.
		assertEquals("Call Bob", pref("pinch_out").getSummary());
		// The gesture listener refuses a change reported for a preference that is not one of its
		// gesture lists.
		assertFalse(((PreferenceActions) pinchIn.getOnPreferenceChangeListener()).onPreferenceChange(pref("about"), "NONE"));
	}

	@Test
	public void launchAppStoresThePickedAppUnderTheGestureKeys() {
		// Picking LAUNCH_APP is accepted and starts SelectAppActivity with request code 1.
		assertTrue(change("pinch_in", "LAUNCH_APP"));
		IntentForResult request = nextForResult();
		assertEquals(1, request.requestCode);
		assertEquals(SelectAppActivity.class.getName(), request.intent.getComponent().getClassName());
		// A cancelled result leaves every pinch_in_app_ key unset.
		shadowOf(page).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertFalse(prefs.contains("pinch_in_app_name"));

		// Builds a real SelectAppActivity from the request and picks its "Launcher" row to get the
		// answer.
		Intent answer = pick(Robolectric.buildActivity(SelectAppActivity.class, request.intent).setup().get(), "Launcher");
		shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, answer);
		// One pick yields three keys, each the gesture key plus a suffix: _app_name holds the
		// label, _app_component the short flattened component, and _app_intent the toUri(0) form
		// of a MAIN/LAUNCHER intent for that component.
		assertEquals("Launcher", prefs.getString("pinch_in_app_name", null));
		ComponentName launcher = new ComponentName(app, Launcher.class);
		assertEquals(launcher.flattenToShortString(), prefs.getString("pinch_in_app_component", null));
		assertEquals(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(launcher).toUri(0),
				prefs.getString("pinch_in_app_intent", null));
	}

	@Test
	public void launchShortcutStoresTheCreatedShortcut() throws Exception {
		addShortcutCreator(app);
		// Two round trips. Request code 2 opens ShortcutPicker, whose answer is the chosen
		// creator's ACTION_CREATE_SHORTCUT intent. Getting that answer makes the page start the
		// creator with request code 3, and the creator's reply is stored under
		// double_tap_shortcut_name and double_tap_shortcut_intent.
		assertTrue(change("double_tap", "LAUNCH_SHORTCUT"));
		IntentForResult request = nextForResult();
		assertEquals(2, request.requestCode);
		Intent creator = pick(Robolectric.buildActivity(ShortcutPicker.class, request.intent).setup().get(), "Direct call");
		assertEquals(Intent.ACTION_CREATE_SHORTCUT, creator.getAction());
		shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, creator);
		IntentForResult create = nextForResult();
		assertEquals(3, create.requestCode);
		assertEquals("other.app.DirectCall", create.intent.getComponent().getClassName());
		shadowOf(page).receiveResult(create.intent, Activity.RESULT_OK, shortcut("Call Bob"));
		assertEquals("Call Bob", prefs.getString("double_tap_shortcut_name", null));
		assertEquals(Intent.ACTION_CALL, Intent.parseUri(prefs.getString("double_tap_shortcut_intent", null), 0).getAction());
	}

	@Test
	public void folderPreviewImageIsSavedFromTheChooser() throws Exception {
		// The value "99" makes the page open a chooser with request code 5 to pick an image.
		assertTrue(change("folder_preview_background", "99"));
		IntentForResult request = nextForResult();
		assertEquals(5, request.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
		// Writes a real 4x4 PNG so the page gets decodable image data at the returned file URI.
		File image = new File(app.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Cleared first, so the later assertTrue shows this result is what set the flag.
		AppState.getInstance().folderBackgroundChanged = false;
		shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// The picked image is saved into images/folder_background.png under the app's files
		// directory.
		assertTrue(new File(app.getFilesDir(), "images/folder_background.png").length() > 0);
		assertTrue(AppState.getInstance().folderBackgroundChanged);
	}

	@Test
	public void pageTransitionOffersTwoEntriesAndFeedsTheSettings() {
		ListPreference transition = (ListPreference) pref("page_transition");
		assertEquals(2, transition.getEntries().length);
		// The summary for the unchanged default value is "Slide".
		assertEquals("Slide", transition.getSummary());
		// setValue persists the value. applyTheme then reads it into LauncherSettings, so the
		// string "0" becomes the int 0.
		transition.setValue("0");
		ThemeUtils.applyTheme();
		assertEquals(0, LauncherSettings.getInstance().pageTransition);
	}

	@Test
	public void hiddenAppsDialogStoresCheckedAppsAndCountsThem() {
		// Clicking opens a multi-choice dialog listing the apps.
		pref("hidden_apps").getOnPreferenceClickListener().onPreferenceClick(pref("hidden_apps"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Finds the row by label so the test does not depend on list order.
		int settings = java.util.Arrays.asList(shadowOf(dialog).getItems()).indexOf("Launcher settings");
		shadowOf(dialog).clickOnItem(settings);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work the positive button posted to the main looper before the settings are
		// reloaded.
		ShadowLooper.idleMainLooper();
		ThemeUtils.applyTheme();
		// The hidden set holds both the newly checked settings component and the Launcher
		// component, which is hidden by default (see HomeScreenTest). That is why the summary
		// counts 2.
		assertTrue(LauncherSettings.getInstance().hiddenApps.contains(app.getPackageName() + "/com.os.ilauncher.Settings"));
		assertTrue(LauncherSettings.getInstance().hiddenApps.contains(app.getPackageName() + "/" + Launcher.class.getName()));
		assertEquals("2 hidden apps", pref("hidden_apps").getSummary());
	}

	@Test
	public void shortcutAndActionPreferencesPickApps() {
		Preference shortcut = pref("shortcut_app");
		shortcut.getOnPreferenceClickListener().onPreferenceClick(shortcut);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Renders the first dialog row to check that its left icon is scaled to the platform
		// app_icon_size.
		TextView row = (TextView) shadowOf(dialog).getAdapter().getView(0, null, null);
		assertEquals(app.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size),
				row.getCompoundDrawables()[0].getIntrinsicWidth());
		// Choosing row 0 stores its label as both the value and the summary of shortcut_app, and
		// stores a launcher intent under shortcut_app_intent.
		shadowOf(dialog).clickOnItem(0);
		assertEquals(row.getText(), prefs.getString("shortcut_app", null));
		assertEquals(row.getText(), shortcut.getSummary());
		assertTrue(prefs.getString("shortcut_app_intent", "").contains("category.LAUNCHER"));

		Preference action = pref("action_app");
		// action_app does not use a dialog. It starts SelectAppActivity, and the picked label
		// lands in action_app_name.
		action.getOnPreferenceClickListener().onPreferenceClick(action);
		IntentForResult request = nextForResult();
		assertEquals(SelectAppActivity.class.getName(), request.intent.getComponent().getClassName());
		shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, pick(
				Robolectric.buildActivity(SelectAppActivity.class, request.intent).setup().get(), "Launcher settings"));
		assertEquals("Launcher settings", prefs.getString("action_app_name", null));
	}

	@Test
	public void aboutOpenUrlAndReset() {
		Preference about = pref("about");
		assertEquals("Launcher 1.0", about.getTitle());
		// "about" opens a package: URI for this app, the form used by the app-details screen.
		about.getOnPreferenceClickListener().onPreferenceClick(about);
		Intent details = shadowOf(page).getNextStartedActivity();
		assertEquals("package:" + app.getPackageName(), details.getDataString());

		Preference openUrl = pref("open_url");
		openUrl.getOnPreferenceClickListener().onPreferenceClick(openUrl);
		Intent link = shadowOf(page).getNextStartedActivity();
		// open_url views AppState's linkUrl in a new task.
		assertEquals(AppState.getInstance().linkUrl, link.getDataString());
		assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// From here on, starting an intent that nothing resolves throws, so the second click fails
		// and the page shows the "Error" toast instead.
		shadowOf(app).checkActivities(true);
		openUrl.getOnPreferenceClickListener().onPreferenceClick(openUrl);
		assertEquals("Error", ShadowToast.getTextOfLatestToast());

		// A stored gesture value, so the test can show that confirming the reset clears stored
		// preferences.
		prefs.edit().putString("pinch_in", "SEARCH").apply();
		// Cleared so the final check proves the reset dialog set it.
		LauncherSettings.getInstance().resetRequested = false;
		pref("reset").getOnPreferenceClickListener().onPreferenceClick(pref("reset"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work posted by the positive button before the preferences are checked.
		ShadowLooper.idleMainLooper();
		assertFalse(prefs.contains("pinch_in"));
		assertTrue(LauncherSettings.getInstance().resetRequested);
	}
}
