/*
 * Picker screen whose selection is stored as one semicolon-joined string in NotificationPrefs;
 * loading splits it into a sorted set, and saving joins the set back and tells AppState that the
 * apps changed.
 */
package com.android.launcher3;

import android.text.TextUtils;

import com.os.phone.ilauncher.theme.R;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class NotificationApps extends ListPickerActivity {
    @Override
    protected final void initContentView() {
        setContentView(R.layout.list_content_simple);
    }

    @Override
    protected final Set loadSelectedApps() {
        Set<String> selectedApps = new TreeSet<>();
        String[] split = NotificationPrefs.getSelectedApps().split(";");
        for (int i = 0; i < split.length; i++) {
            selectedApps.add(split[i]);
        }
        return selectedApps;
    }

    @Override
    protected final void saveSelectedApps(Set selectedApps, ArrayList selectionOrder) {
        // Joins in the set's iteration order, with no separator before the first entry, so
        // {pkg.a/X, pkg.b/Y} becomes pkg.a/X;pkg.b/Y.
        String val = "";
        for (String app : (Set<String>) selectedApps) {
            if (!TextUtils.isEmpty(val)) {
                val += ";";
            }
            val += app;
        }
        NotificationPrefs.setSelectedApps(val);
        AppState.getInstance().appsChanged = true;
    }
}
