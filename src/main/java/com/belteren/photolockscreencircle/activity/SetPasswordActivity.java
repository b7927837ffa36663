/*
 * Runs a two-step PIN setup screen. The user taps digit keys to build a four-digit entry, presses
 * the confirm button, then types it again; on a match the PIN is written to the default shared
 * preferences and the activity closes. Every key's click arrives in onClick, which appends digits
 * through setPassword and sends the confirm button to buttonDoneClicked. The fields str_pwd,
 * str_confirm_pwd and is_first hold the entry in progress, the first entry and the current step.
 * setEnabled and setDisabled switch the ten digit keys together.
 */
package com.belteren.photolockscreencircle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Utils;

public class SetPasswordActivity extends Activity implements View.OnClickListener{
	private Button btnSetPwdPinOne, btnSetPwdPinTwo, btnSetPwdPinThree,
			btnSetPwdPinFour, btnSetPwdPinFive, btnSetPwdPinSix,
			btnSetPwdPinSeven, btnSetPwdPinEight, btnSetPwdPinNine,
			btnSetPwdPinZero, btnRetry,btnclear;
	private TextView tvDisplayPwd, tvMsg, tvSetPwdHeader;
	private Button btnCancel, btnDone;
	/**
	 * str_pwd holds the digits typed in the current step; str_confirm_pwd holds the first entry
	 * once step one is accepted.
	 */
	private String str_pwd = "", str_confirm_pwd = "";
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	/**
	 * True while the first entry is being typed; buttonDoneClicked sets it false, and only Retry
	 * sets it back.
	 */
	private boolean is_first = true;
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password);
		// The ad view is looked up inside loadAd, so this call must come after setContentView.
		loadAd();
		// Views must be bound before addListener and init use them, or those calls would hit null
		// fields.
		bindView();
		addListener();
		init();
	}

	public void init() {
		pref = PreferenceManager
				.getDefaultSharedPreferences(this
						.getApplicationContext());
		setFont();

		// When init runs from onCreate nothing has been typed yet, so the confirm button starts
		// disabled until the first digit arrives.
		if (str_pwd.equals("")) {
			tvMsg.setTextColor(getResources().getColor(R.color.header_color));
			btnDone.setText(R.string.confirm_pwd);
			btnDone.setEnabled(false);
			btnDone.setBackgroundResource(R.color.button_disable_color);
		}
	}

	private void setFont() {
		Utils.setFont(this, tvSetPwdHeader);
		Utils.setFont(this, tvDisplayPwd);
		Utils.setFont(this, btnRetry);
		Utils.setFont(this, btnDone);
		Utils.setFont(this, btnCancel);
		Utils.setFont(this, btnclear);
		Utils.setFont(this, tvMsg);		
	}

	private void bindView() {
		btnCancel = (Button) findViewById(R.id.btnSetPwdPinCancel);
		btnDone = (Button) findViewById(R.id.btnSetPwdPinDone);
		btnSetPwdPinOne = (Button) findViewById(R.id.btnSetPwdPinOne);
		btnSetPwdPinTwo = (Button) findViewById(R.id.btnSetPwdPinTwo);
		btnSetPwdPinThree = (Button) findViewById(R.id.btnSetPwdPinThree);
		btnSetPwdPinFour = (Button) findViewById(R.id.btnSetPwdPinFour);
		btnSetPwdPinFive = (Button) findViewById(R.id.btnSetPwdPinFive);
		btnSetPwdPinSix = (Button) findViewById(R.id.btnSetPwdPinSix);
		btnSetPwdPinSeven = (Button) findViewById(R.id.btnSetPwdPinSeven);
		btnSetPwdPinEight = (Button) findViewById(R.id.btnSetPwdPinEight);
		btnSetPwdPinNine = (Button) findViewById(R.id.btnSetPwdPinNine);
		btnSetPwdPinZero = (Button) findViewById(R.id.btnSetPwdPinZero);
		btnRetry = (Button) findViewById(R.id.btnSetPwdPinRetry);
		btnclear = (Button) findViewById(R.id.btnSetPwdPinClear);
		tvMsg = (TextView) findViewById(R.id.tvMsg);
		tvSetPwdHeader = (TextView) findViewById(R.id.tvSetPwdHeader);
		tvDisplayPwd = (TextView) findViewById(R.id.tvDisplayPwd);
	}

	private void addListener() {
		btnCancel.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnSetPwdPinOne.setOnClickListener(this);
		btnSetPwdPinTwo.setOnClickListener(this);
		btnSetPwdPinThree.setOnClickListener(this);
		btnSetPwdPinFour.setOnClickListener(this);
		btnSetPwdPinFive.setOnClickListener(this);
		btnSetPwdPinSix.setOnClickListener(this);
		btnSetPwdPinSeven.setOnClickListener(this);
		btnSetPwdPinEight.setOnClickListener(this);
		btnSetPwdPinNine.setOnClickListener(this);
		btnSetPwdPinZero.setOnClickListener(this);
		btnRetry.setOnClickListener(this);
		btnclear.setOnClickListener(this);

	}
	/**
	 * Loads a full-screen interstitial ad and the native express ad in the layout; the
	 * interstitial is kept in a field but never shown in this class.
	 */
	private void loadAd() {
		// Prepare an interstitial. Interstitial Ad is just a full screen
		// view that covers the calling activity until it is dismissed.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		NativeExpressAdView nAd;
		nAd= (NativeExpressAdView) findViewById(R.id.adViewN);
		nAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Dispatches on the id of the tapped view; addListener registers this activity as the listener
	 * for every button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry clears both stored entries and returns to step one, restoring the hint and a
		// disabled confirm button.
		case R.id.btnSetPwdPinRetry:
			str_pwd = "";
			str_confirm_pwd = "";
			is_first = true;
			wrongAnswer();
			setEnabled();
			tvDisplayPwd.setText(str_pwd);
			tvMsg.setText("");
			tvDisplayPwd.setHint("Set Password");
			tvMsg.setTextColor(getResources().getColor(R.color.header_color));
			btnDone.setText(R.string.confirm_pwd);
			btnDone.setEnabled(false);
			btnDone.setBackgroundResource(R.color.button_disable_color);
			break;
		case R.id.btnSetPwdPinDone:
			// Only a full four-digit entry is accepted. A shorter one is wiped from str_pwd by
			// wrongAnswer but stays on the display, and the digit keys stay disabled until Retry
			// or Clear.
			if (str_pwd.length() == 4) {
				buttonDoneClicked();
			} else {
				setDisabled();
				wrongAnswer();
				tvMsg.setText("Password is not valid");
				tvMsg.setTextColor(getResources().getColor(R.color.header_color));
			}
			break;
		case R.id.btnSetPwdPinOne:
			setPassword("1");
			break;
		case R.id.btnSetPwdPinTwo:
			setPassword("2");
			break;
		case R.id.btnSetPwdPinThree:
			setPassword("3");
			break;
		case R.id.btnSetPwdPinFour:
			setPassword("4");
			break;
		case R.id.btnSetPwdPinFive:
			setPassword("5");
			break;
		case R.id.btnSetPwdPinSix:
			setPassword("6");
			break;
		case R.id.btnSetPwdPinSeven:
			setPassword("7");
			break;
		case R.id.btnSetPwdPinEight:
			setPassword("8");
			break;
		case R.id.btnSetPwdPinNine:
			setPassword("9");
			break;
		case R.id.btnSetPwdPinCancel:
			finish();
			break;
		case R.id.btnSetPwdPinZero:
			setPassword("0");
			break;
		case R.id.btnSetPwdPinClear:
			// Backspace works on the displayed text rather than on str_pwd, then copies the
			// shortened text back into str_pwd. For example, a display of "123" becomes "12", and
			// the keys are re-enabled so another digit can be typed.
			if (tvDisplayPwd.length() != 0) {
				str_pwd = tvDisplayPwd.getText().toString().trim();
				str_pwd = str_pwd.substring(0, str_pwd.length() - 1);
				tvDisplayPwd.setText(str_pwd);
				setEnabled();
			}
			// Once the display is empty there is nothing to confirm, so the confirm button is
			// disabled and the message is cleared.
			if (tvDisplayPwd.length() == 0) {
				btnDone.setEnabled(false);
				btnDone.setBackgroundResource(R.color.button_disable_color);
				tvMsg.setText("");
				setEnabled();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Appends one digit and mirrors lengths 1 to 4 on the display. Reaching four digits disables
	 * the digit keys, so taps on them cannot grow the entry past four. The confirm button is
	 * enabled after any digit.
	 */
	public void setPassword(String digit) {
		str_pwd += digit;
		
		if (str_pwd.length() == 1) {
			tvDisplayPwd.setText(str_pwd);
		} else if (str_pwd.length() == 2) {
			tvDisplayPwd.setText(str_pwd);
		} else if (str_pwd.length() == 3) {
			tvDisplayPwd.setText(str_pwd);
		} else if (str_pwd.length() == 4) {
			tvDisplayPwd.setText(str_pwd);
		}
		if (str_pwd.length() == 4) {
			setDisabled();
		}
		btnDone.setEnabled(true);
		btnDone.setBackgroundResource(R.color.header_color);
	}

	/**
	 * Handles the confirm button in two steps. For example, typing 1,2,3,4 and confirming stores
	 * "1234" in str_confirm_pwd and clears the entry. Typing 1,2,3,5 next shows "Password not
	 * Match", clears the entry and keeps "1234". Typing 1,2,3,4 instead saves the PIN and closes
	 * the activity.
	 */
	@SuppressLint("InlinedApi")
	public void buttonDoneClicked() {
		// onClick only calls this method with four digits, so the non-empty check always holds on
		// that path.
		if (is_first == true && !str_pwd.equals("")) {
			is_first = false;
			str_confirm_pwd = str_pwd;
			str_pwd = "";
			setEnabled();
			wrongAnswer();
			btnDone.setText("Done");
			// Stays disabled until the first digit of the second entry, when setPassword enables
			// it again.
			btnDone.setEnabled(false);
			btnDone.setBackgroundResource(R.color.button_disable_color);
			tvMsg.setText("Retype Password to confirm");
			tvDisplayPwd.setText("");
			tvMsg.setTextColor(getResources().getColor(R.color.header_color));
		} else if (str_pwd.equals(str_confirm_pwd)) {
			tvMsg.setText("Password Match");
			tvMsg.setTextColor(getResources().getColor(R.color.header_color));

			editor = pref.edit();
			// The value is stored under the key in Utils.PREF_PIN as the typed digit string.
			// commit writes it synchronously, so the value is saved before finish runs.
			editor.putString(Utils.PREF_PIN, str_confirm_pwd);
			editor.commit();


			finish();
		} else {
			wrongAnswer();
			tvDisplayPwd.setText(str_pwd);
			setEnabled();
			tvMsg.setText("Password not Match");
			tvMsg.setTextColor(getResources().getColor(R.color.header_color));
		}
	}

	/**
	 * Re-enables all ten digit keys and restores their normal background; Retry, Clear, confirm
	 * and cancel are not touched.
	 */
	public void setEnabled() {
		
			btnSetPwdPinZero.setEnabled(true);
			btnSetPwdPinOne.setEnabled(true);
			btnSetPwdPinTwo.setEnabled(true);
			btnSetPwdPinThree.setEnabled(true);
			btnSetPwdPinFour.setEnabled(true);
			btnSetPwdPinFive.setEnabled(true);
			btnSetPwdPinSix.setEnabled(true);
			btnSetPwdPinSeven.setEnabled(true);
			btnSetPwdPinEight.setEnabled(true);
			btnSetPwdPinNine.setEnabled(true);
			
			btnSetPwdPinZero.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinOne.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinTwo.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinThree.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinFour.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinFive.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinSix.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinSeven.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinEight.setBackgroundResource(R.drawable.button_selector);
			btnSetPwdPinNine.setBackgroundResource(R.drawable.button_selector);

	}

	/**
	 * Disables the ten digit keys and gives them the disabled background; this runs when the entry
	 * is full or has been rejected.
	 */
	public void setDisabled() {
		btnSetPwdPinZero.setEnabled(false);
		btnSetPwdPinOne.setEnabled(false);
		btnSetPwdPinTwo.setEnabled(false);
		btnSetPwdPinThree.setEnabled(false);
		btnSetPwdPinFour.setEnabled(false);
		btnSetPwdPinFive.setEnabled(false);
		btnSetPwdPinSix.setEnabled(false);
		btnSetPwdPinSeven.setEnabled(false);
		btnSetPwdPinEight.setEnabled(false);
		btnSetPwdPinNine.setEnabled(false);

		btnSetPwdPinZero.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinOne.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinTwo.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinThree.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinFour.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinFive.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinSix.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinSeven.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinEight.setBackgroundResource(R.drawable.button_disable_selector);
		btnSetPwdPinNine.setBackgroundResource(R.drawable.button_disable_selector);
	}

	/**
	 * Drops the entry in progress without touching the display, so callers must update the display
	 * themselves.
	 */
	public void wrongAnswer() {
		str_pwd = "";
	}
}
