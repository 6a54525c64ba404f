/*
 * Gives the rest of the launcher typed, named access to the stored settings. Every getter reads
 * one fixed key through the base class's getString, getInt or getBoolean and returns the default
 * written beside it when the key is missing. Keys and defaults are kept together, so renaming a
 * key here orphans values already stored under the old name. The summary method alone reads the
 * shared preferences directly and formats the size of the hidden-apps set.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.graphics.Color;

import com.os.phone.ilauncher.theme.R;

import java.util.Collections;

/**
 * The launcher's stored settings, one getter per value that LauncherSettings.load reads. Each
 * falls back to LauncherSettings' own default.
 */
public class PreferenceStore extends PreferenceStoreBase {

	public PreferenceStore(Context context) {
		super(context);
	}

	/** The page transition list stores its choice as text. */
	public int getPageTransition() {
		// A stored "2" gives 2, and a missing key gives 1. A stored value that is not digits makes
		// parseInt throw to the caller.
		return Integer.parseInt(getString("page_transition", "1"));
	}

	public int getWorkspaceRows() {
		// The workspace defaults to 5 rows by 4 columns.
		return getInt("workspace_rows", 5);
	}

	public int getWorkspaceColumns() {
		return getInt("workspace_columns", 4);
	}

	public String getThemeStyle() {
		return getString("theme_style", "MEDIUM");
	}

	public String getThemeOverlay() {
		return getString("theme_overlay", "NONE");
	}

	public int getScrollEffect() {
		return getInt("scroll_effect", 1);
	}

	public boolean getShowSearchBar() {
		return getBoolean("show_search_bar", true);
	}

	public boolean getShowPageIndicator() {
		return getBoolean("show_page_indicator", false);
	}

	public String getIconAnimation() {
		return getString("icon_animation", "NONE");
	}

	public boolean getShowDockBackground() {
		return getBoolean("show_dock_background", true);
	}

	public boolean getShowClock() {
		return getBoolean("show_clock", true);
	}

	public boolean getShowHotseat() {
		return getBoolean("show_hotseat", true);
	}

	public boolean getShowNotificationDots() {
		return getBoolean("show_notification_dots", true);
	}

	public boolean getShowStatusBar() {
		return getBoolean("show_status_bar", true);
	}

	public boolean getShowAppLabels() {
		return getBoolean("show_app_labels", true);
	}

	public int getHotseatIcons() {
		// The hotseat holds 4 icons by default, and the drawer has 7 rows.
		return getInt("hotseat_icons", 4);
	}

	public int getDrawerRows() {
		return getInt("drawer_rows", 7);
	}

	public String getFontFamily() {
		return getString("font_family", "NONE");
	}

	public String getFontStyle() {
		return getString("font_style", "NONE");
	}

	public int getTitleColor() {
		// Color.rgb(102, 102, 102) packs to opaque grey 0xFF666666. The title text colour and the
		// hint colour use the same default.
		return getInt("title_color", Color.rgb(102, 102, 102));
	}

	public boolean getShowSearch() {
		return getBoolean("show_search", true);
	}

	public boolean getShowWidgets() {
		return getBoolean("show_widgets", true);
	}

	public int getFolderColumns() {
		return getInt("folder_columns", 3);
	}

	public boolean getShowFolderPreview() {
		return getBoolean("show_folder_preview", true);
	}

	public boolean getShowDockShadow() {
		return getBoolean("show_dock_shadow", true);
	}

	public boolean getShowPageTransitions() {
		return getBoolean("show_page_transitions", true);
	}

	public int getHotseatSize() {
		// Size and scale settings default to 100, which this class only stores and never
		// interprets.
		return getInt("hotseat_size", 100);
	}

	public String getIconTheme() {
		return getString("icon_theme", "NONE");
	}

	public String getIconStyle() {
		return getString("icon_style", "MEDIUM");
	}

	public boolean getHideStatusBar() {
		return getBoolean("hide_status_bar", false);
	}

	public boolean getLockLayout() {
		return getBoolean("lock_layout", false);
	}

	public boolean getAutoAddIcons() {
		return getBoolean("auto_add_icons", false);
	}

	public int getMinIconSize() {
		// The minimum and maximum icon sizes both default to 0.
		return getInt("min_icon_size", 0);
	}

	public int getMaxIconSize() {
		return getInt("max_icon_size", 0);
	}

	public String getIconPackPath() {
		// null means no path is stored; the launcher label and wallpaper path behave the same way.
		return getString("icon_pack_path", null);
	}

	public boolean getShowGestureHints() {
		return getBoolean("show_gesture_hints", true);
	}

	public String getLauncherMode() {
		return getString("launcher_mode", "LAUNCHER");
	}

	public boolean getAllowResize() {
		return getBoolean("allow_resize", true);
	}

	public int getDockSpacing() {
		return getInt("dock_spacing", 0);
	}

	public boolean getShowQuickSearch() {
		return getBoolean("show_quick_search", true);
	}

	public boolean getEnableRotation() {
		return getBoolean("enable_rotation", true);
	}

	public int getBackgroundColor() {
		// Defaults to Color.RED, which is 0xFFFF0000, while the text and accent colours default to
		// white.
		return getInt("background_color", Color.RED);
	}

	public int getTextColor() {
		return getInt("text_color", Color.WHITE);
	}

	public int getAccentColor() {
		return getInt("accent_color", Color.WHITE);
	}

	public String getLauncherLabel() {
		return getString("launcher_label", null);
	}

	public boolean getShowLauncherLabel() {
		return getBoolean("show_launcher_label", false);
	}

	public boolean getShowAllApps() {
		return getBoolean("show_all_apps", true);
	}

	public String getWallpaperPath() {
		return getString("wallpaper_path", null);
	}

	public String getEditModeGesture() {
		// Each gesture setting defaults to the action string of the same name, such as EDIT_MODE
		// or SEARCH.
		return getString("edit_mode_gesture", "EDIT_MODE");
	}

	public String getRecentAppsGesture() {
		return getString("recent_apps_gesture", "RECENT_APPS");
	}

	public String getAppDrawerGesture() {
		return getString("app_drawer_gesture", "APP_DRAWER");
	}

	public String getNotificationsGesture() {
		return getString("notifications_gesture", "SHOW_NOTIFICATIONS");
	}

	public String getLauncherSettingsGesture() {
		return getString("launcher_settings_gesture", "LAUNCHER_SETTINGS");
	}

	public String getQuickSettingsGesture() {
		return getString("quick_settings_gesture", "SHOW_QUICK_SETTINGS");
	}

	public String getSearchGesture() {
		return getString("search_gesture", "SEARCH");
	}

	public boolean getShowShadow() {
		return getBoolean("show_shadow", false);
	}

	public boolean getAnimateIcons() {
		return getBoolean("animate_icons", true);
	}

	public boolean getHideWorkspaceTitles() {
		return getBoolean("hide_workspace_titles", false);
	}

	public int getIconScale() {
		return getInt("icon_scale", 100);
	}

	public int getTextScale() {
		return getInt("text_scale", 100);
	}

	public String getTextFont() {
		// The text font defaults to "CONDENSED", while the font family and font style default to
		// "NONE".
		return getString("text_font", "CONDENSED");
	}

	public int getLabelScale() {
		return getInt("label_scale", 100);
	}

	public boolean getShowWeather() {
		return getBoolean("show_weather", true);
	}

	public int getFontColor() {
		// Color.rgb(255, 255, 255) is opaque white 0xFFFFFFFF, the same as Color.WHITE. The
		// description colour uses it too.
		return getInt("font_color", Color.rgb(255, 255, 255));
	}

	public boolean getShowSearchIcon() {
		return getBoolean("show_search_icon", true);
	}

	public boolean getShowTitles() {
		return getBoolean("show_titles", true);
	}

	public int getTitleSize() {
		return getInt("title_size", 100);
	}

	public boolean getTitleBold() {
		return getBoolean("title_bold", true);
	}

	public int getTitleTextColor() {
		return getInt("title_text_color", Color.rgb(102, 102, 102));
	}

	public boolean getTitleItalic() {
		return getBoolean("title_italic", false);
	}

	public boolean getShowDescriptions() {
		return getBoolean("show_descriptions", true);
	}

	public int getDescriptionSize() {
		return getInt("description_size", 100);
	}

	public boolean getDescriptionBold() {
		return getBoolean("description_bold", false);
	}

	public int getDescriptionColor() {
		return getInt("description_color", Color.rgb(255, 255, 255));
	}

	public boolean getDescriptionItalic() {
		// Descriptions default to italic and not bold, while titles and hints default to bold and
		// not italic.
		return getBoolean("description_italic", true);
	}

	public boolean getShowHints() {
		return getBoolean("show_hints", true);
	}

	public int getHintSize() {
		return getInt("hint_size", 100);
	}

	public boolean getHintBold() {
		return getBoolean("hint_bold", true);
	}

	public int getHintColor() {
		return getInt("hint_color", Color.rgb(102, 102, 102));
	}

	public boolean getHintItalic() {
		return getBoolean("hint_italic", false);
	}

	public boolean getShowDividers() {
		return getBoolean("show_dividers", true);
	}

	public String getPreferenceSummary() {
		// The number of hidden apps fills the summary's format argument, and a missing set counts
		// as 0.
		return context.getString(R.string.hidden_apps_summary,
				sharedPreferences.getStringSet("hidden_apps", Collections.<String>emptySet()).size());
	}
}
