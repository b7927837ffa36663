/*
 * An unbound service that keeps one receiver for screen-on and screen-off broadcasts for its whole
 * life. It registers the receiver when it is created and unregisters it when it is destroyed.
 */
package com.belteren.photolockscreencircle.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.belteren.photolockscreencircle.receiver.lockScreenReeiver;

public class OnOffScreenService extends Service {
	public static int int_lock = 0;
	private lockScreenReeiver mReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// listen for the screen going off while the lock is enabled
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new lockScreenReeiver();
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The instance made in onCreate is the one removed, so no further broadcasts reach it.
		unregisterReceiver(mReceiver);
	}
}
