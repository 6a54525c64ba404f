package com.os.ilauncher;

import com.android.settings.f;

/**
 * Shows one settings fragment that the dashboard opens.
 */
public class SubSettings extends f {
}
