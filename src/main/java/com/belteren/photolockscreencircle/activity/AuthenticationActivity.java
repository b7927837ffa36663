/*
 * Collects a four-digit PIN and its confirmation, a security question and answer, and a recovery
 * email, checks them, and saves them to the default shared preferences together with a flag
 * marking setup as done. The launch intent's extra decides where control goes next. When it equals
 * the service marker, saving or cancelling starts PasswordLockService. Otherwise, saving shows a
 * loaded interstitial whose close opens SettingActivity, or opens SettingActivity at once. On a
 * launch without that marker, once the flag is set, onCreate skips the form and goes straight to
 * settings.
 */
package com.belteren.photolockscreencircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.service.PasswordLockService;

import java.util.Arrays;

public class AuthenticationActivity extends Activity implements
		View.OnClickListener {
	private EditText etEmail, etAnswer, etPassword, etReTypePassword;
	private Button btnAuthDone, btnAuthCancel;
	private TextView tvAppsTitle;
	private Spinner spSecurityQuestion;
	/**
	 * Text of the spinner's current item, set by the selection listener and saved as the question;
	 * it stays empty until the spinner reports a selection.
	 */
	private String str_selected_Que = "";
	private SharedPreferences pref;
	private InterstitialAd interstitial;
	/**
	 * Launch extra that marks a start by the lock service; it is null when the intent carries no
	 * such extra.
	 */
	public String str_start_activity="";
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.authentication_screen);

		loadAd();
		// bindView must run before addListener and init, because both use the bound views; init
		// also creates pref, which is read a few lines below.
		bindView();
		addListener();
		init();

		loadSpinnerData();
		Intent intent = getIntent();
		str_start_activity=intent.getStringExtra(Utils.AUTH_CLASS_START_FROM_SERVICES);
		// Already authenticated and not launched by the lock service: go straight to settings
		if(str_start_activity ==null || !str_start_activity.equals(Utils.AUTH_CLASS_START_FROM_SERVICES)){
			// The flag is written by checkValidationForBlank after a successful save.
			if (pref.getBoolean(Utils.Auth_SCREEN, false)) {
				loadSettingAct();
				finish();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause closes the screen, so leaving it drops unsaved input; clearData also starts
		// the lock service when the service launched this screen.
		if(!isFinishing())
			finish();
		clearData();
	}

	private void bindView() {
		etEmail = (EditText) findViewById(R.id.etEmail);
		etAnswer = (EditText) findViewById(R.id.etAnswer);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etReTypePassword = (EditText) findViewById(R.id.etReTypePassword);
		spSecurityQuestion = (Spinner) findViewById(R.id.spSecurityQuestion);

		btnAuthDone = (Button) findViewById(R.id.btnAuthDone);
		btnAuthCancel = (Button) findViewById(R.id.btnAuthCancel);

		tvAppsTitle = (TextView) findViewById(R.id.tvAppsTitle);
	}

	private void addListener() {
		btnAuthDone.setOnClickListener(this);
		btnAuthCancel.setOnClickListener(this);

		spSecurityQuestion
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						str_selected_Que = parent.getItemAtPosition(pos)
								.toString().trim();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

	}

	private void loadAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		// The listener opens settings only after the user dismisses the interstitial, so the ad
		// path ends up in the same place as the no-ad path.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadSettingAct();
			}
		});
		NativeExpressAdView nAd = (NativeExpressAdView) findViewById(R.id.adViewN);
		AdRequest adRequestN = new AdRequest.Builder().build();
		nAd.loadAd(adRequestN);

	}

	public void init() {
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setFont();
	}

	private void setFont() {
		Utils.setFont(this, etPassword);
		Utils.setFont(this, etReTypePassword);
		Utils.setFont(this, etAnswer);
		Utils.setFont(this, etEmail);
		Utils.setFont(this, btnAuthCancel);
		Utils.setFont(this, btnAuthDone);
		Utils.setFont(this, tvAppsTitle);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAuthCancel:
			clearData();

			break;
		case R.id.btnAuthDone:
			checkValidationForBlank();
			break;
		}
	}

	public void loadSpinnerData() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				Arrays.asList(getResources().getStringArray(
						R.array.security_question))) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				TextView v = (TextView) super
						.getView(position, convertView, parent);
				// The closed spinner shows a down arrow on the right, with white 15sp text in the
				// activity's font.
				v.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.down_arrow),
						null);
				Utils.setFont(AuthenticationActivity.this, v);
				v.setTextColor(getResources().getColor(R.color.white));
				v.setTextSize(15);
				v.setPadding(5, 5, 5, 5);

				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				TextView v = (TextView) super
						.getView(position, convertView, parent);
				Utils.setFont(AuthenticationActivity.this, v);
				v.setBackgroundColor(getResources().getColor(
						R.color.spinner_background));
				v.setTextSize(16);
				v.setPadding(5, 5, 5, 5);
				return v;
			}

		};

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spSecurityQuestion.setAdapter(dataAdapter);

	}

	/**
	 * Checks run in this order: both PIN fields must be exactly four characters after trimming,
	 * then the answer must not be empty, then the blank-field and email-format checks in Utils,
	 * then the PIN must match its confirmation. For example, "12345" stops at the first check with
	 * the four-character toast, while "1234" and "1243" pass the length check and fail with
	 * "Password not match".
	 */
	private void checkValidationForBlank() {

		if ((etPassword.getText().toString().trim().length() == 4)
				&& (etReTypePassword.getText().toString().trim().length() == 4)) {
			if (etAnswer.getText().toString().trim() == null
					|| etAnswer.getText().toString().trim().length() == 0)
				Toast.makeText(this, "Please enter security question answer.",
						Toast.LENGTH_LONG).show();
			else if (Utils.validateBlankField(etPassword, this,
					"Please enter PIN.")
					&& Utils.validateBlankField(etReTypePassword, this,
							"Please enter confirm PIN.")
					&& Utils.validateBlankField(etEmail, this,
							"Please enter recovery email address.")
					&& Utils.emailValidator(etEmail.getText().toString().trim(), this)) {

				if (etPassword.getText().toString()
						.equals(etReTypePassword.getText().toString().trim())) {

					SharedPreferences.Editor editor = pref.edit();

					editor.putString(Utils.PREF_SEC_QUE,
							str_selected_Que);
					editor.putString(Utils.PREF_SEC_ANS, etAnswer
							.getText().toString().trim());
					editor.putString(Utils.PREF_REC_EMAIL, etEmail
							.getText().toString().trim());
					editor.putString(Utils.PREF_PIN, etPassword
							.getText().toString().trim());
					editor.putBoolean(Utils.Auth_SCREEN, true);
					// commit writes synchronously, so the data is stored before the lock service
					// starts or settings opens.
					editor.commit();

					if(str_start_activity!=null&&str_start_activity.equals(Utils.AUTH_CLASS_START_FROM_SERVICES))
					{
						this.startService(new Intent(this, PasswordLockService.class));
					}
					else{
						id =101;		
						if (interstitial != null
								&& interstitial.isLoaded()) {
							// Settings is opened later by the onAdClosed listener, not here.
							interstitial.show();
						} else {
							loadSettingAct();
						}
					}
					// Finishing runs on both paths, so back navigation does not return to the
					// filled-in form.
					finish();
				} else {
					Toast.makeText(this, "Password not match",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, "Password must be 4 character",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void loadSettingAct() {
		startActivity(new Intent(this, SettingActivity.class));
	}

	private void clearData() {

		// When launched by the lock service, cancelling starts that service again instead of
		// leaving the device without it.
		if(str_start_activity!=null&&str_start_activity.equals(Utils.AUTH_CLASS_START_FROM_SERVICES))
		{
			this.startService(new Intent(this, PasswordLockService.class));
		}

		finish();
		etEmail.setText("");
		etAnswer.setText("");

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clearData();
	}	

}
