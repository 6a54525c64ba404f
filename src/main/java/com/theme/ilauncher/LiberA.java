/*
 * Routes a launching intent. An intent with the dcm action and a json extra shows the message's
 * dialog, and the activity stays open for it. One identified as gcm_excute opens the message's
 * link. Anything else just finishes, and a message that fails to parse is logged and also ends in
 * finish.
 */
package com.theme.ilauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.add.json.JsonData;
import com.brisania.push.PushMessage;
import com.brisania.util.AdKeys;
import com.brisania.util.AdUtils;

/**
 * Hosts a message dialog, or opens the link of a tapped message notification.
 */
public class LiberA extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		try {
			if ("dcm".equals(intent.getStringExtra("action")) && intent.hasExtra("json")) {
				// The dialog's listeners finish this activity.
				new PushMessage(new JsonData(intent.getStringExtra("json"))).showDialog(this);
				return;
			}
			if ("gcm_excute".equals(intent.getStringExtra("identify"))) {
				PushMessage message = new PushMessage(new JsonData(intent.getStringExtra(AdUtils.decode(AdKeys.EXTRA_JSON))));
				AdUtils.openLink(this, message.getLink());
			}
		} catch (Exception e) {
			AdUtils.log("Bad message");
		}
		finish();
	}
}
