/*
 * Holds one shared set of launcher settings as public fields. The private constructor fills in
 * defaults, and load replaces most of them with values from a PreferenceStore built on the given
 * Context. Callers read the fields directly after getInstance; until load runs, pref is null and
 * every value is a constructor default. load also derives customTheme, customFonts and customIcons
 * from pairs of stored strings. It spreads one shared text scale and font across the title,
 * description, hint and divider groups.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.graphics.Color;

import com.android.launcher3.AppState;

import java.util.Set;
import java.util.TreeSet;

public final class LauncherSettings {
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static LauncherSettings instance = null;
	
	/**
	 * Null until load runs; each call to load replaces it with a new store.
	 */
	public PreferenceStore pref;
	
	/**
	 * Epoch milliseconds of the first load, persisted under install_date; zero means no value has
	 * been recorded yet.
	 */
	private long installDate;
	
	/**
	 * The four hotzone durations are not set by the constructor or load, so they stay at Java's
	 * default of 0 unless other code writes them.
	 */
	public int hotzoneBottomLeftDuration;
	
	public int hotzoneBottomRightDuration;
	
	public int hotzoneTopLeftDuration;
	
	public int hotzoneTopRightDuration;
	
	/**
	 * The default entry has the form package name + "/" + launcher activity class name; the raw
	 * Set type gives callers untyped elements.
	 */
	public Set hiddenApps;
	
	public int dockSpacing;
	
	public int workspaceColumns;

	public boolean allowResize;
	
	public int scrollEffect;
	
	public int pageTransition;
	
	public boolean showPageIndicator;
	
	public String iconAnimation;
	
	public boolean hideStatusBar;
	
	public boolean customTheme;
	
	public String themeStyle;
	
	public String themeOverlay;
	
	public boolean showSearch;
	
	
	public boolean lockLayout;
	
	public boolean autoAddIcons;
	
	public boolean showSearchBar;
	
	public boolean showPageTransitions;
	
	public boolean showWidgets;
	
	public int iconsPerRow;
	
	public int folderColumns;
	
	public boolean showLabels;
	
	public boolean hideAppLabels;
	
	public int workspaceRows;
	
	public boolean customIcons;
	
	public String iconTheme;
	
	public String iconStyle;
	
	public String iconPackPath;
	
	public String launcherMode;
	
	public int hotseatIcons;
	
	public boolean showHotseat;
	
	public boolean showDockBackground;
	
	public int hotseatSize;
	
	public boolean showDockShadow;
	
	public int minIconSize;

	public int maxIconSize;
	
	public int drawerRows;

	public int titleColor;
	
	public boolean showNotificationDots;
	
	
	public boolean enableRotation;
	
	public boolean showFolderTitles;
	
	public boolean showBadges;
	
	public boolean showStatusBar;
	
	public boolean showClock;
	
	public boolean showGestureHints;
	
	public int backgroundColor;
	
	public int textColor;
	
	public int accentColor;
	
	public String launcherLabel;
	
	public String editModeGesture;
	
	public String recentAppsGesture;
	
	public String appDrawerGesture;
	
	public String notificationsGesture;
	
	public String launcherSettingsGesture;
	
	public String quickSettingsGesture;
	
	public String searchGesture;
	
	public String wallpaperPath;
	
	public boolean showShadow;
	
	public boolean animateIcons;
	
	public boolean hideWorkspaceTitles;
	
	public int iconScale;
	
	public boolean showWeather;
	
	public int fontColor;

	public boolean customFonts;

	public boolean showSearchIcon;
	
	public boolean showLauncherLabel;
	
	public boolean showQuickSearch;
	
	public boolean showAllApps;
	
	public int labelScale;
	
	public boolean showTitles;

	public int titleScale;

	public String titleFont;

	public int titleSize;

	public boolean titleBold;

	public boolean titleItalic;

	public boolean showDescriptions;
	
	public int descriptionScale;

	public String descriptionFont;

	public int descriptionSize;

	public boolean descriptionBold;

	public int descriptionColor;

	public boolean descriptionItalic;

	public boolean showHints;
	
	public int hintScale;

	public String hintFont;

	public int hintSize;

	public boolean hintBold;

	public int hintColor;

	public boolean hintItalic;
	
	public boolean showDividers;
	
	public int dividerScale;
	
	public String dividerFont;
	
	public String fontFamily = "NONE";
	
	public String fontStyle = "NONE";

	private int defaultDockCount = 2;

	/**
	 * These are the values used until load runs. showLabels, showFolderTitles and showBadges are
	 * not read back in load, so the values set here remain in force for them.
	 */
	private LauncherSettings() {
		allowResize = true;
		scrollEffect = 1;
		customTheme = false;
		themeStyle = "MEDIUM";
		themeOverlay = "NONE";
		showSearchBar = true;
		showPageIndicator = false;
		iconAnimation = "NONE";
		showDockBackground = true;
		iconsPerRow = 2;
		hideAppLabels = false;
		showClock = true;
		showHotseat = true;
		showStatusBar = true;
		showFolderTitles = false;
		showNotificationDots = true;
		showLabels = false;
		hotseatIcons = 4;
		drawerRows = 7;
		customFonts = false;
		fontFamily = "NONE";
		fontStyle = "NONE";
		showSearch = true;
		showWidgets = true;
		folderColumns = 3;
		showBadges = false;
		showFolderPreview = true;
		showDockShadow = true;
		showPageTransitions = true;
		pageTransition = 1;
		customIcons = false;
		iconTheme = "NONE";
		iconStyle = "MEDIUM";
		hideStatusBar = false;
		lockLayout = false;
		autoAddIcons = false;
		allowResize = true;
		editModeGesture = "EDIT_MODE";
		recentAppsGesture = "RECENT_APPS";
		appDrawerGesture = "APP_DRAWER";
		notificationsGesture = "SHOW_NOTIFICATIONS";
		launcherSettingsGesture = "LAUNCHER_SETTINGS";
		quickSettingsGesture = "SHOW_QUICK_SETTINGS";
		searchGesture = "SEARCH";
		showGestureHints = true;
		themeKey = "apex_theme";
		enableRotation = true;
		backgroundColor = Color.RED;
		textColor = Color.WHITE;
		accentColor = Color.WHITE;
		showShadow = false;
		animateIcons = true;
		hideWorkspaceTitles = false;
		showAllApps = true;
		showQuickSearch = true;
		iconScale = 100;
		labelScale = 100;
		showWeather = true;
		fontColor = Color.WHITE;
		showSearchIcon = true;
		showTitles = true;
		titleScale = 100;
		titleFont = "CONDENSED";
		titleSize = 100;
		titleBold = true;
		titleColor = Color.rgb(102, 102, 102);
		titleItalic = false;
		showDescriptions = true;
		descriptionScale = 100;
		descriptionFont = "CONDENSED";
		descriptionSize = 100;
		descriptionBold = false;
		descriptionColor = Color.WHITE;
		descriptionItalic = true;
		showHints = true;
		hintScale = 100;
		hintFont = "CONDENSED";
		hintSize = 100;
		hintBold = true;
		hintColor = Color.rgb(102, 102, 102);
		hintItalic = false;
		showDividers = true;
		dividerScale = 100;
		dividerFont = "MEDIUM";
		launcherMode = "LAUNCHER";
	}

	/**
	 * getInstance never calls load, so callers must call load with a Context before stored values
	 * are reflected in the fields.
	 */
	public static LauncherSettings getInstance() {
		if (instance == null) {
			instance = new LauncherSettings();
		}
		return instance;
	}

	public final void load(Context context) {

		// A fresh store is built on every call, so each load rereads all values from preferences.
		pref = new PreferenceStore(context);
		// The first launch stores the install time once
		this.installDate = pref.getLong("install_date", 0L);
		// Zero is the fallback for an absent key, so only the first load writes the current time;
		// later loads keep the stored value.
		if (this.installDate == 0L) {
			this.installDate = System.currentTimeMillis();
			pref.putLong("install_date", this.installDate);
		}
		workspaceRows = pref.getWorkspaceRows();
		workspaceColumns = pref.getWorkspaceColumns();
		themeStyle = pref.getThemeStyle();
		themeOverlay = pref.getThemeOverlay();
		// customTheme is true only when neither the style nor the overlay is STOCK; for example,
		// MEDIUM with NONE gives true, while MEDIUM with STOCK gives false.
		customTheme = (!"STOCK".equals(themeStyle))
				&& (!"STOCK".equals(themeOverlay));
		scrollEffect = pref.getScrollEffect();
		showSearchBar = pref.getShowSearchBar();
		showPageIndicator = pref.getShowPageIndicator();
		iconAnimation = pref.getIconAnimation();
		showDockBackground = pref.getShowDockBackground();
		showClock = pref.getShowClock();
		showHotseat = pref.getShowHotseat();
		showNotificationDots = pref.getShowNotificationDots();
		showStatusBar = pref.getShowStatusBar();
		// Icons per row comes from AppState's default rather than from the stored preferences.
		iconsPerRow = AppState.getInstance().defaultIconsPerRow;
		// The store keeps a show flag, so the value is inverted here; stored true gives
		// hideAppLabels false.
		hideAppLabels = (!pref.getShowAppLabels());
		// The launcher's own activity is hidden by default
		Set<String> defaultHiddenApps = new TreeSet<>();
		defaultHiddenApps.add(AppState.getInstance().packageName + "/"
				+ AppState.getInstance().launcherActivityClass.getName());
		// When the store has no SharedPreferences, the default set containing only the launcher
		// activity is used. Android's SharedPreferences contract forbids editing a set returned by
		// getStringSet in place.
		hiddenApps = pref.sharedPreferences != null
				? pref.sharedPreferences.getStringSet("hidden_apps", defaultHiddenApps)
				: defaultHiddenApps;
		hotseatIcons = pref.getHotseatIcons();
		drawerRows = pref.getDrawerRows();
		this.fontFamily = pref.getFontFamily();
		this.fontStyle = pref.getFontStyle();
		// customFonts starts true and is cleared when either the family or the style is STOCK.
		this.customFonts = true;
		if (("STOCK".equals(this.fontFamily)) || ("STOCK".equals(this.fontStyle))) {
			this.customFonts = false;
		}
		titleColor = pref.getTitleColor();
		showSearch = pref.getShowSearch();
		showWidgets = pref.getShowWidgets();
		folderColumns = pref.getFolderColumns();
		showFolderPreview = pref.getShowFolderPreview();
		showDockShadow = pref.getShowDockShadow();
		showPageTransitions = pref.getShowPageTransitions();
		pageTransition = pref.getPageTransition();
		hotseatSize = pref.getHotseatSize();
		iconTheme = pref.getIconTheme();
		iconStyle = pref.getIconStyle();
		// Follows the same rule as customTheme: both the icon theme and the icon style must differ
		// from STOCK.
		customIcons = (!"STOCK".equals(this.iconTheme)) && (!"STOCK".equals(this.iconStyle));
		hideStatusBar = pref.getHideStatusBar();
		lockLayout = pref.getLockLayout();
		autoAddIcons = pref.getAutoAddIcons();
		minIconSize = pref.getMinIconSize();
		maxIconSize = pref.getMaxIconSize();
		// Read through a plain key; when iconpack_type is absent the string default is used, so
		// the constructor's value only applies before load.
		themeKey = pref.getString("iconpack_type", "default");
		iconPackPath = pref.getIconPackPath();
		showGestureHints = pref.getShowGestureHints();
		launcherMode = pref.getLauncherMode();
		allowResize = pref.getAllowResize();
		dockSpacing = pref.getDockSpacing();
		showQuickSearch = pref.getShowQuickSearch();
		enableRotation = pref.getEnableRotation();
		backgroundColor = pref.getBackgroundColor();
		textColor = pref.getTextColor();
		accentColor = pref.getAccentColor();
		launcherLabel = pref.getLauncherLabel();
		showLauncherLabel = pref.getShowLauncherLabel();
		showAllApps = pref.getShowAllApps();
		this.wallpaperPath = pref.getWallpaperPath();
		editModeGesture = pref.getEditModeGesture();
		recentAppsGesture = pref.getRecentAppsGesture();
		appDrawerGesture = pref.getAppDrawerGesture();
		notificationsGesture = pref.getNotificationsGesture();
		launcherSettingsGesture = pref.getLauncherSettingsGesture();
		quickSettingsGesture = pref.getQuickSettingsGesture();
		searchGesture = pref.getSearchGesture();
		showShadow = pref.getShowShadow();
		animateIcons = pref.getAnimateIcons();
		hideWorkspaceTitles = pref.getHideWorkspaceTitles();
		iconScale = pref.getIconScale();
		// One text scale and one font are read once and copied into the title, description, hint
		// and divider groups below. Each group's size, weight, color and italic flag is read
		// separately.
		int scale = pref.getTextScale();
		String font = pref.getTextFont();
		labelScale = pref.getLabelScale();
		showWeather = pref.getShowWeather();
		fontColor = pref.getFontColor();
		showSearchIcon = pref.getShowSearchIcon();
		showTitles = pref.getShowTitles();
		titleScale = scale;
		titleFont = font;
		titleSize = pref.getTitleSize();
		titleBold = pref.getTitleBold();
		// This assignment replaces the getTitleColor value read earlier, so titleColor ends up
		// holding getTitleTextColor's result.
		titleColor = pref.getTitleTextColor();
		titleItalic = pref.getTitleItalic();
		showDescriptions = pref.getShowDescriptions();
		descriptionScale = scale;
		descriptionFont = font;
		descriptionSize = pref.getDescriptionSize();
		descriptionBold = pref.getDescriptionBold();
		descriptionColor = pref.getDescriptionColor();
		descriptionItalic = pref.getDescriptionItalic();
		showHints = pref.getShowHints();
		hintScale = scale;
		hintFont = font;
		hintSize = pref.getHintSize();
		hintBold = pref.getHintBold();
		hintColor = pref.getHintColor();
		hintItalic = pref.getHintItalic();
		showDividers = pref.getShowDividers();
		dividerScale = scale;
		dividerFont = font;
	}

	/**
	 * Set to true in the constructor and reloaded from the store in load, like the fields declared
	 * above it.
	 */
	public boolean showFolderPreview;

	public String themeKey;

	/** Set by the reset preference; screens that open afterwards move it to resetPending. */
	public boolean resetRequested;

	public boolean resetPending;
}
