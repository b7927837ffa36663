/*
 * Tests the settings screen. It covers turning the lock on and off and the services and receiver
 * that follow, and asking for a PIN when none is stored. It also covers choosing a background from
 * the app's pictures, the camera or the photo library, saving a name that the lock overlay shows,
 * and the market links. Each background is checked by decoding the base64 string stored under bg
 * and sampling its centre pixel.
 */
package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.GalleryActivity;
import com.belteren.photolockscreencircle.activity.SetPasswordActivity;
import com.belteren.photolockscreencircle.activity.SettingActivity;
import com.belteren.photolockscreencircle.receiver.lockScreenReeiver;
import com.belteren.photolockscreencircle.service.OnOffScreenService;
import com.belteren.photolockscreencircle.service.PasswordLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends JobSupport {

	private SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Clears earlier starts and returns the activity that the row's click started.
	 */
	private Intent clickRow(Activity settings, int ripple) {
		shadowOf(app).clearNextStartedActivities();
		settings.findViewById(ripple).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private int bgColor() {
		// Reads the middle pixel of the decoded picture, for example (20, 15) for a 40 by 30
		// picture.
		Bitmap bg = Utils.decodeBase64(pref.getString("bg", ""));
		return bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2);
	}

	@Test
	public void lockTurnsOnAndOff() {
		pref.edit().putString(Utils.PREF_PIN, "1234").commit();
		SettingActivity settings = settings();
		// With a PIN stored the lock is on, so opening settings already starts the screen service.
		// Creating that service registers the receiver for screen-off.
		Intent onOff = shadowOf(app).getNextStartedService();
		assertEquals(OnOffScreenService.class.getName(), onOff.getComponent().getClassName());
		ServiceController<OnOffScreenService> service = Robolectric.buildService(OnOffScreenService.class, onOff).create();
		assertTrue(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof lockScreenReeiver
						&& r.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)));

		ToggleButton toggle = settings.findViewById(R.id.tbSettingEnable);
		assertTrue(toggle.isChecked());
		// Turning the toggle off clears the enabled flag. It stops the screen service and then the
		// lock service, in that order.
		toggle.performClick();
		assertFalse(pref.getBoolean(Utils.PASSWORD_ENABLE, true));
		assertEquals(OnOffScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(PasswordLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		// Destroying the screen service unregisters its receiver, leaving none registered.
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void lockOnWithoutAPinAsksForOne() {
		SettingActivity settings = settings();
		// Clears what opening settings started, so the checks below see only the toggle's effect.
		shadowOf(app).clearStartedServices();
		shadowOf(app).clearNextStartedActivities();
		((ToggleButton) settings.findViewById(R.id.tbSettingEnable)).setChecked(true);
		// Without a PIN, turning the toggle on opens PIN setup and starts no service.
		assertEquals(SetPasswordActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void backgroundFromTheAppsPictures() {
		GalleryActivity gallery = start(GalleryActivity.class, clickRow(settings(), R.id.rippleSetFromApps));
		((Gallery) gallery.findViewById(R.id.gallery)).setSelection(2);
		// Selection 2 is the third picture, which is compared with bg3. The looper runs so the
		// selection is handled before the button is clicked.
		idle();
		gallery.findViewById(R.id.btnBackground).performClick();
		assertTrue(gallery.isFinishing());
		assertColor(Utils.getAppsBg(R.drawable.bg3, app).getPixel(5, 5), bgColor());
	}

	@Test
	public void backgroundFromCameraOrPhotoLibrary() throws Exception {
		SettingActivity settings = settings();
		// Makes a start fail when no activity can handle the intent, so choosing the camera shows
		// the no-camera toast.
		shadowOf(app).checkActivities(true);
		settings.findViewById(R.id.rippleSetFromGallery).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("No camera app found", ShadowToast.getTextOfLatestToast());
		// Turned off again, so the camera and pick intents below start without a matching app.
		shadowOf(app).checkActivities(false);

		settings.findViewById(R.id.rippleSetFromGallery).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A red picture, 40 by 30, is written at the path of the camera's output URI.
		picture(output.getPath(), Color.RED, 40);
		shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
		// Storing the background can finish on another thread, so the looper runs until bg
		// appears.
		await(() -> pref.contains("bg"));
		assertColor(Color.RED, bgColor());

		settings.findViewById(R.id.rippleSetFromGallery).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.png");
		// A MediaStore row is inserted. Its DATA column gives the file path where a blue picture
		// 1400 pixels wide is written.
		Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor stored = app.getContentResolver().query(picked, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
			stored.moveToFirst();
			picture(stored.getString(0), Color.BLUE, 1400);
		}
		// Removing bg makes the wait below end only once the picked photo is stored.
		pref.edit().remove("bg").commit();
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		await(() -> pref.contains("bg"));
		assertColor(Color.BLUE, bgColor());
		// a large photo is stored scaled down, as the camera's is
		assertEquals(700, Utils.decodeBase64(pref.getString("bg", "")).getWidth());

		// a picker whose provider gives no cursor leaves the background as it was
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/none.png"))));
		assertColor(Color.BLUE, bgColor());
	}

	@Test
	public void nameShowsOnTheLockScreen() {
		// Save in the name dialog stores the typed name and closes the dialog.
		settings().findViewById(R.id.rippleSetName).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etName)).setText("Alice");
		dialog.findViewById(R.id.btnDialogSave).performClick();
		assertFalse(dialog.isShowing());

		lockScreen("1234");
		// The lock overlay shows the saved name in its name field.
		assertEquals("Alice", ((TextView) topWindow().findViewById(R.id.txtname)).getText().toString());
	}

	@Test
	public void moreAppsAndRateOpenTheMarket() {
		SettingActivity settings = settings();
		Intent more = clickRow(settings, R.id.rippleGetMore);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// More apps opens a market link, and Rate us opens this package's details page.
		assertEquals("market", more.getData().getScheme());
		Intent rate = clickRow(settings, R.id.rippleRateUs);
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
	}
}
