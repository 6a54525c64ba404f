/*
 * Home-screen activity built on BaseLauncher. onCreate creates appChecker before super.onCreate,
 * runs Start.run, and registers with com.android.c.b when FeatureSwitches enables ads. It may also
 * blur the dock background, and it shows a non-cancelable disclaimer. e(boolean) sets bF.a().b,
 * forcing it to false on debuggable builds, and that value gates badge updates and interstitials
 * here.
 */
package com.os.ilauncher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.launcher3.BadgeBoard;
import com.android.launcher3.BaseLauncher;
import com.android.launcher3.ShuffleActivity;
import com.android.launcher3.bF;
import com.os.phone.ilauncher.theme.R;
import com.theme.ilauncher.Start;

public class Launcher extends BaseLauncher implements com.android.c.a
{
	private com.android.launcher3.e.a appChecker;
	private com.android.c.b adManager;

	@Override
	protected void onCreate(Bundle b)
	{
		// Assigned before super.onCreate, so it is already non-null for any call the base onCreate
		// makes.
		appChecker = new com.android.launcher3.e.a(this);
		super.onCreate(b);

		Start.run(this, "ilauncher");

		if (com.android.launcher3.g.FeatureSwitches.getInstance().adsEnabled)
		{
			// adManager is kept only when adsEnabled is set. onDestroy() and showInterstitialAd()
			// null-check it for that reason.
			adManager = com.android.c.b.a();
			com.android.c.b.a().a(this, this);
		}

		View barDock = getHotseat();
		if (barDock != null && com.android.launcher3.g.FeatureSwitches.getInstance().blurredDockBackground) {
			Bitmap bitmap = android.support.v4.app.BitmapBlur.blur(BitmapFactory.decodeResource(getResources(), R.drawable.dockbg), 10, false);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
			// setBackground exists only from Jelly Bean, so older versions go through
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				barDock.setBackground(bitmapDrawable);
			else
				barDock.setBackgroundDrawable(bitmapDrawable);
		}
		// Shown on every onCreate with no stored answer. Agree only closes the dialog, and
		// disagree finishes the launcher.
		new AlertDialog.Builder(this)
				.setTitle(R.string.disclaimer)
				.setMessage(R.string.disclaimer_msg)
				.setCancelable(false)
				.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						finish();
					}
				})
				.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				})
				.show();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Check and show Pro For Free button
		bF.a().a(this,
				ProForFreeDialog.class, false);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (adManager != null) adManager.c();
	}

	/**
	 * Forwards a badge update to BadgeBoard only while bF.a().b is true; otherwise the update is
	 * dropped.
	 */
	@Override
	public final void a(int id, String str, int num)
	{
		if (bF.a().b) BadgeBoard.getInstance().put(id, str, num, false);
	}

	@Override
	protected final boolean c()
	{
		return true;
	}

	@Override
	public final void showInterstitialAd()
	{
		// Both conditions are needed. With ads off in FeatureSwitches adManager stays null, so
		// nothing is called.
		if (bF.a().b && adManager != null)
		{
			adManager.b();
		}
	}

	@Override
	public final void e(boolean b)
	{
		// Debuggable builds force bF.a().b to false, which keeps badges and interstitials off
		// there. Other builds take appChecker.a().
		if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
		{
			bF.a().b = false;
		}
		else
		{
			bF.a().b = appChecker.a();
		}
		if (!bF.a().b)
		{
			bF.a().O.d(this);
		}
	}

	@Override
	public void showShuffle(View v)
	{
		// Cleared before ShuffleActivity opens.
		bF.a().O.a = null;
		Intent intent = new Intent();
		intent.setClass(this, ShuffleActivity.class);
		startActivity(intent);
	}

	@Override
	public final boolean O()
	{
		return false;
	}

	@Override
	public final void startUpgrade()
	{
		Intent intent = new Intent();
		intent.setClass(this, UpgradeActivity.class);
		startActivity(intent);
	}
}
