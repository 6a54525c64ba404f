/*
 * Dashboard settings screen for the launcher. It colors the status bar with the theme accent and
 * uses SubSettings for nested pages. onTileClick handles three tiles by id, and a(DashboardTile)
 * filters which tiles appear. Tile ids are compared as long constants, so they must match the ids
 * the dashboard reports.
 */
package com.os.ilauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.LauncherUtils;

import com.android.launcher3.HomeReset;
import com.android.launcher3.bF;
import com.android.settings.SettingsActivity;
import com.android.settings.dashboard.DashboardTile;
import com.os.phone.ilauncher.theme.R;

public class Settings extends SettingsActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LauncherUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_accent));
    }

    @Override
    public final boolean isDashboard()
    {
        return true;
    }

    @Override
    public final Class getSubSettingsClass()
    {
        return SubSettings.class;
    }

    /**
     * Returns false for any id it does not handle. Tile 2131493109 kills the app's own process at
     * once, without finishing its activities first.
     */
    @Override
    public final boolean onTileClick(long tileId)
    {
        boolean handled = true;
        if (tileId == 2131493109L)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else if (tileId == 2131493098L)
        {
            // When a default home package exists, the reset component is enabled only around
            // startActivity. When none exists, the home intent is started directly.
            String str = LauncherUtils.getDefaultHomePackage(this);
            Intent intent = LauncherUtils.getHomeIntent();
            if (str != null)
            {
                // briefly enable the reset component so the home chooser is shown again
                PackageManager pm = this.getPackageManager();
                ComponentName compName = new ComponentName(this.getPackageName(), HomeReset.a);
                pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Disabled again as soon as startActivity returns, which can be before the user
                // has picked from the chooser.
                pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            else
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        else if (tileId == 2131493107L) {
            // Opens the same UpgradeActivity that Launcher.startUpgrade opens.
            Intent intent = new Intent();
            intent.setClass(this, UpgradeActivity.class);
            startActivity(intent);
        }
        else  {
            handled = false;
        }

        return handled;
    }

    @Override
    protected final boolean a(DashboardTile dashboardTile)
    {
        // Hides tile 2131493098 when LauncherUtils.isDefaultHome(this) is true. Shows tile
        // 2131493107 only when b is false and q is true. Hides tile 2131493105 when q is false. All
        // other tiles are shown.
        return !(dashboardTile.id == 2131493098L && LauncherUtils.isDefaultHome(this))
                && (!bF.a().b && bF.a().q
                    || dashboardTile.id != 2131493107L)
                && !(!bF.a().q
                    && dashboardTile.id == 2131493105L);
    }
}
