/*
 * Checks what happens when the launcher application and its home activity start. The application
 * itself loads AppState and LauncherSettings, records an install date and starts LauncherService.
 * Launcher starts show a disclaimer, blur the dock and react to passAppCheck, which sets this
 * app's installer package. Tests share singletons (AppState, LauncherSettings, bF, BadgeBoard) and
 * build fresh Launcher activities to watch them change.
 */
package com.os.ilauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.BitmapBlur;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.AppState;
import com.android.launcher3.AppWallActivity;
import com.android.launcher3.LauncherService;
import com.android.launcher3.MaterialSeekBar;
import com.android.launcher3.ShuffleActivity;
import com.android.launcher3.ThemeUtils;
import com.android.launcher3.bF;
import com.android.launcher3.BadgeBoard;
import com.android.launcher3.settings.LauncherSettings;
import com.os.phone.ilauncher.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	static void passAppCheck(Application app) {
		// Sets this app's installer package. After this, the next Launcher start leaves bF.a().b
		// true and lets badge counts through.
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store.app");
	}

	private static String startedClass(android.app.Activity activity) {
		// Throws if the activity started nothing.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void appStartConfiguresLoadsSettingsAndStartsForegroundService() {
		// The runner uses LauncherApplication as the application, so its startup has already run
		// before each test.
		assertTrue(app instanceof LauncherApplication);
		assertEquals(app.getString(R.string.link_url), AppState.getInstance().linkUrl);
		LauncherSettings settings = LauncherSettings.getInstance();
		// By default the only hidden app is the launcher's own home component.
		assertEquals(Collections.singleton(app.getPackageName() + "/" + Launcher.class.getName()), settings.hiddenApps);
		assertTrue(settings.customTheme && settings.customFonts && settings.customIcons);
		// Written once at start. Applying the theme again leaves the same value, so the date is
		// never overwritten.
		long installDate = prefs.getLong("install_date", 0);
		assertTrue(installDate > 0);
		ThemeUtils.applyTheme();
		assertEquals(installDate, prefs.getLong("install_date", 0));

		// The first service the application starts is LauncherService. Creating it posts a
		// foreground notification whose tap intent opens Launcher.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LauncherService.class.getName(), service.getComponent().getClassName());
		Notification notification = shadowOf(Robolectric.buildService(LauncherService.class, service).create().get())
				.getLastForegroundNotification();
		assertEquals(Launcher.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void storedStockStylesAndSwitchesTurnSettingsOff() {
		// "STOCK" for theme, font and icons turns each custom flag off, and the switch turns
		// showAllApps off.
		prefs.edit().putString("theme_overlay", "STOCK").putString("font_family", "STOCK")
				.putString("icon_style", "STOCK").putBoolean("show_all_apps", false).apply();
		ThemeUtils.applyTheme();
		LauncherSettings settings = LauncherSettings.getInstance();
		assertFalse(settings.customTheme || settings.customFonts || settings.customIcons);
		assertFalse(settings.showAllApps);
	}

	@Test
	public void launcherShowsDisclaimerBlursDockAndRunsAppCheck() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// The dock behind the hotseat is given a bitmap background, the blurred image.
		assertTrue(launcher.getHotseat().getBackground() instanceof BitmapDrawable);
		assertFalse(bF.a().b);
		assertTrue(bF.a().O.a.isShowing());
		// The disclaimer cannot be cancelled. Accepting it keeps the launcher running.
		AlertDialog disclaimer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(shadowOf(disclaimer).isCancelable());
		disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(launcher.isFinishing());

		passAppCheck(app);
		// After passAppCheck, a fresh Launcher's latest dialog is a different one, and its
		// negative button finishes the launcher.
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		assertTrue(bF.a().b);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void blurAveragesNeighbours() {
		// A 3x1 row black, white, black, blurred with radius 1.
		Bitmap bitmap = Bitmap.createBitmap(new int[]{0xFF000000, 0xFFFFFFFF, 0xFF000000}, 3, 1, Bitmap.Config.ARGB_8888);
		Bitmap blurred = BitmapBlur.blur(bitmap, 1, false);
		// The middle pixel averages all three: (0 + 255 + 0) / 3 = 85, which is 0x55.
		assertEquals(0xFF555555, blurred.getPixel(1, 0));
		// The edge pixel averages only the neighbours that exist: (0 + 255) / 2 = 127.5, which
		// drops to 0x7F.
		assertEquals(0xFF7F7F7F, blurred.getPixel(0, 0));
		// The source bitmap is unchanged, so the blurred pixels above come from a separate bitmap.
		assertEquals(0xFFFFFFFF, bitmap.getPixel(1, 0));
	}

	@Test
	public void adsReachBadgesOnlyWhenAppCheckPassed() {
		// Resets the interstitial count, so each check shows whether that count changed.
		BadgeBoard.getInstance().put(1, "interstitial", 0, false);
		Robolectric.buildActivity(Launcher.class).setup();
		com.android.c.b.a().b();
		// Without the app check, the call leaves the count at 0.
		assertEquals(0, BadgeBoard.getInstance().get(1, "interstitial"));

		passAppCheck(app);
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		// Once the check passes, starting a Launcher raises the count to 1.
		assertEquals(1, BadgeBoard.getInstance().get(1, "interstitial"));
		// After the Launcher is destroyed, the same call no longer changes the count.
		controller.destroy();
		BadgeBoard.getInstance().put(1, "interstitial", 0, false);
		com.android.c.b.a().b();
		assertEquals(0, BadgeBoard.getInstance().get(1, "interstitial"));
	}

	@Test
	public void proForFreeButtonOpensOfferUntilOkWasPressed() {
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		Launcher launcher = controller.get();
		View button = launcher.findViewById(R.id.pro_for_free_button);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent offer = shadowOf(launcher).getNextStartedActivity();
		assertEquals(ProForFreeDialog.class.getName(), offer.getComponent().getClassName());

		ProForFreeDialog dialog = Robolectric.buildActivity(ProForFreeDialog.class, offer).setup().get();
		// Cancel finishes the offer without starting anything, and after a resume the button is
		// still shown.
		dialog.findViewById(R.id.cancel).performClick();
		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getNextStartedActivity());
		controller.pause().resume();
		assertEquals(View.VISIBLE, button.getVisibility());

		dialog = Robolectric.buildActivity(ProForFreeDialog.class, offer).setup().get();
		// OK opens AppWallActivity and finishes. On the next resume the Launcher hides the button.
		dialog.findViewById(R.id.ok).performClick();
		assertEquals(AppWallActivity.class.getName(), startedClass(dialog));
		assertTrue(dialog.isFinishing());
		controller.pause().resume();
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void shuffleButtonClearsNoticeAndOpensShuffle() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		assertNotNull(bF.a().O.a);
		((ViewGroup) launcher.getHotseat().getParent()).getChildAt(1).performClick();
		assertNull(bF.a().O.a);
		assertEquals(ShuffleActivity.class.getName(), startedClass(launcher));
	}

	@Test
	public void upgradeOpensStorePageAndSetsNothingPaid() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		launcher.startUpgrade();
		Intent upgrade = shadowOf(launcher).getNextStartedActivity();
		// UpgradeActivity only forwards to a store page given by the upgrade_url resource and
		// finishes. It does not set fullVersion.
		UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(app.getString(R.string.upgrade_url), store.getDataString());
		assertTrue(activity.isFinishing());
		assertFalse(AppState.getInstance().fullVersion);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void materialSeekBarBelow21DrawsThumbAndTrackInTheThemeColours() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is forced to 19 only while the bar is built, so it takes its below-21 path. The
		// finally block restores it so the rest of this test and later tests see the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		MaterialSeekBar bar;
		try {
			bar = new MaterialSeekBar(launcher);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// The thumb is drawn in the theme accent colour.
		assertEquals(app.getColor(R.color.theme_accent), drawnPixel(bar.getThumb()));
		Drawable track = ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.background);
		int grey = drawnPixel(track);
		// The theme's grey 0x757575 at its disabledAlpha, 0.3; drawing rounds the colour by one at most.
		assertEquals(0x4D, Color.alpha(grey));
		assertEquals(0x75, Color.red(grey), 1);
		assertEquals(0x75, Color.green(grey), 1);
		assertEquals(0x75, Color.blue(grey), 1);
	}

	private static int drawnPixel(Drawable drawable) {
		// Draws the drawable into an 8x8 bitmap and samples the centre, so a fill colour is read
		// without depending on edges or padding.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 8, 8);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(4, 4);
	}
}
