/*
 * Boots the launcher activity through a HOME intent, as the system would, then prints the
 * application class, the visible view tree and the title and message of the latest alert dialog.
 * It asserts nothing, so its output is for reading.
 */
package com.os.ilauncher;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android would: the Application from the manifest, then the HOME activity,
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

	@Test
	public void start() {
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// setup() runs the activity through create, start, resume and visible, so the decor view
		// already holds the inflated layout when it is printed.
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		System.out.println("Activity: " + launcher.getClass().getName());
		print(launcher.getWindow().getDecorView(), "  ");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("Dialog: " + org.robolectric.Shadows.shadowOf(dialog).getTitle() + " - "
				+ org.robolectric.Shadows.shadowOf(dialog).getMessage());
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped with its whole subtree, so children of a hidden
		// group never print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text
				+ (view.getBackground() != null ? " background=" + view.getBackground().getClass().getSimpleName() : ""));
		if (view instanceof ViewGroup) {
			// Each level adds two spaces, so a view two levels below the decor view prints with
			// six.
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n), indent + "  ");
			}
		}
	}
}
