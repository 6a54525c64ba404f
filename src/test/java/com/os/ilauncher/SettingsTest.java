/*
 * Checks the Settings dashboard: which header tiles it shows and what tapping each one starts. The
 * @Before step puts bF.a() into a fixed state, and single tests change bF.a().b and bF.a().q or
 * register a default home app to see the tile set change. tapTile builds a fresh Settings
 * activity, finds a tile by its header id and clicks it, so every tap reflects the current state.
 */
package com.os.ilauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceActivity.Header;
import android.support.v4.app.LauncherUtils;
import android.widget.ListAdapter;

import com.android.launcher3.HomeReset;
import com.android.launcher3.NotificationApps;
import com.android.launcher3.bF;
import com.android.launcher3.settings.LauncherPreferences;
import com.os.phone.ilauncher.theme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Header ids of the dashboard tiles, used to find and click tiles by id.
	 */
	static final long SET_DEFAULT = 2131493098L, PRO_FOR_FREE = 2131493105L, UPGRADE = 2131493107L, RESTART = 2131493109L;

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The component named by HomeReset.a, whose enabled state shows how the home chooser was
	 * reached.
	 */
	private final ComponentName homeReset = new ComponentName(app, HomeReset.a);

	@Before
	public void offerOnCheckFailed() {
		// With b false and q true, the dashboard shows both the upgrade and the pro-for-free
		// tiles.
		bF.a().b = false;
		bF.a().q = true;
	}

	/** Makes the given package the default home app ("android" stands for the system's chooser). */
	static void defaultHome(Application app, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Home";
		info.priority = 100;
		// Registers a home activity in the given package as a result for the launcher's home
		// intent.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(LauncherUtils.getHomeIntent(), info);
	}

	private static List<Long> tiles(Settings settings) {
		List<Long> ids = new ArrayList<>();
		ListAdapter adapter = settings.getListView().getAdapter();
		for (int n = 0; n < adapter.getCount(); n++) {
			// Header ids in list order, so indexOf gives a tile's row position.
			ids.add(((Header) adapter.getItem(n)).id);
		}
		return ids;
	}

	private static Intent tapTile(long id) {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// If the tile is missing, the position is -1, and the click starts nothing, so the
		// returned intent is null.
		int position = tiles(settings).indexOf(id);
		settings.getListView().performItemClick(null, position, id);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void dashboardFiltersTilesAndColoursStatusBar() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(app.getColor(R.color.theme_accent), settings.getWindow().getStatusBarColor());
		List<Long> ids = tiles(settings);
		// Five tiles in this state, and set-default is hidden while no other home app is
		// registered.
		assertEquals(5, ids.size());
		assertFalse(ids.contains(SET_DEFAULT));
		assertTrue(ids.contains(UPGRADE) && ids.contains(PRO_FOR_FREE) && ids.contains(RESTART));

		defaultHome(app, "other.home");
		// Another home app plus a passed check shows set-default and hides upgrade.
		bF.a().b = true;
		ids = tiles(Robolectric.buildActivity(Settings.class).setup().get());
		assertTrue(ids.contains(SET_DEFAULT));
		assertFalse(ids.contains(UPGRADE));

		bF.a().b = false;
		// With both flags false, neither the upgrade nor the pro-for-free tile is shown.
		bF.a().q = false;
		ids = tiles(Robolectric.buildActivity(Settings.class).setup().get());
		assertFalse(ids.contains(UPGRADE) || ids.contains(PRO_FOR_FREE));
	}

	@Test
	public void setDefaultLauncherShowsHomeChooserThroughHomeReset() {
		defaultHome(app, "other.home");
		// When another app is the default home, tapping set-default starts a HOME intent in a new
		// task and leaves the HomeReset component disabled.
		Intent home = tapTile(SET_DEFAULT);
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				app.getPackageManager().getComponentEnabledSetting(homeReset));
	}

	@Test
	public void setDefaultLauncherWithoutChosenHomeStartsHomeDirectly() {
		// When "android" resolves the home intent, tapping set-default starts HOME directly and
		// leaves HomeReset in its default state.
		defaultHome(app, "android");
		Intent home = tapTile(SET_DEFAULT);
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				app.getPackageManager().getComponentEnabledSetting(homeReset));
	}

	@Test
	public void restartEndsTheProcess() {
		tapTile(RESTART);
		// The restart tile kills the current process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void tilesOpenTheirScreens() {
		assertEquals(UpgradeActivity.class.getName(), tapTile(UPGRADE).getComponent().getClassName());
		assertEquals(ProForFreeDialog.class.getName(), tapTile(PRO_FOR_FREE).getComponent().getClassName());
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// The badge-apps row follows the pro-for-free tile. Rows here are clicked by position with
		// id -1.
		int badges = tiles(settings).indexOf(PRO_FOR_FREE) + 1;
		settings.getListView().performItemClick(null, badges, -1);
		assertEquals(NotificationApps.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// The row after it opens SubSettings, which shows LauncherPreferences as its first
		// fragment.
		settings.getListView().performItemClick(null, badges + 1, -1);
		Intent preferences = shadowOf(settings).getNextStartedActivity();
		assertEquals(SubSettings.class.getName(), preferences.getComponent().getClassName());
		SubSettings sub = Robolectric.buildActivity(SubSettings.class, preferences).setup().get();
		assertTrue(sub.getFragmentManager().getFragments().get(0) instanceof LauncherPreferences);
	}
}
