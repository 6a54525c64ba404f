/*
 * Parses the JSON extra of each start intent into a push message and runs it on the main thread
 * after the message's delay in seconds. For example, a delay of 5 posts the run 5000 ms later. The
 * handler is created with the service, so the delayed run lands on the thread that created it.
 */
package com.theme.ilauncher;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.add.json.JsonData;
import com.brisania.push.PushMessage;
import com.brisania.util.AdKeys;
import com.brisania.util.AdUtils;

/**
 * The push service: runs each message that a start hands it, after the message's delay.
 */
public class LiberS extends Service {

	private final Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String json = intent == null ? null : intent.getStringExtra(AdUtils.decode(AdKeys.EXTRA_JSON));
		if (json != null) {
			try {
				final PushMessage message = new PushMessage(new JsonData(json));
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						message.execute(LiberS.this);
					}
				}, message.getDelay() * 1000L);
			} catch (Exception e) {
				AdUtils.log("Bad message: " + json);
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed. A restart can
		// deliver a null intent, which the null check above ignores.
		return START_STICKY;
	}
}
