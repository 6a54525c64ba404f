package com.os.ilauncher;

import com.android.settings.SettingsActivity;

/**
 * Shows one settings fragment that the dashboard opens.
 */
public class SubSettings extends SettingsActivity {
}
