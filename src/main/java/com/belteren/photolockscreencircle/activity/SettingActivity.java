/*
 * Settings screen whose toggle starts or stops OnOffScreenService and PasswordLockService. Its
 * rows open the gallery, PIN-photo and password screens, a name dialog, two store pages and a
 * background-photo picker. onCreate binds views, attaches listeners, reads preferences and then
 * applies the stored enable flag again, in that order, because init and defaultSettings need both
 * the views and pref. Three of the rows record their target in id and show a loaded interstitial
 * first; the ad's close callback then opens the recorded screen. A photo from the camera or the
 * picker is decoded at reduced size into bmp, and SaveBitmap encodes it off the main thread and
 * stores the result under the "bg" preference.
 */
package com.belteren.photolockscreencircle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gc.materialdesign.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nineoldandroids.view.ViewHelper;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Log;
import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.service.OnOffScreenService;
import com.belteren.photolockscreencircle.service.PasswordLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Decoded photo waiting to be encoded; onActivityResult writes it and SaveBitmap reads it on a
	 * background thread.
	 */
	Bitmap bmp = null;
	BroadcastReceiver mReceiver;
	private SharedPreferences pref;
	/**
	 * Shared editor, replaced in init and again in SaveBitmap.onPostExecute; serviceEnableDisable
	 * uses its own local editor instead.
	 */
	private SharedPreferences.Editor editor;
	protected static final int SELECT_FILE = 1;
	/**
	 * Path of the file the camera is asked to write. It is set just before the capture intent
	 * starts and read back in onActivityResult, and because it is static it is kept across
	 * instances of this activity within the same process.
	 */
	private static String selectedMediaBitmapPath;
	private ToggleButton tbSettingEnable;
	private TextView tvSetFromApps;
	private TextView tvSetFromGallery;
	private TextView tvSetPwdPhoto;
	private TextView tvSetPassword;
	private TextView tvSetName;
	private TextView txtHeader;
	private TextView tvSettingEnable;
	private InterstitialAd interstitial;
	/**
	 * View id of the row whose screen should open once the interstitial closes; onClick sets it
	 * before calling show().
	 */
	private int id;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);
		bindView();
		addListener();
		// init and defaultSettings use pref and the bound views, so bindView must run first.
		init();
		defaultSettings();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new interstitial is created and requested on every resume, so an ad that was shown and
		// closed before is replaced when the user comes back.
		loadAd();
	}

	public void init() {
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = pref.edit();
		// The listener is detached while the stored state is applied, so setChecked does not call
		// serviceEnableDisable; that method is instead called once directly below.
		tbSettingEnable.setOnCheckedChangeListener(null);
		// A missing flag counts as enabled here, while defaultSettings reads the same flag with
		// false as its default.
		tbSettingEnable.setChecked(pref.getBoolean(Utils.PASSWORD_ENABLE,true));
		tbSettingEnable.setOnCheckedChangeListener(this);
		// If the flag is on but no PIN is stored, this opens SetPasswordActivity instead of
		// starting the service.
		serviceEnableDisable(pref.getBoolean(Utils.PASSWORD_ENABLE,true));
		Utils.setFont(this, txtHeader);
		Utils.setFont(this, tvSetPwdPhoto);
		Utils.setFont(this, tvSetPassword);
		Utils.setFont(this, tvSetName);
		Utils.setFont(this, tvSetFromGallery);
		Utils.setFont(this, tvSetFromApps);
		Utils.setFont(this, tvSettingEnable);
		Utils.setFont(this, (TextView)findViewById(R.id.tvGetMore));
		Utils.setFont(this, (TextView)findViewById(R.id.tvRateUs));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void bindView() {
		tbSettingEnable = (ToggleButton) findViewById(R.id.tbSettingEnable);
		
		LayoutRipple rippleFromApps = (LayoutRipple) findViewById(R.id.rippleSetFromApps);
		setOriginRipple(rippleFromApps);
		findViewById(R.id.rippleSetFromApps).setOnClickListener(this);
		
		LayoutRipple rippleFromGallery = (LayoutRipple) findViewById(R.id.rippleSetFromGallery);
		setOriginRipple(rippleFromGallery);
		findViewById(R.id.rippleSetFromGallery).setOnClickListener(this);
		
		LayoutRipple rippleSetPwdPhoto = (LayoutRipple) findViewById(R.id.rippleSetPwdPhoto);
		setOriginRipple(rippleSetPwdPhoto);
		findViewById(R.id.rippleSetPwdPhoto).setOnClickListener(this);
		
		LayoutRipple rippleSetPassword = (LayoutRipple) findViewById(R.id.rippleSetPassword);
		setOriginRipple(rippleSetPassword);
		findViewById(R.id.rippleSetPassword).setOnClickListener(this);
		
		LayoutRipple rippleSetName = (LayoutRipple) findViewById(R.id.rippleSetName);
		setOriginRipple(rippleSetName);
		findViewById(R.id.rippleSetName).setOnClickListener(this);
		
		LayoutRipple rippleGetMore = (LayoutRipple) findViewById(R.id.rippleGetMore);
		setOriginRipple(rippleGetMore);
		findViewById(R.id.rippleGetMore).setOnClickListener(this);
		
		LayoutRipple rippleRateUs = (LayoutRipple) findViewById(R.id.rippleRateUs);
		setOriginRipple(rippleRateUs);
		findViewById(R.id.rippleRateUs).setOnClickListener(this);
		
		tvSetFromApps = (TextView) findViewById(R.id.tvSetFromApps);
		tvSetFromGallery = (TextView) findViewById(R.id.tvSetFromGallery);
		tvSetPwdPhoto = (TextView) findViewById(R.id.tvSetPwdPhoto);
		tvSetPassword = (TextView) findViewById(R.id.tvSetPassword);
		tvSetName = (TextView) findViewById(R.id.tvSetName);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		tvSettingEnable = (TextView) findViewById(R.id.tvSettingEnable);
		
	}

	private void setOriginRipple(final LayoutRipple layoutRipple) {
		// Posted so it runs after layout, when the first child has its final position and size.
		layoutRipple.post(new Runnable() {
			public void run() {
				View v = layoutRipple.getChildAt(0);
				// The ripple starts at the centre of the first child, e.g. a child at x 40 with
				// width 200 gives an origin x of 140.
				layoutRipple.setxRippleOrigin(ViewHelper.getX(v) + v.getWidth() / 2);
				layoutRipple.setyRippleOrigin(ViewHelper.getY(v) + v.getHeight() / 2);
				layoutRipple.setRippleColor(Color.parseColor("#5A009688"));
				layoutRipple.setRippleSpeed(30);
			}
		});
	}

	private void addListener() {
		tvSetFromApps.setOnClickListener(this);
		tvSetFromGallery.setOnClickListener(this);
		tvSetPwdPhoto.setOnClickListener(this);
		tvSetPassword.setOnClickListener(this);
		tbSettingEnable.setOnCheckedChangeListener(this);
		tvSetName.setOnClickListener(this);
		findViewById(R.id.tvGetMore).setOnClickListener(this);
		findViewById(R.id.tvRateUs).setOnClickListener(this);
	}
	
	private void loadAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		
		// Only three rows go through the interstitial. After it closes, the screen is chosen from
		// the id saved in onClick, and any other id does nothing.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				switch (id) {
				case R.id.rippleSetFromApps:
					loadGallery();
					break;
				case R.id.rippleSetPwdPhoto:
					loadSetPinPhoto();
					break;
				case R.id.rippleSetPassword:
					loadSetPass();
					break;

				default:
					break;
				}
			};
		});
		
		NativeExpressAdView nAd = (NativeExpressAdView) findViewById(R.id.adViewN);
		nAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rippleSetFromApps:
			id = R.id.rippleSetFromApps;
			// If no ad is ready yet, the screen opens at once without showing one.
			if (interstitial!=null && interstitial.isLoaded()) {
				interstitial.show();
			}else {
				loadGallery();
			}
			break;
		case R.id.rippleSetFromGallery:
			selectImage();
			break;
		case R.id.rippleSetPwdPhoto:
			id = R.id.rippleSetPwdPhoto;
			if (interstitial!=null && interstitial.isLoaded()) {
				interstitial.show();
			}else {
				loadSetPinPhoto();
			}
			break;
		case R.id.rippleSetPassword:
			id = R.id.rippleSetPassword;
			if (interstitial!=null && interstitial.isLoaded()) {
				interstitial.show();
			}else {
				loadSetPass();
			}
			break;
		case R.id.rippleSetName:
			final Dialog alertDialog = new Dialog(this);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.setname_dialog);
			// The dialog width is the device width divided by 1.2, e.g. 1080 px gives 900.
			alertDialog.getWindow().setLayout((int)(Utils.getDeviceWidth(this)/1.2), LayoutParams.WRAP_CONTENT);
			final EditText input = (EditText) alertDialog.findViewById(R.id.etName);
			input.setText(Utils.getName(this));
			TextView tvDialogSetName = (TextView) alertDialog.findViewById(R.id.tvDialogSetName);
			Button btnDialogSave = (Button) alertDialog.findViewById(R.id.btnDialogSave);
			Button btnDialogCancel = (Button) alertDialog.findViewById(R.id.btnDialogCancel);
			
			Utils.setFont(this, tvDialogSetName);
			Utils.setFont(this, btnDialogSave);
			Utils.setFont(this, btnDialogCancel);
			Utils.setFont(this, input);
			
			// Puts the cursor after the current name so typing adds to it.
			input.setSelection(input.getText().length());

			alertDialog.findViewById(R.id.btnDialogSave).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Concatenating with "" turns the Editable into a String.
					String name = input.getText()+"";
					Utils.setName(getApplicationContext(), name);
					alertDialog.cancel();
				}
			});
			
			alertDialog.findViewById(R.id.btnDialogCancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});
			alertDialog.show();
			break;
		case R.id.rippleGetMore:
			loadGetMore();
			break;
		case R.id.rippleRateUs:
			loadRateUs();
			break;

		default:
			break;
		}

	}
	
	private void loadGetMore() {
		Intent intentMore = new Intent(Intent.ACTION_VIEW);
		intentMore.setData(Uri.parse("market://search?q=pub:Sample Studio"));
		startActivity(intentMore);
	}
	
	private void loadRateUs() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the store page for this app's own package name.
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intent);
	}

	private void loadSetPinPhoto() {
		startActivity(new Intent(SettingActivity.this, SetPinPhotoActivity.class));
	}

	private void loadGallery() {
		startActivity(new Intent(SettingActivity.this,GalleryActivity.class));
	}

	private void loadSetPass() {
		startActivity(new Intent(SettingActivity.this,SetPasswordActivity.class));
	}

	/**
	 * Disabling stores false and stops both services. Enabling stores true and starts only
	 * OnOffScreenService, and only when the stored PIN is not empty; otherwise it opens the
	 * password screen and leaves the flag unchanged.
	 */
	private void serviceEnableDisable(boolean isChecked) {
		SharedPreferences.Editor editor = pref.edit();
		if (!isChecked) {
			editor.putBoolean(Utils.PASSWORD_ENABLE, false);
			editor.commit();
			stopService(new Intent(SettingActivity.this, OnOffScreenService.class));
			stopService(new Intent(SettingActivity.this, PasswordLockService.class));
		} else {
			if (!pref.getString(Utils.PREF_PIN, "").equals("")) {
				editor.putBoolean(Utils.PASSWORD_ENABLE, true);
				editor.commit();
				startService(new Intent(SettingActivity.this, OnOffScreenService.class));
			} else {
				loadSetPass();
			}
		}

	}

	/**
	 * Runs after init with the listener attached, so a change of state here fires
	 * onCheckedChanged, while setting the same state does not. For example, with neither flag nor
	 * PIN stored, init checks the toggle and opens the password screen, then this unchecks it,
	 * which stores false and stops both services.
	 */
	private void defaultSettings() {
		if (pref.getBoolean(Utils.PASSWORD_ENABLE, false)) {
			startService(new Intent(SettingActivity.this, OnOffScreenService.class));
			tbSettingEnable.setChecked(true);
		} else {
			tbSettingEnable.setChecked(false);
		}
	}

	private void selectImage() {
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setCancelable(false);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Items are matched by their label text, so a changed label must also be changed
				// in these checks.
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The path is kept before launching because the camera writes the photo into
					// this file, and onActivityResult needs it to find the photo.
					File imageFile = getOutputMediaFile(SettingActivity.this, "image");
					selectedMediaBitmapPath = imageFile.getPath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(imageFile));
					try {
						// 224 is the camera request code that onActivityResult checks.
						startActivityForResult(intent, 224);
					} catch (ActivityNotFoundException e) {
						Utils.showToast(SettingActivity.this, "No camera app found");
					}

				} else if (items[item].equals("Choose from Library")) {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(
							Intent.createChooser(intent, "Select File"),
							SELECT_FILE);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Returns the DATA path from the first row of the query, or null when there is no cursor or
	 * the result has no DATA column.
	 */
	public String getPath(Uri uri, Activity activity) {

		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = activity.managedQuery(uri, projection, null, null,
				null);
		if (cursor == null || cursor.getColumnIndex(MediaStore.MediaColumns.DATA) < 0) {
			return null;
		}
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 224) {
			if (resultCode == RESULT_OK) {
				try {
					File imageFile = new File(selectedMediaBitmapPath);
					BitmapFactory.Options o = new BitmapFactory.Options();

					o.inJustDecodeBounds = true;

					String tempPath = imageFile.getPath();
					// Keeps the text after the first colon; with no colon, indexOf gives -1, so
					// the whole path is kept.
					String realPath = tempPath.substring(
							tempPath.indexOf(":") + 1, tempPath.length());

					// With inJustDecodeBounds set, only the size is read into o and no pixels are
					// decoded.
					BitmapFactory.decodeFile(realPath, o);

					final int REQUIRED_SIZE = 345;

					int width_tmp = o.outWidth, height_tmp = o.outHeight;
					int scale = 1;
					// Halves the size until a further halving would take either side below 345.
					// E.g. 3000x4000 goes to 1500x2000, then 750x1000, then 375x500 with scale 8;
					// halving again would give 187, below 345, so the loop stops.
					while (true) {
						if (width_tmp / 2 < REQUIRED_SIZE
								|| height_tmp / 2 < REQUIRED_SIZE) {
							break;
						}
						width_tmp /= 2;
						height_tmp /= 2;
						scale *= 2;
					}

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = scale;

					options.inPurgeable = true;

					bmp = BitmapFactory.decodeFile(realPath, options);

					// SaveBitmap reads the field bmp, so it must be set before execute.
					if (bmp != null) {
						new SaveBitmap().execute("");
					} else {
						Log.d("tag1", "Bitmap Null Found");
						Utils.showToast(this, "Could not load the photo");
					}

				} catch (Exception e) {
					Utils.showToast(this, "Could not load the photo");
				}
			}
		} else if (requestCode == SELECT_FILE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Log.d("TAG", "select Path");
					Uri selectedImageUri = data.getData();
					String tempPath = getPath(selectedImageUri, SettingActivity.this);
					Log.d("TAG", "select Path : tempPath : "+tempPath);

					BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
					btmapOptions.inJustDecodeBounds = true;
					// This decode reads only the bounds. The sample size is then the largest power
					// of two not above the smaller side divided by 345, e.g. 1500/345 = 4 gives 4
					// and a 375 px side. Images under 345 px give 0, which the decoder treats as
					// 1.
					BitmapFactory.decodeFile(tempPath, btmapOptions);
					// scaled down to the camera's 345 px, and encoded off the main thread
					btmapOptions.inSampleSize = Integer.highestOneBit(Math.min(btmapOptions.outWidth, btmapOptions.outHeight) / 345);
					// Bounds-only mode has to be switched off, or the next decode returns no
					// bitmap.
					btmapOptions.inJustDecodeBounds = false;
					Bitmap myBitmap = BitmapFactory.decodeFile(tempPath, btmapOptions);
					// If decoding fails, bmp and the stored background stay unchanged.
					if (myBitmap != null) {
						bmp = myBitmap;
						new SaveBitmap().execute("");
					}
				}
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static File getOutputMediaFile(Context mContext, String type) {
		File imageFileFolder;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			imageFileFolder = new File(
					Environment.getExternalStorageDirectory(),
					"PasswordLockScreen");
		} else {
			imageFileFolder = mContext.getCacheDir();
		}

		if (!imageFileFolder.exists()) {
			imageFileFolder.mkdirs();
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File imageFileName;

		// "image" in any letter case gives .png; any other type gives .mp4.
		if (type.equalsIgnoreCase("image")) {
			imageFileName = new File(imageFileFolder, timeStamp + ".png");
		} else {
			imageFileName = new File(imageFileFolder, timeStamp + ".mp4");
		}
		return imageFileName;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tbSettingEnable:
			serviceEnableDisable(isChecked);
			break;

		default:
			break;
		}

	}

	/**
	 * Encodes the current bmp with Utils.encodeTobase64 in doInBackground, then writes the result
	 * under "bg" in onPostExecute, which runs on the main thread.
	 */
	public class SaveBitmap extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String decoded = Utils.encodeTobase64(bmp);
			return decoded;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Replaces the shared editor field before committing.
			editor = pref.edit();
			editor.putString("bg", result);
			editor.commit();
		}
	}
}
