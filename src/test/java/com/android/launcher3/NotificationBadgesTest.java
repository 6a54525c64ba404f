/*
 * Checks notification badges across the app picker, the notification listener and the launcher's
 * resume. Two fake launcher apps are installed, and mail is stored as the only selected app.
 * Counts are read from the shared badge board under kind 11 and the app's package/activity entry.
 * The board is seeded with -1 for both apps.
 */
package com.android.launcher3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.os.ilauncher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgesTest {

	static final String MAIL = "com.mail/.Inbox", CHAT = "com.chat/.Main";

	@Before
	public void installApps() {
		for (String entry : new String[]{MAIL, CHAT}) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = entry.substring(0, entry.indexOf('/'));
			// Builds the full class name from the short form; for example, com.mail/.Inbox gives
			// com.mail.Inbox. The entry also serves as the label, so picker rows can be found by
			// their text.
			info.activityInfo.name = info.activityInfo.packageName + entry.substring(entry.indexOf('/') + 1);
			info.nonLocalizedLabel = entry;
			// The -1 seed lets later asserts tell an untouched entry apart from a count of zero.
			BadgeBoard.getInstance().put(11, entry, -1, false);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
		}
		NotificationPrefs.setSelectedApps(MAIL);
		// Cleared so a test can see the picker raise it.
		AppState.getInstance().appsChanged = false;
	}

	private static StatusBarNotification posted(String entry, Notification notification) {
		String pkg = entry.substring(0, entry.indexOf('/'));
		// Builds a notification posted by the entry's package, with id 1, for the current user.
		return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L);
	}

	private static NotificationApps pickChat() {
		NotificationApps picker = Robolectric.buildActivity(NotificationApps.class).setup().get();
		ListView list = picker.getListView();
		int mail = -1, chat = -1;
		// Rows are found by label because the test does not fix the order of the list.
		for (int n = 0; n < list.getCount(); n++) {
			String label = list.getItemAtPosition(n).toString();
			mail = label.equals(MAIL) ? n : mail;
			chat = label.equals(CHAT) ? n : chat;
		}
		assertTrue(list.isItemChecked(mail));
		assertFalse(list.isItemChecked(chat));
		// Tapping chat adds it to the stored selection, next to mail.
		list.performItemClick(null, chat, chat);
		return picker;
	}

	@Test
	public void appListShowsStoredSelectionAndTapSavesIt() {
		pickChat();
		// The selection is stored as entries joined by semicolons, with chat first:
		// com.chat/.Main;com.mail/.Inbox.
		assertEquals(CHAT + ";" + MAIL, NotificationPrefs.getSelectedApps());
		assertTrue(AppState.getInstance().appsChanged);
	}

	@Test
	public void boundServiceCountsSelectedAppsOnly() {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().bind().get();
		assertTrue(NotificationService.isListening());
		Notification numbered = new Notification();
		numbered.number = 3;
		// Each notification has one count source: number 3 gives 3, summary text "5 new messages"
		// gives 5, and content view text "7 unread" gives 7. A notification with none of these
		// counts as 1, and removing the notification sets 0.
		service.onNotificationPosted(posted(MAIL, numbered));
		assertEquals(3, BadgeBoard.getInstance().get(11, MAIL));
		Notification summary = new Notification();
		summary.extras.putCharSequence(Notification.EXTRA_SUMMARY_TEXT, "5 new messages");
		service.onNotificationPosted(posted(MAIL, summary));
		assertEquals(5, BadgeBoard.getInstance().get(11, MAIL));
		Notification content = new Notification();
		content.contentView = new RemoteViews(RuntimeEnvironment.getApplication().getPackageName(), android.R.layout.simple_list_item_1);
		content.contentView.setTextViewText(android.R.id.text1, "7 unread");
		service.onNotificationPosted(posted(MAIL, content));
		assertEquals(7, BadgeBoard.getInstance().get(11, MAIL));
		service.onNotificationPosted(posted(MAIL, new Notification()));
		assertEquals(1, BadgeBoard.getInstance().get(11, MAIL));
		service.onNotificationRemoved(posted(MAIL, numbered));
		assertEquals(0, BadgeBoard.getInstance().get(11, MAIL));
		service.onNotificationPosted(posted(CHAT, numbered));
		// Chat is not selected, so its notification leaves the seeded -1.
		assertEquals(-1, BadgeBoard.getInstance().get(11, CHAT));
	}

	@Test
	public void selectionChangeAppliesAtOnceAndLauncherResumeRecounts() {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().bind().get();
		Notification chat = new Notification();
		chat.number = 2;
		// The chat notification is already active before chat is picked, so only a recount can
		// find it.
		shadowOf(service).addActiveNotification(posted(CHAT, chat));
		pickChat();
		// The pick alone does not count the existing notification. The launcher's setup, which
		// includes resume, recounts it as 2 and clears the changed flag.
		assertEquals(-1, BadgeBoard.getInstance().get(11, CHAT));
		Robolectric.buildActivity(Launcher.class).setup();
		assertEquals(2, BadgeBoard.getInstance().get(11, CHAT));
		assertFalse(AppState.getInstance().appsChanged);
	}
}
