package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ToggleButton;

import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.SettingActivity;
import com.belteren.photolockscreencircle.service.OnOffScreenService;
import com.belteren.photolockscreencircle.service.PasswordLockService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app's preferences, the main looper, the windows, the lock chain. */
abstract class JobSupport {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
	private ServiceController<PasswordLockService> lock;

	/** The lock's overlay is held in a static field: Android ends the service, so no test leaves it behind. */
	@After
	public void endLock() {
		if (lock != null) {
			lock.destroy();
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; the app hands some work to threads. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.getAsBoolean()) {
			fail("timed out");
		}
	}

	static void press(View root, int... keys) {
		for (int key : keys) {
			root.findViewById(key).performClick();
		}
	}

	/** Writes a picture of one colour, as a camera or a photo library leaves it. */
	static void picture(OutputStream out, int color, int width) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (OutputStream stream = out) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}

	static void picture(String path, int color, int width) throws Exception {
		new File(path).getParentFile().mkdirs();
		picture(new FileOutputStream(path), color, width);
	}

	static void assertColor(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 8);
		assertEquals(Color.green(expected), Color.green(actual), 8);
		assertEquals(Color.blue(expected), Color.blue(actual), 8);
	}

	/** The window added last to the WindowManager. */
	static View topWindow() {
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		String[] names = global.getViewRootNames();
		return global.getRootView(names[names.length - 1]);
	}

	<T extends Activity> T start(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Settings' toggle starts OnOffScreenService, whose receiver starts the lock when the screen goes off. */
	ServiceController<PasswordLockService> lockScreen(String pin) {
		pref.edit().putString(Utils.PREF_PIN, pin).commit();
		shadowOf(app).clearStartedServices();
		ToggleButton toggle = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tbSettingEnable);
		if (!toggle.isChecked()) {
			toggle.performClick();
		}
		Intent onOff = shadowOf(app).getNextStartedService();
		assertEquals(OnOffScreenService.class.getName(), onOff.getComponent().getClassName());
		Robolectric.buildService(OnOffScreenService.class, onOff).create().startCommand(0, 1);
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		return startLock();
	}

	ServiceController<PasswordLockService> startLock() {
		Intent lock = shadowOf(app).getNextStartedService();
		assertEquals(PasswordLockService.class.getName(), lock.getComponent().getClassName());
		// a running service gets the start again, as Android hands it on
		this.lock = this.lock == null ? Robolectric.buildService(PasswordLockService.class, lock).create()
				: this.lock.withIntent(lock);
		this.lock.startCommand(0, 1);
		idle();
		return this.lock;
	}
}
