/*
 * Static helpers for an Android app that apply a bundled font, decode and Base64-encode bitmaps,
 * and convert between dp and pixels. They also validate text input, showing a toast when a check
 * fails, and read and write string and int values in the default SharedPreferences. Each
 * preference accessor goes through getSharedPreferences, so all of them share one store. The
 * setters call commit, so a value is written before the setter returns. The request-code and key
 * constants carry no behaviour of their own.
 */
package com.belteren.photolockscreencircle.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	public static final String TAG = "wallpaperes";

	/**
	 * Mutable static bitmap slot shared process-wide; nothing here clears it.
	 */
	public static Bitmap tempImage;

	public static final int CROP_FROM_CAMERA = 5;

	public static final int CHOOSE_BACKGROUND_IMG = 10;

	public static final int CHOOSE_CIRCLE_IMAGE_ONE = 1;

	public static final int CHOOSE_EDIT_MODE = 111;

	public static final int CANCEL_EDIT_MODE = 112;

	public static final double RANGE = 256.0;

	public static final double PI = 3.14159;

	public static final double HALF_CIRCLE_DEGREE = 180.0;

	public static final double FULL_CIRCLE_DEGREE = 360.0;

	public static final String IMAGE_MIME_TYPE = "image/*";

	public static final String NAME = "prefName";

	public static final String RING_ID = "prefRingId";

	public static String PREF_SEC_ANS = "PREF_SEC_ANS";

	public static String PREF_SEC_QUE = "PREF_SEC_QUE";

	public static String PREF_REC_EMAIL = "PREF_REC_EMAIL";

	public static String PREF_PIN = "PREF_PIN";

	public static String Auth_SCREEN = "Auth_SCREEN";

	public static String PASSWORD_ENABLE = "PASSWORD_ENABLE";

	public static String AUTH_CLASS_START_FROM_SERVICES = "AUTH_CLASS_START_FROM_SERVICES";

	public static final String DEV_ACC_NAME = "Sample Dev Studio";

	/**
	 * Each of the four font helpers loads the asset typeface again on every call.
	 */
	public static void setFont(Activity mContext, TextView tv) {
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);
	}

	public static void setHeaderFont(Activity mContext, int textViewId) {
		TextView tv = (TextView) mContext.findViewById(textViewId);
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);
	}

	public static void setFont(Context mContext, TextView tv) {
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);
	}

	public static void setHeaderFont(Context mContext, TextView tv) {
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);
	}

	/**
	 * Any exception from decoding is swallowed, so callers must handle a null bitmap.
	 */
	public static Bitmap getAppsBg(int drawableId, Context mContext) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(mContext.getResources(),
					drawableId);
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * Truncates the result, e.g. 16 dp at density 2.0 gives 32 px, and 15 dp at 1.5 gives 22 px.
	 */
	public static int dpToPx(Context context, int dp) {
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		return (int) (dp * d.density);
	}

	public static int pxToDp(int px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// A 160 dpi screen is the 1:1 baseline, e.g. 33 px at 320 dpi gives 33 / 2.0 = 16.5,
		// truncated to 16.
		float dp = px / (metrics.densityDpi / 160f);
		return (int) dp;
	}

	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 100 drops any alpha channel, so transparent pixels do not survive a
		// round trip through decodeBase64.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		String imageEncoded = Base64.encodeToString(baos.toByteArray(),
				Base64.DEFAULT);

		// Logs the entire encoded image at debug level.
		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Reverses encodeTobase64; malformed Base64 makes Base64.decode throw
	 * IllegalArgumentException, and undecodable bytes make the result null.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);
	}

	public static boolean validateBlankField(EditText et, Context context,
			String msg) {
		// Only an exactly empty string fails, so whitespace-only input passes.
		if (et.getText().toString().equals("")) {
			showToast(context, msg);
			return false;
		}
		return true;
	}

	public static boolean validateBlankString(String value, Context context,
			String msg) {
		// A null value throws NullPointerException here instead of failing validation.
		if (value.equals("")) {
			showToast(context, msg);
			return false;
		}
		return true;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean emailValidator(String email, Context context) {
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		if (!matcher.matches()) {
			showToast(context, "Enter valid email address");
		}
		return matcher.matches();

	}

	public static String getName(Context ctx) {
		SharedPreferences settings = getSharedPreferences(ctx);
		String name = settings.getString(NAME, "My Name");
		return name;
	}

	public static void setName(Context ctx, String name) {
		Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(NAME, name);
		editor.commit();
	}

	public static String getStringPreference(Context ctx, String key_value) {
		SharedPreferences settings = getSharedPreferences(ctx);
		// A missing key returns "My Name", the same default that getName uses, so callers cannot
		// tell an unset key from that stored text.
		String value = settings.getString(key_value, "My Name");
		return value;
	}

	public static void setStringPreference(Context ctx, String key_value,
			String value) {
		Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(key_value, value);
		editor.commit();
	}

	static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static int getRingId(Context ctx) {
		SharedPreferences settings = getSharedPreferences(ctx);
		// Returns 0 when no ring id has been stored.
		int color = settings.getInt(RING_ID, 0);
		return color;
	}

	public static void setRingId(Context ctx, int color) {
		Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(RING_ID, color);
		editor.commit();
	}

	@SuppressLint("NewApi")
	public static int getDeviceWidth(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		Point point = new Point();
		int w = 0;
		try {
			display.getSize(point);
			w = point.x;
		} catch (NoSuchMethodError e) {
			// Older platforms lack getSize(), use the deprecated getWidth()
			point.x = display.getWidth();
			w = point.x;
		}

		return w;
	}

}
