/*
 * Tests the settings rows that change the PIN and that set a photo for a keypad digit. Each test
 * opens settings with PIN 1234 stored, clicks a row, and starts the activity that click launched.
 * The photo tests act as the picker, the camera and CropImage by building each result by hand and
 * handing it back to the activity.
 */
package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.SetPasswordActivity;
import com.belteren.photolockscreencircle.activity.SetPinPhotoActivity;
import com.belteren.photolockscreencircle.activity.SettingActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PinTest extends JobSupport {

	private <T extends Activity> T fromSettings(Class<T> cls, int row) {
		// Storing 1234 first gives every test a known PIN, which the cancel case later checks is
		// kept.
		pref.edit().putString(Utils.PREF_PIN, "1234").commit();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Clears earlier starts, so the next started activity is the one the row launched.
		shadowOf(app).clearNextStartedActivities();
		settings.findViewById(row).performClick();
		return start(cls, shadowOf(app).getNextStartedActivity());
	}

	private static void press(Activity activity, int... keys) {
		press(activity.getWindow().getDecorView(), keys);
	}

	/** Hands the picture to CropImage, as SetPinPhotoActivity asks, and its result back. */
	private void crop(SetPinPhotoActivity photos) {
		// The activity's latest start-for-result is the crop request. CropImage's result code and
		// intent are then delivered to it.
		Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
		CropImage cropper = start(CropImage.class, crop);
		shadowOf(photos).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Keypad buttons for 5, 7, 9 and 0, pressed in that order.
	 */
	private static final int[] PIN_5790 = { R.id.btnSetPwdPinFive, R.id.btnSetPwdPinSeven, R.id.btnSetPwdPinNine,
			R.id.btnSetPwdPinZero };

	@Test
	public void changePin() {
		SetPasswordActivity set = fromSettings(SetPasswordActivity.class, R.id.rippleSetPassword);
		press(set, PIN_5790);
		press(set, R.id.btnSetPwdPinDone);
		// The first Done keeps the entry and asks for it again. The second, matching entry is
		// saved and the activity closes.
		assertEquals("Retype Password to confirm", text(set, R.id.tvMsg));
		press(set, PIN_5790);
		press(set, R.id.btnSetPwdPinDone);
		assertEquals("5790", pref.getString(Utils.PREF_PIN, ""));
		assertTrue(set.isFinishing());
	}

	@Test
	public void mismatchClearRetryAndCancel() {
		SetPasswordActivity set = fromSettings(SetPasswordActivity.class, R.id.rippleSetPassword);
		press(set, PIN_5790);
		// After four digits the keypad is disabled. Clear drops the last digit, so 5790 becomes
		// 579.
		assertFalse(set.findViewById(R.id.btnSetPwdPinOne).isEnabled());
		press(set, R.id.btnSetPwdPinClear);
		assertEquals("579", text(set, R.id.tvDisplayPwd));
		// 579 plus 1 makes the first entry 5791, so the retyped 1234 does not match.
		press(set, R.id.btnSetPwdPinOne, R.id.btnSetPwdPinDone);
		press(set, R.id.btnSetPwdPinOne, R.id.btnSetPwdPinTwo, R.id.btnSetPwdPinThree, R.id.btnSetPwdPinFour,
				R.id.btnSetPwdPinDone);
		assertEquals("Password not Match", text(set, R.id.tvMsg));

		press(set, R.id.btnSetPwdPinRetry);
		// Retry empties the display, and Done stays disabled while nothing is entered.
		assertEquals("", text(set, R.id.tvDisplayPwd));
		assertFalse(set.findViewById(R.id.btnSetPwdPinDone).isEnabled());
		press(set, PIN_5790);
		press(set, R.id.btnSetPwdPinDone);
		press(set, PIN_5790);
		press(set, R.id.btnSetPwdPinDone);
		assertEquals("5790", pref.getString(Utils.PREF_PIN, ""));

		set = fromSettings(SetPasswordActivity.class, R.id.rippleSetPassword);
		press(set, R.id.btnSetPwdPinTwo, R.id.btnSetPwdPinCancel);
		assertTrue(set.isFinishing());
		// Cancel after one digit leaves the PIN that fromSettings stored.
		assertEquals("1234", pref.getString(Utils.PREF_PIN, ""));
	}

	@Test
	public void digitPhotoInTheChosenShape() throws Exception {
		SetPinPhotoActivity photos = fromSettings(SetPinPhotoActivity.class, R.id.rippleSetPwdPhoto);
		press(photos, R.id.imgShapeFour);
		// Shape four is stored as frame4 under the key frame.
		assertEquals("frame4", pref.getString("frame", ""));

		press(photos, R.id.ivThree);
		// Item 1 of the dialog is the photo library, which starts a pick request.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(app.getCacheDir(), "photo.png");
		// A green picture, 40 by 30, is written to the cache directory and returned as the picked
		// file.
		picture(photo.getPath(), Color.GREEN, 40);
		shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		crop(photos);
		assertTrue(pref.contains("img3"));
		ImageView heart = photos.findViewById(R.id.ivImgHeartThree);
		assertEquals(View.VISIBLE, heart.getVisibility());
		// With frame4, digit three's photo shows in the heart view. Pixel (5, 5) must be green
		// within 8 per channel.
		assertColor(Color.GREEN, ((BitmapDrawable) heart.getDrawable()).getBitmap().getPixel(5, 5));

		lockScreen("1234");
		// The lock overlay uses the same shape: the heart is shown and the circle is hidden.
		assertEquals(View.VISIBLE, topWindow().findViewById(R.id.ivImgHeartThree).getVisibility());
		assertEquals(View.GONE, topWindow().findViewById(R.id.imgCircleThree).getVisibility());
	}

	@Test
	public void cameraWritesThroughTheAppsProviderWithoutExternalStorage() throws Exception {
		// With external storage removed, the camera's output must be a content URI that the app
		// serves.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		SetPinPhotoActivity photos = fromSettings(SetPinPhotoActivity.class, R.id.rippleSetPwdPhoto);
		press(photos, R.id.ivSeven);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		// The picture is written through the content resolver, as a camera app would, and the
		// result carries no data intent.
		picture(app.getContentResolver().openOutputStream(output), Color.YELLOW, 40);
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
		crop(photos);
		// No frame was chosen in this test, so digit seven's photo is in its circle view.
		ImageView circle = photos.findViewById(R.id.imgCircleSeven);
		assertEquals(View.VISIBLE, circle.getVisibility());
		assertColor(Color.YELLOW, ((BitmapDrawable) circle.getDrawable()).getBitmap().getPixel(5, 5));
	}
}
