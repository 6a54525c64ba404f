/*
 * Activity whose class Launcher.onResume passes to bF.a().a, using the pro_for_free layout with ok
 * and cancel buttons. Cancel just finishes it. Ok records pressed_pro_for_free as true in
 * AppPrefs, then tries to open AppWallActivity and finishes either way. If starting
 * AppWallActivity fails, the failure is ignored, but the preference has already been written.
 */
package com.os.ilauncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.j;
import android.view.View;
import android.widget.Button;

import com.android.launcher3.AppWallActivity;
import com.os.phone.ilauncher.theme.R;

public class ProForFreeDialog extends j implements View.OnClickListener {

	private Button okButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pro_for_free);
		okButton = (Button) this.findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		if (view.equals(cancelButton))
		{
			finish();
		}
		else if (view.equals(okButton))
		{
			new AppPrefs(this).putBoolean("pressed_pro_for_free", true);
			try
			{
				Intent intent = new Intent();
				intent.setClass(this, AppWallActivity.class);
				startActivity(intent);
			} catch (Exception ignored) {

			}
			finish();
		}
	}
}
