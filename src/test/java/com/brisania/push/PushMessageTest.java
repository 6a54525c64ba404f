/*
 * Feeds JSON messages to PushMessage and checks what they lead to: started activities and
 * services, posted notifications, stored preferences and dialogs in LiberA. The message helper
 * builds each message from key/value pairs on top of a base that always carries LINK under k06,
 * and run executes it against the application and returns the next started activity. The value
 * under k02 chooses the behaviour: t01 posts a notification whose id is k10, t02 stores data, t03
 * opens the link, t04 starts LiberS, t05 opens Launcher, and dialog opens LiberA. Notifications
 * show up asynchronously, so tests poll for them with awaitNotification.
 */
package com.brisania.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.add.json.JsonData;
import com.os.ilauncher.Launcher;
import com.theme.ilauncher.LiberA;
import com.theme.ilauncher.LiberS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	/**
	 * Every message carries this link. Tests find it again as the data string of whatever activity
	 * the message opens.
	 */
	static final String LINK = "https://example.com/news";
	/**
	 * File URI of a drawable in the source tree, resolved against the working directory, used as
	 * an image the message can load.
	 */
	static final String IMAGE = new File("src/main/res/drawable/ic_app.png").toURI().toString();

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = app.getSystemService(NotificationManager.class);

	/** A message whose keys are the AdKeys tokens. */
	private static JsonData message(Object... keysAndValues) throws Exception {
		JsonData data = new JsonData("{\"k06\":\"" + LINK + "\"}");
		// Reads the arguments two at a time as key and value. An odd count throws on the missing
		// value.
		for (int n = 0; n < keysAndValues.length; n += 2) {
			data.put((String) keysAndValues[n], keysAndValues[n + 1]);
		}
		return data;
	}

	private Intent run(Object... keysAndValues) throws Exception {
		new PushMessage(message(keysAndValues)).execute(app);
		// Null when the message started no activity. Several tests rely on that to show a message
		// was stopped.
		return shadowOf(app).getNextStartedActivity();
	}

	private Notification awaitNotification(int id) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds. It returns whatever is there after
		// the last try, which may be null.
		for (int n = 0; n < 100 && shadowOf(manager).getNotification(id) == null; n++) {
			Thread.sleep(50);
		}
		return shadowOf(manager).getNotification(id);
	}

	private Intent startedService(Class<?> service) {
		Intent started = shadowOf(app).getNextStartedService();
		// Skips services started for other classes, such as those the Launcher starts. If the
		// wanted service never started, the next call returns null and this throws.
		while (!started.getComponent().getClassName().equals(service.getName())) {
			started = shadowOf(app).getNextStartedService();
		}
		return started;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so handlers posted by the click run before the test checks
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsPushServiceWhichRunsMessageAfterItsDelay() throws Exception {
		Robolectric.buildActivity(Launcher.class).setup();
		// Starting the Launcher starts LiberS with the extra app set to "ilauncher".
		assertEquals("ilauncher", startedService(LiberS.class).getStringExtra("app"));
		// The service takes the message as JSON text under x02. With k11 set to 5, the link should
		// open only after five seconds.
		Intent push = new Intent(app, LiberS.class).putExtra("x02", message("k02", "t03", "k11", 5).toString());
		Robolectric.buildService(LiberS.class, push).create().startCommand(0, 1);
		// Drops activities the Launcher started, so the next started activity can only come from
		// the message.
		shadowOf(app).clearNextStartedActivities();
		// At four seconds nothing has opened. One more second reaches the delay and the link
		// opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void notificationsBigPictureOrPlainOpenLiberAWhichOpensTheLink() throws Exception {
		// This message has a loadable image and k14 false. It should get a big picture, no sound,
		// and only 0x10 of the two bits under mask 0x30.
		run("k02", "t01", "k10", 3, "k01", "News", "k04", IMAGE, "k05", IMAGE, "k14", false);
		Notification big = awaitNotification(3);
		assertTrue(big.extras.containsKey(Notification.EXTRA_PICTURE));
		assertEquals(0x10, big.flags & 0x30);
		assertNull(big.sound);
		// This message points k05 at a missing file and sets k13 true. It should fall back to a
		// plain notification with both bits set and a sound.
		run("k02", "t01", "k10", 4, "k01", "Plain", "k05", "file:///missing.png", "k13", true);
		Notification plain = awaitNotification(4);
		assertFalse(plain.extras.containsKey(Notification.EXTRA_PICTURE));
		assertEquals(0x30, plain.flags & 0x30);
		assertNotNull(plain.sound);
		// Tapping the notification opens LiberA, which opens the link and finishes itself.
		Intent tapped = shadowOf(plain.contentIntent).getSavedIntent();
		assertEquals(LiberA.class.getName(), tapped.getComponent().getClassName());
		LiberA host = Robolectric.buildActivity(LiberA.class, tapped).setup().get();
		assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(host.isFinishing());
	}

	@Test
	public void notShownImmediatelyMeansOncePerId() throws Exception {
		// With k15 false, a second message with the same id does nothing: the first dialog message
		// starts an activity, the identical second one does not.
		assertNotNull(run("k02", "dialog", "k10", 6, "k15", false));
		assertNull(run("k02", "dialog", "k10", 6, "k15", false));
		run("k02", "t01", "k10", 7, "k15", false);
		assertNotNull(awaitNotification(7));
		// The notification is cancelled, yet resending id 7 posts nothing. Waiting for id 8 first
		// makes sure the resent id 7 has been handled before its absence is checked.
		manager.cancelAll();
		run("k02", "t01", "k10", 7, "k15", false);
		run("k02", "t01", "k10", 8, "k15", false);
		assertNotNull(awaitNotification(8));
		assertNull(shadowOf(manager).getNotification(7));
	}

	private LiberA dialogHost(boolean mandatory) throws Exception {
		// A dialog message with k01 as its title and k03 as its text. k13 chooses whether the
		// dialog may be cancelled.
		Intent intent = run("k02", "dialog", "k01", "Hello", "k03", "Text", "k13", mandatory);
		return Robolectric.buildActivity(LiberA.class, intent).setup().get();
	}

	@Test
	public void dialogOkOpensLinkAndCancelOrDismissCloseLiberA() throws Exception {
		LiberA host = dialogHost(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(dialog).getTitle().toString());
		assertEquals("Text", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(host.isFinishing());
		host = dialogHost(false);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(host.isFinishing());
		host = dialogHost(true);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		// The mandatory dialog has no negative button text and cannot be cancelled, so LiberA
		// stays until the dialog is dismissed.
		assertEquals(0, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().length());
		assertFalse(host.isFinishing());
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.isFinishing());
	}

	@Test
	public void dataLinkServiceAndActionMessages() throws Exception {
		// t02 copies the JSON object's fields into the default preferences and keeps their types:
		// "color" becomes a string and "count" an int.
		run("k02", "t02", "k09", "{\"color\":\"red\",\"count\":3}");
		assertEquals("red", PreferenceManager.getDefaultSharedPreferences(app).getString("color", null));
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("count", 0));
		assertEquals(LINK, run("k02", "t03").getDataString());
		run("k02", "t04");
		assertNotNull(startedService(LiberS.class));
		assertEquals(Launcher.class.getName(), run("k02", "t05").getComponent().getClassName());
	}

	@Test
	public void excludeInstalledOrIncludeMissingPackageStopsTheMessage() throws Exception {
		// k07 naming an installed package stops the message, and k08 naming a missing package
		// stops it too. It runs only when neither stops it.
		assertNull(run("k02", "t03", "k07", app.getPackageName()));
		assertNull(run("k02", "t03", "k08", "com.missing"));
		assertNotNull(run("k02", "t03", "k07", "com.missing", "k08", app.getPackageName()));
	}
}
