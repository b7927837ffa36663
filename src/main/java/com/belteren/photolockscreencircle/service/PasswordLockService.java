/*
 * Runs a PIN lock screen as a started service that draws its own full-screen windows through the
 * WindowManager instead of using an activity. onStart counts starts in Constant.int_lock and, only
 * on the start that takes it from 0 to 1, builds a ViewFlipper overlay with the clock views and a
 * keypad whose digit keys can show stored photos cut into one of six shapes chosen in
 * SharedPreferences. Each key tap appends a digit and calls checkPassword, which fills progress
 * dots, compares the digits with the stored PIN, and on a match has Handler messages reset the
 * counter and stop the service. The forgot-password dialog, message overlays and the wrong-PIN
 * overlay are added as further windows, and the is_toast and is_forget_password flags tell onStart
 * and the call-state listener which of them to take down.
 */
package com.belteren.photolockscreencircle.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Constant;
import com.belteren.photolockscreencircle.Utility.Log;
import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.AuthenticationActivity;
import com.belteren.photolockscreencircle.widget.CustomDigitalClock;
import com.belteren.photolockscreencircle.widget.SlidemeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps its UI state in instance fields, plus the static wm and llViewFlip so the window manager
 * and the flipper root can be reached from every callback. Every method that adds a window first
 * inflates it into mTopView, so after any overlay is shown mTopView refers to that newest window,
 * not the main lock layout.
 */
public class PasswordLockService extends Service {
	/**
	 * Reassigned before each addView and in the ringing handler; handler message 1 only stops the
	 * service when this is non-null, meaning DisplayMainScreen or another overlay method has run
	 * at least once.
	 */
	public static WindowManager wm;
	/**
	 * Root of the swipe area on the main lock window. Its isShown() is the test used in onDestroy,
	 * the back key, the forgot-password success paths and the ringing handler to tell whether the
	 * lock is still on screen before calling removeView.
	 */
	public static LinearLayout llViewFlip;
	private View mTopView;
	protected String StrQuestion;
	/**
	 * Digits typed on the keypad so far. Each digit listener appends to it, ivCancel trims it, and
	 * it is cleared by the left-to-right swipe, the back key, a wrong four-digit entry, onStart
	 * and handler message 1.
	 */
	private String str_password = "";
	/**
	 * str_pwd and str_confirm_pwd belong to the set-password flow: setPassword appends to str_pwd,
	 * and on the first Done (while is_first is true) buttonDoneClicked moves that value into
	 * str_confirm_pwd so the second Done can compare against it.
	 */
	private String str_pwd = "";
	private String str_confirm_pwd = "";
	private boolean is_first = true;
	private int wrong_input = 0;
	/**
	 * Assigned in onStart before DisplayMainScreen runs. Every later read of the PIN, the frame
	 * style, the key photos, the background or the recovery answers goes through this field, so
	 * none of those methods can run before onStart.
	 */
	private SharedPreferences pref;

	private SharedPreferences.Editor editor;
	private ViewFlipper viewFlipper;
	RelativeLayout rlMainLayout, rlback, rlCancel, rlMainTouchLayout;
	private TextView txtOne, txtTwo, txtThree, txtFour, txtFive, txtSix, txtSeven, txtEight, txtNine, txtZero, txtBack, txtCancel;
	private TextView txtAm, dot4, dot3, dot2, dot1;
	CustomDigitalClock tvTime;
	private ImageView ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix, ivSeven, ivEight, ivNine,
	ivZero, ivBack, ivCancel;
	
	// forget password
	private Button btnForgetPwdCancel, btnForgetPwdDone;
	private CircularImageView imgCircleEight, imgCircleZero, imgCircleOne,
			imgCircleTwo, imgCircleThree, imgCircleFour, imgCircleFive, 
			imgCircleSix, imgCircleSeven, imgCircleNine;
	private HexagonImageView ivImgHexagonEight, ivImgHexagonZero, ivImgHexagonOne, ivImgHexagonTwo,
					ivImgHexagonThree, ivImgHexagonFour, ivImgHexagonFive, ivImgHexagonSix,
					ivImgHexagonSeven, ivImgHexagonNine;
	
	private DiamondImageView ivImgDiamondEight, ivImgDiamondZero, ivImgDiamondOne,
	ivImgDiamondTwo,ivImgDiamondThree, ivImgDiamondFour, ivImgDiamondFive, ivImgDiamondSix,
	ivImgDiamondSeven, ivImgDiamondNine;
	
	private RoundedImageView ivImgRoundEight, ivImgRoundZero, ivImgRoundOne, ivImgRoundTwo,
	ivImgRoundThree, ivImgRoundFour, ivImgRoundFive, ivImgRoundSix, ivImgRoundSeven,
	ivImgRoundNine;
	
	private HeartImageView ivImgHeartEight, ivImgHeartZero, ivImgHeartOne,
				ivImgHeartTwo, ivImgHeartThree, ivImgHeartFour, ivImgHeartFive, ivImgHeartsix,
				ivImgHeartseven, ivImgHeartNine;
	
	private StarImageView ivImgStarEight, ivImgStarZero, ivImgStarOne, ivImgStarTwo, ivImgStarThree,
			ivImgStarFour, ivImgStarFive, ivImgStarSix, ivImgStarSeven, ivImgStarNine;
	
	int imgWidth, imgHeight;
	int flwrHeight, flwrWidth, margin, startPointX, startPointY, mDisplayHeight, mDisplayWidth;
	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	RelativeLayout.LayoutParams touchParam;
	TranslateAnimation trans1;
	ArrayList<ImageView> aListLeaf = new ArrayList<>();
	private int[] LEAVES = {R.drawable.bullet_white, R.drawable.bullet_white};
	LayoutInflater inflater;
	LinearLayout llCustomToast, llForgetPwdMainLayout, llPasswordSetting;
	RelativeLayout rlWrongPattern;
	/**
	 * Mark which extra window is on top. showToast and showCustomToast set is_toast and clear
	 * is_forget_password, and displayForgetPassword does the reverse. A message shown over the
	 * forgot-password dialog therefore leaves is_toast set, which is why the is_toast branches in
	 * onStart and the ringing handler also remove the dialog.
	 */
	public Boolean is_toast = false;
	public Boolean is_forget_password = false;
	LinearLayout llPwdDots;
	SlidemeTextView slideTextView;
	private TextView tvMsg, tvCountDown, tvMyName, tvDate;
	private Spinner spForgetSecurityQuestion;
	private EditText etForgetPwdAnswer;
	/**
	 * X position recorded on ACTION_DOWN. It is not updated while the finger moves, so every later
	 * MOVE or UP event in the gesture measures direction against the touch-down point.
	 */
	private float lastX, cameraLastX;

	private Display display;
	/**
	 * One listener instance is registered in onCreate and again with the same event mask before
	 * each overlay is drawn; onDestroy unregisters it with LISTEN_NONE.
	 */
	private StateListener phoneStateListener = new StateListener();

	/**
	 * Returning null means the service cannot be bound. It is only started, and all of its work
	 * begins in onStart.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Registers for call-state changes once per service instance, so a ringing call can take down
	 * overlays as soon as the service exists.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Created as a field while the service is constructed on the main thread, so messages and
	 * posts from the worker threads in checkPassword and showCustomToast run on the thread that
	 * owns the overlay views.
	 */
	protected Handler handler = new Handler() {
		@SuppressLint("Wakelock")
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			// Sent one second after a correct PIN. It resets the start counter so the next onStart
			// builds a fresh lock, drops the typed digits, and calls stopSelf, whose onDestroy
			// removes the flipper window if it is still shown.
			if (msg.what == 1) {
				if (wm != null) {
					Constant.int_lock = 0;
					str_password = "";
					stopSelf();
				}
			} else if (msg.what == 2) {
				dot4.setBackgroundResource(R.drawable.password_dot1);
			}
		}
	};

	/**
	 * One parameter object shared by every window this service adds. It is full-screen;
	 * TYPE_SYSTEM_ERROR layers the window above ordinary app windows; FLAG_SHOW_WHEN_LOCKED and
	 * FLAG_DISMISS_KEYGUARD let it appear over the keyguard and dismiss a keyguard that is not
	 * secure; and the two layout flags let it extend under the system bars. Because the object is
	 * reused, the changes made in DisplayMainScreen also apply to later overlays.
	 */
	@SuppressLint("InlinedApi")
	WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
			WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
			| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
			| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
			| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			PixelFormat.TRANSLUCENT);
	/**
	 * Frame style chosen in settingImage from the "frame" preference. setShapeImages reads it to
	 * decide which of the six shape views gets a key's photo. It starts as "frame", so a stored
	 * value matching none of the six styles leaves the circle style in effect.
	 */
	private String setFrame = "frame";

	/**
	 * Builds the main lock window, inflating view_flipper_main into mTopView and keeping the
	 * flipper and its touch root. It also sets up the swipe gesture that moves between the
	 * flipper's children.
	 */
	private void DisplayMainScreen() {

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		// Must be assigned before bindViewSwipe, which reads the default display through this
		// static field.
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mTopView = li.inflate(R.layout.view_flipper_main, null);
		viewFlipper = (ViewFlipper) mTopView.findViewById(R.id.view_flipper);
		llViewFlip = (LinearLayout) mTopView.findViewById(R.id.llViewFlip);

		// These assignments change the shared params object, so portrait orientation also carries
		// over to the dialogs and messages added later.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		
		params.format = PixelFormat.TRANSLUCENT;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		// Order matters. bindViewSwipe finds the clock views that initViewSwipe fills, and
		// displayPasswordLock binds the keypad, the dots and their listeners before addView makes
		// the window able to receive touches.
		bindViewSwipe();
		initViewSwipe();

		displayPasswordLock();
		wm.addView(mTopView, params);

		// swipe between the clock page and the password page
		llViewFlip.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent touchevent) {
				// Returning false at the end leaves the event free for other handlers. Only DOWN,
				// MOVE and UP are handled; every other action falls through untouched.
				switch (touchevent.getAction()) {
				// when user first touches the screen we get x and y coordinate
				case MotionEvent.ACTION_DOWN: {
					lastX = touchevent.getX();
					break;
				}
				// UP and each MOVE re-check direction against lastX. Example: down at x=300, move
				// to x=280; 300 > 280 is a right-to-left swipe. The displayed-child guards stop a
				// second flip when further MOVE events of the same gesture arrive after the first
				// flip.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE: {
					float currentX = touchevent.getX();
					if (lastX > currentX) {
						// A right-to-left swipe does nothing while child 0 is shown; from any
						// other child it calls showNext, which wraps from the last child back to
						// child 0.
						if (viewFlipper.getDisplayedChild() == 0)
							break;
						// set the required Animation type to printing next
						// image

						viewFlipper.setInAnimation(PasswordLockService.this,
								R.anim.in_from_right);
						viewFlipper.setOutAnimation(PasswordLockService.this,
								R.anim.out_to_left);
						viewFlipper.showNext();

					}
					// if left to right sweep event on screen
					if (lastX < currentX) {

						// A left-to-right swipe does nothing while child 1 is shown; from child 0,
						// showPrevious wraps to the last child.
						if (viewFlipper.getDisplayedChild() == 1)
							break;

						// Before flipping, the partial entry and all four dots are reset, so the
						// keypad never shows digits left over from an earlier attempt.
						str_password = "";

						dot1.setBackgroundResource(R.drawable.password_dot2);
						dot2.setBackgroundResource(R.drawable.password_dot2);
						dot3.setBackgroundResource(R.drawable.password_dot2);
						dot4.setBackgroundResource(R.drawable.password_dot2);
						// set the required Animation type to printing previous
						// image
						viewFlipper.setInAnimation(PasswordLockService.this,
								R.anim.in_from_left);
						viewFlipper.setOutAnimation(PasswordLockService.this,
								R.anim.out_to_right);
						viewFlipper.showPrevious();
					}
					break;
				}

				}
				return false;
			}
		});

	}

	/**
	 * Looks up the ad view through mTopView. It works only while mTopView still holds the main
	 * lock layout, which is true when initViewSwipe calls it during DisplayMainScreen.
	 */
	@SuppressLint("NewApi")
	private void loadAd() {
		NativeExpressAdView iAd = (NativeExpressAdView) mTopView.findViewById(R.id.adViewN);
		AdRequest adRequest = new AdRequest.Builder().build();
		iAd.loadAd(adRequest);
	}

	/**
	 * Runs on every start request. It reloads preferences and the per-attempt state, then uses the
	 * shared Constant.int_lock counter so that only one lock window is built, however many times
	 * the service is started while locked.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		wrong_input = 0;
		str_password = "";
		
		// A counter of 0 means the previous lock was released or cleared by a call. Any
		// forgot-password dialog or message window still showing is removed first, so the new lock
		// is not drawn underneath stale windows.
		if (Constant.int_lock == 0) {

			if (is_forget_password) {
				if (llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown() && wm != null) {
					wm.removeView(llForgetPwdMainLayout);
					Constant.int_lock = 0;
				}

			} else if (is_toast) {
				if (llCustomToast != null && llCustomToast.isShown() && wm != null) {
					wm.removeView(llCustomToast);
					Constant.int_lock = 0;
				}
				if (llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown() && wm != null) {
					wm.removeView(llForgetPwdMainLayout);
					Constant.int_lock = 0;
				}
			}

		}
		// Only the start that takes the counter from 0 to 1 draws the lock. Example: counter 0,
		// start gives 1 and DisplayMainScreen runs; a second start before unlocking gives 2 and
		// adds nothing. Both flags are cleared first because a fresh lock has no dialog or message
		// on top.
		Constant.int_lock = Constant.int_lock + 1;
		if (Constant.int_lock == 1) {
			is_forget_password = false;
			is_toast = false;
			DisplayMainScreen();
		} 

	}

	/**
	 * Stops listening for call states and removes the flipper window if it is still on screen, for
	 * example after handler message 1 called stopSelf.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);

		if (llViewFlip != null && llViewFlip.isShown()) {
			wm.removeView(llViewFlip);
		}
	}

	/**
	 * Applies the stored frame style to the keypad and then loads each key's photo. It must run
	 * after displayPasswordLock has bound the ivX, txtX and shape views, because every branch
	 * writes to them.
	 */
	@SuppressWarnings("deprecation")
	private void settingImage() {
		// Each branch sets setFrame and gives all twelve key images the matching selector and all
		// twelve labels the matching frame drawable. Example: "frame4" gives imag_selector_four
		// and frame4, and setShapeImages will later use heart views. A value matching no branch
		// leaves the layout's own backgrounds in place.
		if (pref.getString("frame", "").equals("frame")) {
			setFrame = "frame";
			ivOne.setBackgroundResource(R.drawable.imag_selector);
			ivTwo.setBackgroundResource(R.drawable.imag_selector);
			ivThree.setBackgroundResource(R.drawable.imag_selector);
			ivFour.setBackgroundResource(R.drawable.imag_selector);
			ivFive.setBackgroundResource(R.drawable.imag_selector);
			ivSix.setBackgroundResource(R.drawable.imag_selector);
			ivSeven.setBackgroundResource(R.drawable.imag_selector);
			ivEight.setBackgroundResource(R.drawable.imag_selector);
			ivNine.setBackgroundResource(R.drawable.imag_selector);
			ivZero.setBackgroundResource(R.drawable.imag_selector);
			ivBack.setBackgroundResource(R.drawable.imag_selector);
			ivCancel.setBackgroundResource(R.drawable.imag_selector);
			txtZero.setBackgroundResource(R.drawable.frame);
			txtOne.setBackgroundResource(R.drawable.frame);
			txtTwo.setBackgroundResource(R.drawable.frame);
			txtThree.setBackgroundResource(R.drawable.frame);
			txtFour.setBackgroundResource(R.drawable.frame);
			txtFive.setBackgroundResource(R.drawable.frame);
			txtSix.setBackgroundResource(R.drawable.frame);
			txtSeven.setBackgroundResource(R.drawable.frame);
			txtEight.setBackgroundResource(R.drawable.frame);
			txtNine.setBackgroundResource(R.drawable.frame);
			txtBack.setBackgroundResource(R.drawable.frame);
			txtCancel.setBackgroundResource(R.drawable.frame);
		} else if (pref.getString("frame", "").equals("frame2")) {
			setFrame = "frame2";
			ivOne.setBackgroundResource(R.drawable.imag_selector_two);
			ivTwo.setBackgroundResource(R.drawable.imag_selector_two);
			ivThree.setBackgroundResource(R.drawable.imag_selector_two);
			ivFour.setBackgroundResource(R.drawable.imag_selector_two);
			ivFive.setBackgroundResource(R.drawable.imag_selector_two);
			ivSix.setBackgroundResource(R.drawable.imag_selector_two);
			ivSeven.setBackgroundResource(R.drawable.imag_selector_two);
			ivEight.setBackgroundResource(R.drawable.imag_selector_two);
			ivNine.setBackgroundResource(R.drawable.imag_selector_two);
			ivZero.setBackgroundResource(R.drawable.imag_selector_two);
			ivBack.setBackgroundResource(R.drawable.imag_selector_two);
			ivCancel.setBackgroundResource(R.drawable.imag_selector_two);
			txtZero.setBackgroundResource(R.drawable.frame2);
			txtOne.setBackgroundResource(R.drawable.frame2);
			txtTwo.setBackgroundResource(R.drawable.frame2);
			txtThree.setBackgroundResource(R.drawable.frame2);
			txtFour.setBackgroundResource(R.drawable.frame2);
			txtFive.setBackgroundResource(R.drawable.frame2);
			txtSix.setBackgroundResource(R.drawable.frame2);
			txtSeven.setBackgroundResource(R.drawable.frame2);
			txtEight.setBackgroundResource(R.drawable.frame2);
			txtNine.setBackgroundResource(R.drawable.frame2);
			txtBack.setBackgroundResource(R.drawable.frame2);
			txtCancel.setBackgroundResource(R.drawable.frame2);
		} else if (pref.getString("frame", "").equals("frame3")) {
			setFrame = "frame3";
			ivOne.setBackgroundResource(R.drawable.imag_selector_three);
			ivTwo.setBackgroundResource(R.drawable.imag_selector_three);
			ivThree.setBackgroundResource(R.drawable.imag_selector_three);
			ivFour.setBackgroundResource(R.drawable.imag_selector_three);
			ivFive.setBackgroundResource(R.drawable.imag_selector_three);
			ivSix.setBackgroundResource(R.drawable.imag_selector_three);
			ivSeven.setBackgroundResource(R.drawable.imag_selector_three);
			ivEight.setBackgroundResource(R.drawable.imag_selector_three);
			ivNine.setBackgroundResource(R.drawable.imag_selector_three);
			ivZero.setBackgroundResource(R.drawable.imag_selector_three);
			ivBack.setBackgroundResource(R.drawable.imag_selector_three);
			ivCancel.setBackgroundResource(R.drawable.imag_selector_three);
			txtZero.setBackgroundResource(R.drawable.frame3);
			txtOne.setBackgroundResource(R.drawable.frame3);
			txtTwo.setBackgroundResource(R.drawable.frame3);
			txtThree.setBackgroundResource(R.drawable.frame3);
			txtFour.setBackgroundResource(R.drawable.frame3);
			txtFive.setBackgroundResource(R.drawable.frame3);
			txtSix.setBackgroundResource(R.drawable.frame3);
			txtSeven.setBackgroundResource(R.drawable.frame3);
			txtEight.setBackgroundResource(R.drawable.frame3);
			txtNine.setBackgroundResource(R.drawable.frame3);
			txtBack.setBackgroundResource(R.drawable.frame3);
			txtCancel.setBackgroundResource(R.drawable.frame3);
		} else if (pref.getString("frame", "").equals("frame4")) {
			setFrame = "frame4";
			ivOne.setBackgroundResource(R.drawable.imag_selector_four);
			ivTwo.setBackgroundResource(R.drawable.imag_selector_four);
			ivThree.setBackgroundResource(R.drawable.imag_selector_four);
			ivFour.setBackgroundResource(R.drawable.imag_selector_four);
			ivFive.setBackgroundResource(R.drawable.imag_selector_four);
			ivSix.setBackgroundResource(R.drawable.imag_selector_four);
			ivSeven.setBackgroundResource(R.drawable.imag_selector_four);
			ivEight.setBackgroundResource(R.drawable.imag_selector_four);
			ivNine.setBackgroundResource(R.drawable.imag_selector_four);
			ivZero.setBackgroundResource(R.drawable.imag_selector_four);
			ivBack.setBackgroundResource(R.drawable.imag_selector_four);
			ivCancel.setBackgroundResource(R.drawable.imag_selector_four);
			txtZero.setBackgroundResource(R.drawable.frame4);
			txtOne.setBackgroundResource(R.drawable.frame4);
			txtTwo.setBackgroundResource(R.drawable.frame4);
			txtThree.setBackgroundResource(R.drawable.frame4);
			txtFour.setBackgroundResource(R.drawable.frame4);
			txtFive.setBackgroundResource(R.drawable.frame4);
			txtSix.setBackgroundResource(R.drawable.frame4);
			txtSeven.setBackgroundResource(R.drawable.frame4);
			txtEight.setBackgroundResource(R.drawable.frame4);
			txtNine.setBackgroundResource(R.drawable.frame4);
			txtBack.setBackgroundResource(R.drawable.frame4);
			txtCancel.setBackgroundResource(R.drawable.frame4);
		} else if (pref.getString("frame", "").equals("frame5")) {
			setFrame = "frame5";
			ivOne.setBackgroundResource(R.drawable.imag_selector_five);
			ivTwo.setBackgroundResource(R.drawable.imag_selector_five);
			ivThree.setBackgroundResource(R.drawable.imag_selector_five);
			ivFour.setBackgroundResource(R.drawable.imag_selector_five);
			ivFive.setBackgroundResource(R.drawable.imag_selector_five);
			ivSix.setBackgroundResource(R.drawable.imag_selector_five);
			ivSeven.setBackgroundResource(R.drawable.imag_selector_five);
			ivEight.setBackgroundResource(R.drawable.imag_selector_five);
			ivNine.setBackgroundResource(R.drawable.imag_selector_five);
			ivZero.setBackgroundResource(R.drawable.imag_selector_five);
			ivBack.setBackgroundResource(R.drawable.imag_selector_five);
			ivCancel.setBackgroundResource(R.drawable.imag_selector_five);
			txtZero.setBackgroundResource(R.drawable.frame5);
			txtOne.setBackgroundResource(R.drawable.frame5);
			txtTwo.setBackgroundResource(R.drawable.frame5);
			txtThree.setBackgroundResource(R.drawable.frame5);
			txtFour.setBackgroundResource(R.drawable.frame5);
			txtFive.setBackgroundResource(R.drawable.frame5);
			txtSix.setBackgroundResource(R.drawable.frame5);
			txtSeven.setBackgroundResource(R.drawable.frame5);
			txtEight.setBackgroundResource(R.drawable.frame5);
			txtNine.setBackgroundResource(R.drawable.frame5);
			txtBack.setBackgroundResource(R.drawable.frame5);
			txtCancel.setBackgroundResource(R.drawable.frame5);
		} else if (pref.getString("frame", "").equals("frame6")) {
			setFrame = "frame6";
			ivOne.setBackgroundResource(R.drawable.imag_selector_six);
			ivTwo.setBackgroundResource(R.drawable.imag_selector_six);
			ivThree.setBackgroundResource(R.drawable.imag_selector_six);
			ivFour.setBackgroundResource(R.drawable.imag_selector_six);
			ivFive.setBackgroundResource(R.drawable.imag_selector_six);
			ivSix.setBackgroundResource(R.drawable.imag_selector_six);
			ivSeven.setBackgroundResource(R.drawable.imag_selector_six);
			ivEight.setBackgroundResource(R.drawable.imag_selector_six);
			ivNine.setBackgroundResource(R.drawable.imag_selector_six);
			ivZero.setBackgroundResource(R.drawable.imag_selector_six);
			ivBack.setBackgroundResource(R.drawable.imag_selector_six);
			ivCancel.setBackgroundResource(R.drawable.imag_selector_six);
			txtZero.setBackgroundResource(R.drawable.frame6);
			txtOne.setBackgroundResource(R.drawable.frame6);
			txtTwo.setBackgroundResource(R.drawable.frame6);
			txtThree.setBackgroundResource(R.drawable.frame6);
			txtFour.setBackgroundResource(R.drawable.frame6);
			txtFive.setBackgroundResource(R.drawable.frame6);
			txtSix.setBackgroundResource(R.drawable.frame6);
			txtSeven.setBackgroundResource(R.drawable.frame6);
			txtEight.setBackgroundResource(R.drawable.frame6);
			txtNine.setBackgroundResource(R.drawable.frame6);
			txtBack.setBackgroundResource(R.drawable.frame6);
			txtCancel.setBackgroundResource(R.drawable.frame6);
		}  
		
		// Preference key "imgN" holds the photo for digit N as a string, which Utils.decodeBase64
		// turns into a Bitmap. An empty value skips the call, so that key keeps the frame drawable
		// set above. Example: only "img3" stored, so only key 3 shows a photo.
		String str_img0 = pref.getString("img0", "");
		if(!str_img0.equals(""))
			setShapeImages(Utils.decodeBase64(str_img0), 0);

		String str_img1 = pref.getString("img1", "");
		if(!str_img1.equals(""))
			setShapeImages(Utils.decodeBase64(str_img1), 1);
		
		String str_img2 = pref.getString("img2", "");
		if(!str_img2.equals(""))
			setShapeImages(Utils.decodeBase64(str_img2), 2);

		String str_img3 = pref.getString("img3", "");
		if(!str_img3.equals(""))
			setShapeImages(Utils.decodeBase64(str_img3), 3);

		String str_img4 = pref.getString("img4", "");
		if(!str_img4.equals(""))
			setShapeImages(Utils.decodeBase64(str_img4), 4);

		String str_img5 = pref.getString("img5", "");
		if(!str_img5.equals(""))
			setShapeImages(Utils.decodeBase64(str_img5), 5);

		String str_img6= pref.getString("img6", "");
		if(!str_img6.equals(""))
			setShapeImages(Utils.decodeBase64(str_img6), 6);

		String str_img7 = pref.getString("img7", "");
		if(!str_img7.equals(""))
			setShapeImages(Utils.decodeBase64(str_img7), 7);

		String str_img8 = pref.getString("img8", "");
		if(!str_img8.equals(""))
			setShapeImages(Utils.decodeBase64(str_img8), 8);

		String str_img9 = pref.getString("img9", "");
		if(!str_img9.equals(""))
			setShapeImages(Utils.decodeBase64(str_img9), 9);

		setShapeImages(null, 11);
		setShapeImages(null, 12);
	}

	/**
	 * Puts a photo on one digit key using the shape that setFrame selects: frame gives circle,
	 * frame2 star, frame3 hexagon, frame4 heart, frame5 rounded and frame6 diamond. Positions 0 to
	 * 9 each have their own independent if, so any other position leaves every view unchanged.
	 */
	@SuppressLint("ResourceAsColor")
	private void setShapeImages(Bitmap bitmap, int position) {
		// Circle style. Example: position 7 shows imgCircleSeven with the photo and hides the
		// heart, star, rounded, hexagon and diamond views for seven.
		if (setFrame.equals("frame")) {
			// Each block follows the same steps: swap the frame drawable that settingImage gave
			// the digit label for a color background, make the chosen shape visible, hide the
			// other five so a shape from an earlier style does not remain, then set the bitmap.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.VISIBLE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				imgCircleOne.setImageBitmap(bitmap);
			}
			
			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.VISIBLE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				imgCircleTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.VISIBLE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				imgCircleThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.VISIBLE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				imgCircleFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.VISIBLE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				imgCircleFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.VISIBLE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				imgCircleSix.setImageBitmap(bitmap);
			}
			
			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.VISIBLE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				imgCircleSeven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.VISIBLE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				imgCircleEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.VISIBLE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				imgCircleNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.VISIBLE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				imgCircleZero.setImageBitmap(bitmap);
			}
		} else if (setFrame.equals("frame2")) {
			
			// Star style: for the given digit only the ivImgStar view is made visible and given
			// the bitmap.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				ivImgStarOne.setVisibility(View.VISIBLE);
				ivImgHeartOne.setVisibility(View.GONE);
				imgCircleOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgStarOne.setImageBitmap(bitmap);
			}
			
			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				ivImgStarTwo.setVisibility(View.VISIBLE);
				ivImgHeartTwo.setVisibility(View.GONE);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgStarTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				ivImgStarThree.setVisibility(View.VISIBLE);
				ivImgHeartThree.setVisibility(View.GONE);
				imgCircleThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgStarThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				ivImgStarFour.setVisibility(View.VISIBLE);
				ivImgHeartFour.setVisibility(View.GONE);
				imgCircleFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgStarFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				ivImgStarFive.setVisibility(View.VISIBLE);
				ivImgHeartFive.setVisibility(View.GONE);
				imgCircleFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgStarFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				ivImgStarSix.setVisibility(View.VISIBLE);
				ivImgHeartsix.setVisibility(View.GONE);
				imgCircleSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgStarSix.setImageBitmap(bitmap);
			}
			
			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				ivImgStarSeven.setVisibility(View.VISIBLE);
				ivImgHeartseven.setVisibility(View.GONE);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgStarSeven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				ivImgStarEight.setVisibility(View.VISIBLE);
				ivImgHeartEight.setVisibility(View.GONE);
				imgCircleEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgStarEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				ivImgStarNine.setVisibility(View.VISIBLE);
				ivImgHeartNine.setVisibility(View.GONE);
				imgCircleNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgStarNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				ivImgStarZero.setVisibility(View.VISIBLE);
				ivImgHeartZero.setVisibility(View.GONE);
				imgCircleZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgStarZero.setImageBitmap(bitmap);
			}
		} else if (setFrame.equals("frame3")) {
			// Hexagon style: for the given digit only the ivImgHexagon view is made visible and
			// given the bitmap.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.VISIBLE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgHexagonOne.setImageBitmap(bitmap);
			}
			
			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.VISIBLE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.VISIBLE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgHexagonThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.VISIBLE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgHexagonFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.VISIBLE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgHexagonFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.VISIBLE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgHexagonSix.setImageBitmap(bitmap);
			}
			
			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.VISIBLE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.VISIBLE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgHexagonEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.VISIBLE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgHexagonNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.GONE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.VISIBLE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgHexagonZero.setImageBitmap(bitmap);
			}
		} else if (setFrame.equals("frame4")) {
			// Heart style. The six and seven heart views use the lowercase field names
			// ivImgHeartsix and ivImgHeartseven.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				ivImgHeartOne.setVisibility(View.VISIBLE);
				ivImgStarOne.setVisibility(View.GONE);
				imgCircleOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgHeartOne.setImageBitmap(bitmap);
			}
			
			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				ivImgHeartTwo.setVisibility(View.VISIBLE);
				ivImgStarTwo.setVisibility(View.GONE);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				ivImgHeartThree.setVisibility(View.VISIBLE);
				ivImgStarThree.setVisibility(View.GONE);
				imgCircleThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgHeartThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				ivImgHeartFour.setVisibility(View.VISIBLE);
				ivImgStarFour.setVisibility(View.GONE);
				imgCircleFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgHeartFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				ivImgHeartFive.setVisibility(View.VISIBLE);
				ivImgStarFive.setVisibility(View.GONE);
				imgCircleFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgHeartFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				ivImgHeartsix.setVisibility(View.VISIBLE);
				ivImgStarSix.setVisibility(View.GONE);
				imgCircleSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgHeartsix.setImageBitmap(bitmap);
			}
			
			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				ivImgHeartseven.setVisibility(View.VISIBLE);
				ivImgStarSeven.setVisibility(View.GONE);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgHeartseven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				ivImgHeartEight.setVisibility(View.VISIBLE);
				ivImgStarEight.setVisibility(View.GONE);
				imgCircleEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgHeartEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				ivImgHeartNine.setVisibility(View.VISIBLE);
				ivImgStarNine.setVisibility(View.GONE);
				imgCircleNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgHeartNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				ivImgHeartZero.setVisibility(View.VISIBLE);
				ivImgStarZero.setVisibility(View.GONE);
				imgCircleZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgHeartZero.setImageBitmap(bitmap);
			}
		} else if (setFrame.equals("frame5")) {
			// Rounded style: for the given digit only the ivImgRound view is made visible and
			// given the bitmap.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.VISIBLE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgRoundOne.setImageBitmap(bitmap);
			}
			
			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.VISIBLE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.VISIBLE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgRoundThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.VISIBLE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgRoundFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.VISIBLE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgRoundFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.VISIBLE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgRoundSix.setImageBitmap(bitmap);
			}
			
			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.VISIBLE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.VISIBLE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgRoundEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.VISIBLE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgRoundNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.GONE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.VISIBLE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgRoundZero.setImageBitmap(bitmap);
			}
		} else if (setFrame.equals("frame6")) {
			// Diamond style: for the given digit only the ivImgDiamond view is made visible and
			// given the bitmap.
			if (position == 1) {
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.VISIBLE);
				ivImgDiamondOne.setImageBitmap(bitmap);
			}

			if (position == 2) {
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.VISIBLE);
				ivImgDiamondTwo.setImageBitmap(bitmap);
			}
			
			if (position == 3) {
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.VISIBLE);
				ivImgDiamondThree.setImageBitmap(bitmap);
			}
			
			if (position == 4) {
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.VISIBLE);
				ivImgDiamondFour.setImageBitmap(bitmap);
			}
			
			if (position == 5) {
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.VISIBLE);
				ivImgDiamondFive.setImageBitmap(bitmap);
			}
			
			if (position == 6) {
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.VISIBLE);
				ivImgDiamondSix.setImageBitmap(bitmap);
			}

			if (position == 7) {
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.VISIBLE);
				ivImgDiamondSeven.setImageBitmap(bitmap);
			}
			
			if (position == 8) {
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.VISIBLE);
				ivImgDiamondEight.setImageBitmap(bitmap);
			}
			
			if (position == 9) {
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.VISIBLE);
				ivImgDiamondNine.setImageBitmap(bitmap);
			}
			
			if (position == 0) {
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.GONE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.VISIBLE);
				ivImgDiamondZero.setImageBitmap(bitmap);
			}
		}
	}
	
	/**
	 * Binds the clock-page views from mTopView and records display metrics. It depends on
	 * DisplayMainScreen having set the static wm and inflated mTopView first.
	 */
	private void bindViewSwipe() {
		tvMyName = (TextView) mTopView.findViewById(R.id.txtname);
		tvTime = (CustomDigitalClock) mTopView.findViewById(R.id.txttime);
		tvDate = (TextView) mTopView.findViewById(R.id.txtdate);
		txtAm = (TextView) mTopView.findViewById(R.id.txtAm);
		slideTextView = (SlidemeTextView) mTopView.findViewById(R.id.text);
		
		// Display.getHeight and getWidth give the app-usable size; the dp conversions turn 35 dp
		// and 5 dp into pixels for this screen's density.
		display = wm.getDefaultDisplay();
		mDisplayHeight = display.getHeight();
		mDisplayWidth = display.getWidth();
		flwrHeight = Utils.dpToPx(this.getApplicationContext(), 35);
		flwrWidth = Utils.dpToPx(this.getApplicationContext(), 35);
		margin = Utils.dpToPx(this.getApplicationContext(), 5);
		
		Utils.setFont(this, tvMyName);
		Utils.setFont(this, tvTime);
		Utils.setFont(this, tvDate);
		
		rlMainTouchLayout = (RelativeLayout) mTopView.findViewById(R.id.rlMainTouchLayout);

	}
	
	/**
	 * Fills the clock page: screen size, clock text, owner name, background and ad. The local wm
	 * declared here shadows the static field for the rest of the method.
	 */
	@SuppressLint("NewApi")
	private void initViewSwipe() {
		WindowManager wm = (WindowManager) PasswordLockService.this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// On versions at or above HONEYCOMB_MR2, getRealSize reports the full display including
		// system decoration areas; otherwise the older getWidth and getHeight values are stored.
		// Both results go into the static SCREEN_WIDTH and SCREEN_HEIGHT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getRealSize(size);
			SCREEN_WIDTH = size.x;
			SCREEN_HEIGHT = size.y;
		} else {
			SCREEN_WIDTH = display.getWidth();
			SCREEN_HEIGHT = display.getHeight();
		}

		slideTextView.setStart(true);

		updateclock();
		// The name from Utils.getName is shown only when Utils.getRingId returns something other
		// than -1; otherwise the layout's own text for txtname stays.
		if (Utils.getRingId(this) != -1) {
			tvMyName.setText(Utils.getName(getApplicationContext()));
		}
		
		// The "bg" preference holds the background as an encoded string. The default argument
		// encodes the bundled bg1 image and is built before the lookup, so when nothing is stored
		// the image goes through an encode and decode round trip.
		BitmapDrawable background = new BitmapDrawable(Utils.decodeBase64(pref.getString("bg", Utils.encodeTobase64(Utils.getAppsBg(R.drawable.bg1, this)))));
		rlMainTouchLayout.setBackgroundDrawable(background);
		
		// Each value ends up as half of 50 dp in pixels. Example: at a density of 2, 50 dp is 100
		// px, so both become 50.
		imgWidth = Utils.dpToPx(this, 50);
		imgHeight =  Utils.dpToPx(this, 50);
		imgHeight = imgHeight/2;
		imgWidth = imgWidth/2;


		loadAd();
	}
	
	/**
	 * Writes the date and the AM/PM marker once per call, using the default locale. The date
	 * pattern gives the full weekday name, the full month name and a two-digit day, followed by a
	 * trailing space.
	 */
	@SuppressLint("SimpleDateFormat")
	public void updateclock() {

		String formattedDate = new SimpleDateFormat("EEEE, MMMM dd ")
				.format(new Date());

		// ---------------am pm---------------------------------
		SimpleDateFormat std = new SimpleDateFormat("a");
		Calendar calendar = Calendar.getInstance();

		txtAm.setText(std.format(calendar.getTime()));
		tvDate.setText(formattedDate);

		Utils.setFont(this, txtAm);
		Utils.setFont(this, tvTime);


	}

	/**
	 * Binds the keypad page of the main lock window, fills in digit labels, photos and background,
	 * and attaches the key listeners. All entry goes through str_password and checkPassword.
	 */
	@SuppressLint("NewApi")
	public void displayPasswordLock() 
	{
		rlMainLayout = (RelativeLayout) mTopView.findViewById(R.id.libSetPass);

		HorizontalScrollView scrollShapes = (HorizontalScrollView) mTopView.findViewById(R.id.scrollShapes);
		TextView tvHeader = (TextView) mTopView.findViewById(R.id.tvHeader);
		TextView tvForgetPassword = (TextView) mTopView.findViewById(R.id.tvForgetPassword);
		// The same layout also has a shape picker and a password header; this lock screen hides
		// those two further down and shows the header and the forgot-password link.
		tvHeader.setVisibility(View.VISIBLE);
		tvForgetPassword.setVisibility(View.VISIBLE);

		TextView tvPasswordHeader = (TextView) mTopView.findViewById(R.id.tvPasswordHeader);
		RelativeLayout layoutDimPassword = (RelativeLayout) mTopView.findViewById(R.id.layoutDimPassword);
		layoutDimPassword.setBackgroundResource(R.color.drak_transparent);

		llPwdDots = (LinearLayout) mTopView.findViewById(R.id.llPwdDots);
		llPwdDots.setVisibility(View.VISIBLE);

		rlback = (RelativeLayout) mTopView.findViewById(R.id.rlback);
		rlCancel = (RelativeLayout) mTopView.findViewById(R.id.rlCancel);

		txtOne = (TextView) mTopView.findViewById(R.id.txtOne);
		txtTwo = (TextView) mTopView.findViewById(R.id.txtTwo);
		txtThree = (TextView) mTopView.findViewById(R.id.txtThree);
		txtFour = (TextView) mTopView.findViewById(R.id.txtFour);
		txtFive = (TextView) mTopView.findViewById(R.id.txtFive);
		txtSix = (TextView) mTopView.findViewById(R.id.txtSix);
		txtSeven = (TextView) mTopView.findViewById(R.id.txtSeven);
		txtEight = (TextView) mTopView.findViewById(R.id.txtEight);
		txtNine = (TextView) mTopView.findViewById(R.id.txtNine);
		txtZero = (TextView) mTopView.findViewById(R.id.txtZero);
		txtBack = (TextView) mTopView.findViewById(R.id.txtBack);
		txtCancel = (TextView) mTopView.findViewById(R.id.txtCancel);

		ivOne = (ImageView) mTopView.findViewById(R.id.ivOne);
		ivTwo = (ImageView) mTopView.findViewById(R.id.ivTwo);
		ivThree = (ImageView) mTopView.findViewById(R.id.ivThree);
		ivFour = (ImageView) mTopView.findViewById(R.id.ivFour);
		ivFive = (ImageView) mTopView.findViewById(R.id.ivFive);
		ivSix = (ImageView) mTopView.findViewById(R.id.ivSix);
		ivSeven = (ImageView) mTopView.findViewById(R.id.ivSeven);
		ivEight = (ImageView) mTopView.findViewById(R.id.ivEight);
		ivNine = (ImageView) mTopView.findViewById(R.id.ivNine);
		ivZero = (ImageView) mTopView.findViewById(R.id.ivZero);
		ivBack = (ImageView) mTopView.findViewById(R.id.ivBack);
		ivCancel = (ImageView) mTopView.findViewById(R.id.ivCancel);
		
		ivImgHeartOne = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartOne);
		ivImgHeartTwo = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartTwo);
		ivImgHeartThree = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartThree);
		ivImgHeartFour = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartFour);
		ivImgHeartFive = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartFive);
		ivImgHeartsix = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartsix);
		ivImgHeartseven = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartseven);
		ivImgHeartEight = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartEight);
		ivImgHeartNine = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartNine);
		ivImgHeartZero = (HeartImageView) mTopView.findViewById(R.id.ivImgHeartZero);
		
		imgCircleOne = (CircularImageView) mTopView.findViewById(R.id.imgCircleOne);
		imgCircleTwo = (CircularImageView) mTopView.findViewById(R.id.imgCircleTwo);
		imgCircleThree = (CircularImageView) mTopView.findViewById(R.id.imgCircleThree);
		imgCircleFour = (CircularImageView) mTopView.findViewById(R.id.imgCircleFour);
		imgCircleFive = (CircularImageView) mTopView.findViewById(R.id.imgCircleFive);
		imgCircleSix = (CircularImageView) mTopView.findViewById(R.id.imgCircleSix);
		imgCircleSeven = (CircularImageView) mTopView.findViewById(R.id.imgCircleSeven);
		imgCircleEight = (CircularImageView) mTopView.findViewById(R.id.imgCircleEight);
		imgCircleNine = (CircularImageView) mTopView.findViewById(R.id.imgCircleNine);
		imgCircleZero = (CircularImageView) mTopView.findViewById(R.id.imgCircleZero);
		
		ivImgStarOne = (StarImageView) mTopView.findViewById(R.id.ivImgStarOne);
		ivImgStarTwo = (StarImageView) mTopView.findViewById(R.id.ivImgStarTwo);
		ivImgStarThree = (StarImageView) mTopView.findViewById(R.id.ivImgStarThree);
		ivImgStarFour = (StarImageView) mTopView.findViewById(R.id.ivImgStarFour);
		ivImgStarFive = (StarImageView) mTopView.findViewById(R.id.ivImgStarFive);
		ivImgStarSix = (StarImageView) mTopView.findViewById(R.id.ivImgStarSix);
		ivImgStarSeven = (StarImageView) mTopView.findViewById(R.id.ivImgStarSeven);
		ivImgStarEight = (StarImageView) mTopView.findViewById(R.id.ivImgStarEight);
		ivImgStarNine = (StarImageView) mTopView.findViewById(R.id.ivImgStarNine);
		ivImgStarZero = (StarImageView) mTopView.findViewById(R.id.ivImgStarZero);
		
		ivImgRoundOne = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundOne);
		ivImgRoundTwo = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundTwo);
		ivImgRoundThree = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundThree);
		ivImgRoundFour = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundFour);
		ivImgRoundFive = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundFive);
		ivImgRoundSix = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundSix);
		ivImgRoundSeven = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundSeven);
		ivImgRoundEight = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundEight);
		ivImgRoundNine = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundNine);
		ivImgRoundZero = (RoundedImageView) mTopView.findViewById(R.id.ivImgRoundZero);
		
		ivImgHexagonOne = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonOne);
		ivImgHexagonTwo = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonTwo);
		ivImgHexagonThree = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonThree);
		ivImgHexagonFour = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonFour);
		ivImgHexagonFive = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonFive);
		ivImgHexagonSix = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonSix);
		ivImgHexagonSeven = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonSeven);
		ivImgHexagonEight = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonEight);
		ivImgHexagonNine = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonNine);
		ivImgHexagonZero = (HexagonImageView) mTopView.findViewById(R.id.ivImgHexagonZero);
		
		ivImgDiamondOne = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondOne);
		ivImgDiamondTwo = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondTwo);
		ivImgDiamondThree = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondThree);
		ivImgDiamondFour = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondFour);
		ivImgDiamondFive = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondFive);
		ivImgDiamondSix = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondSix);
		ivImgDiamondSeven = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondSeven);
		ivImgDiamondEight = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondEight);
		ivImgDiamondNine = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondNine);
		ivImgDiamondZero = (DiamondImageView) mTopView.findViewById(R.id.ivImgDiamondZero);
		

		// The labels are set in code, and each digit listener appends the label's trimmed text, so
		// the character added to str_password is exactly the digit shown here.
		txtOne.setText("1");
		txtTwo.setText("2");
		txtThree.setText("3");
		txtFour.setText("4");
		txtFive.setText("5");
		txtSix.setText("6");
		txtSeven.setText("7");
		txtEight.setText("8");
		txtNine.setText("9");
		txtZero.setText("0");
		
		scrollShapes.setVisibility(View.GONE);
		tvPasswordHeader.setVisibility(View.GONE);

		rlCancel.setVisibility(View.VISIBLE);
		rlback.setVisibility(View.VISIBLE);

		// Must come after every shape view above has been bound, because setShapeImages writes to
		// them. The dots are bound afterward, which is fine because settingImage does not touch
		// them.
		settingImage();
		
		dot1 = (TextView) mTopView.findViewById(R.id.dot1);
		dot2 = (TextView) mTopView.findViewById(R.id.dot2);
		dot3 = (TextView) mTopView.findViewById(R.id.dot3);
		dot4 = (TextView) mTopView.findViewById(R.id.dot4);

		Utils.setFont(this, tvHeader);
		Utils.setFont(this, tvForgetPassword);
		
		// Same stored-or-default background as the clock page, applied to the keypad layout.
		BitmapDrawable background = new BitmapDrawable(Utils.decodeBase64(pref.getString("bg", Utils.encodeTobase64(Utils.getAppsBg(R.drawable.bg1, this)))));
		rlMainLayout.setBackgroundDrawable(background);

		// Each digit key appends one character and immediately lets checkPassword test the whole
		// string and update the dots.
		ivOne.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtOne.getText().toString().trim();

				checkPassword();

			}

		});

		ivTwo.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtTwo.getText().toString().trim();

				checkPassword();

			}

		});
		ivThree.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtThree.getText().toString().trim();

				checkPassword();

			}

		});
		ivFour.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtFour.getText().toString().trim();

				checkPassword();

			}

		});
		ivFive.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtFive.getText().toString().trim();

				checkPassword();

			}

		});
		ivSix.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtSix.getText().toString().trim();

				checkPassword();

			}

		});
		ivSeven.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtSeven.getText().toString().trim();

				checkPassword();

			}

		});
		ivEight.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtEight.getText().toString().trim();

				checkPassword();

			}

		});
		ivNine.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtNine.getText().toString().trim();

				checkPassword();

			}

		});
		ivZero.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				str_password = str_password + txtZero.getText().toString().trim();

				checkPassword();

			}

		});
		// Back resets the start counter and the typed digits, then flips to the previous child. It
		// only acts while the main flipper window is still on screen.
		ivBack.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				if(llViewFlip.isShown())
				{
					Constant.int_lock = 0;
					str_password = "";
					viewFlipper.showPrevious();
				}
			}

		});
		// Acts as delete. The dot to empty is found from the length after removal: the removed
		// digit's position is the new length plus one. Example: "12" becomes "1", 1+1 = 2, so dot2
		// is emptied.
		ivCancel.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// With four or more characters the whole entry is dropped and no dot is reset
				// here; checkPassword already resets dots after a wrong four-digit entry.
				if (str_password.length() > 3) {
					str_password = "";

				} else {

					if (str_password.length() != 0) {
						str_password = str_password.substring(0, str_password.length() - 1);
					}
					// With an empty entry nothing is removed, and length+1 = 1 re-empties dot1.
					if (str_password.length() + 1 == 1) {
						dot1.setBackgroundResource(R.drawable.password_dot2);
					} else if (str_password.length() + 1 == 2) {
						dot2.setBackgroundResource(R.drawable.password_dot2);
					} else if (str_password.length() + 1 == 3) {
						dot3.setBackgroundResource(R.drawable.password_dot2);
					} else if (str_password.length() + 1 == 4) {
						dot4.setBackgroundResource(R.drawable.password_dot2);
					}
				}
				
			}
			

		});


		// Opens the recovery dialog as a separate window on top of the lock.
		tvForgetPassword.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				displayForgetPassword();
			}

		});

	}

	/**
	 * Fills the security-question spinner from the security_question string array. The overrides
	 * restyle each row with the app font, header_color and fixed padding.
	 */
	public void loadSpinnerData() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.getApplicationContext(),
					android.R.layout.simple_list_item_1,
				Arrays.asList(getResources().getStringArray(R.array.security_question))) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// The closed spinner shows a down-arrow drawable on the right of the selected
				// question.
				TextView v = (TextView) super.getView(position, convertView, parent);
				v.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down_arrow), null);
				Utils.setFont(PasswordLockService.this, v);
				v.setTextColor(getResources().getColor(R.color.header_color));
				v.setTextSize(15);
				v.setGravity(Gravity.CENTER_VERTICAL);
				v.setPadding(5, 5, 5, 5);
				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {

				// Drop-down rows are built with super.getView, not super.getDropDownView, so they
				// use the same simple_list_item_1 row, restyled with a header_color background.
				TextView v = (TextView) super.getView(position, convertView, parent);
				Utils.setFont(PasswordLockService.this, v);
				v.setBackgroundColor(getResources().getColor(R.color.header_color));
				v.setTextSize(16);
				v.setGravity(Gravity.CENTER_VERTICAL);
				v.setPadding(5, 5, 5, 5);
				return v;
			}

		};

		spForgetSecurityQuestion.setAdapter(dataAdapter);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Shows the forgot-password window with two recovery routes: the security question with its
	 * answer, or the recovery email. A match on either starts AuthenticationActivity and removes
	 * both the dialog and the lock window.
	 */
	public void displayForgetPassword() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reassigns mTopView to the dialog, so from here on lookups through mTopView reach this
		// window and no longer the main lock layout.
		mTopView = li.inflate(R.layout.forget_pwd_dialog, null);
		
		spForgetSecurityQuestion = (Spinner) mTopView.findViewById(R.id.spForgetSecurityQuestion);
		llForgetPwdMainLayout = (LinearLayout) mTopView.findViewById(R.id.llForgetPwdMainLayout);
		btnForgetPwdCancel = (Button) mTopView.findViewById(R.id.btnForgetPwdCancel);
		btnForgetPwdDone = (Button) mTopView.findViewById(R.id.btnForgetPwdDone);
		etForgetPwdAnswer = (EditText) mTopView.findViewById(R.id.etForgetPwdAnswer);
		
		Button btnForgetPwdEmailDone = (Button) mTopView.findViewById(R.id.btnForgetPwdEmailDone);
		final EditText etForgetPwdEmail = (EditText) mTopView.findViewById(R.id.etForgetPwdEmail);
		final RadioButton rbSelectQue = (RadioButton) mTopView.findViewById(R.id.rbSelectQue);
		final RadioButton rbSelectEmail = (RadioButton) mTopView.findViewById(R.id.rbSelectEmail);
		final LinearLayout llForgetPwdSecQue = (LinearLayout) mTopView.findViewById(R.id.llForgetPwdSecQue);
		final LinearLayout llForgetPwdEmail = (LinearLayout) mTopView.findViewById(R.id.llForgetPwdEmail);
		Button btnForgetPwdEmailCancel = (Button) mTopView.findViewById(R.id.btnForgetPwdEmailCancel);
		
		// Must follow the spinner lookup above, because loadSpinnerData sets the adapter on
		// spForgetSecurityQuestion.
		loadSpinnerData();
		getApplicationContext().setTheme(R.style.AppTheme);
		TextView tvForgetPwdScreen = (TextView) mTopView.findViewById(R.id.tvForgetPwdScreen);
		
		Utils.setFont(this, tvForgetPwdScreen);
		Utils.setFont(this, etForgetPwdAnswer);
		Utils.setFont(this, btnForgetPwdCancel);
		Utils.setFont(this, btnForgetPwdDone);
		Utils.setFont(this, btnForgetPwdEmailCancel);
		Utils.setFont(this, btnForgetPwdEmailDone);
		Utils.setFont(this, etForgetPwdEmail);
		Utils.setFont(this, rbSelectEmail);
		Utils.setFont(this, rbSelectQue);
		
		// Marks the dialog as the top window, so onStart and the ringing handler know to remove
		// it.
		is_toast = false;
		is_forget_password = true;
		
        
        wm.addView(mTopView, params);
		
        // The listeners are attached after this point, so the initial checked state from the
        // layout is applied here by hand.
        if (rbSelectQue.isChecked()) {
        	llForgetPwdSecQue.setVisibility(View.VISIBLE);
			llForgetPwdEmail.setVisibility(View.GONE);
			rbSelectEmail.setChecked(false);
		}
		
	    // The two radio buttons are kept mutually exclusive by these listeners: checking one shows
	    // its section, hides the other and unchecks the other button.
	    rbSelectQue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					llForgetPwdSecQue.setVisibility(View.VISIBLE);
					llForgetPwdEmail.setVisibility(View.GONE);
					rbSelectEmail.setChecked(false);
				}
			}
		});
	    
	    rbSelectEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					llForgetPwdEmail.setVisibility(View.VISIBLE);
					llForgetPwdSecQue.setVisibility(View.GONE);
					rbSelectQue.setChecked(false);
				}
			}
		});

		//getting the selected question from the spinner.
		spForgetSecurityQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// StrQuestion holds the trimmed text of the selected question. It stays null until the
			// spinner reports a selection, and the Done handler compares it with the stored
			// question.
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				StrQuestion = parent.getItemAtPosition(pos).toString().trim();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// do nothing
			}
		});
		
		btnForgetPwdDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Requires a non-blank answer and the question route to be selected; otherwise a
				// prompt message is shown.
				if (!etForgetPwdAnswer.getText().toString().trim().equals("") && rbSelectQue.isChecked()) {
					
					Log.d("TAG", "btnForgetPwdDone");
					// The trimmed answer must equal the stored PREF_SEC_ANS exactly, case
					// included; then the selected question must equal PREF_SEC_QUE. Each failure
					// shows its own message.
					if (pref.getString(Utils.PREF_SEC_ANS, "").equals(etForgetPwdAnswer.getText().toString().trim())) {

						if (pref.getString(Utils.PREF_SEC_QUE, "").equals(StrQuestion)) {
							
							SharedPreferences.Editor editor = pref.edit();
							editor.commit();
							// Both lock counters are reset, so the next start of this service or
							// of OnOffScreenService builds a new lock.
							Constant.int_lock = 0;
							OnOffScreenService.int_lock = 0;
							Intent i = new Intent(PasswordLockService.this, AuthenticationActivity.class);
							// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
							// Service context. The extra tells AuthenticationActivity it was
							// opened from a service.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.putExtra(Utils.AUTH_CLASS_START_FROM_SERVICES,Utils.AUTH_CLASS_START_FROM_SERVICES);
							startActivity(i);
							// The dialog is removed first and then the lock window; each removal
							// is guarded by isShown so a window already gone is not removed twice.
							if(llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown())
							{
								is_forget_password = false;
								wm.removeView(llForgetPwdMainLayout);
							}
							
							if(llViewFlip != null && llViewFlip.isShown())
							{
								wm.removeView(llViewFlip);
							}
						} else {
							showToast("Incorrect Question");

						}
					} else {
						showToast("Incorrect Answer");

					}

				} else {
					
					showToast("Please Enter question's and answer.");

				}
			}
		});
		
		btnForgetPwdEmailDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!etForgetPwdEmail.getText().toString().trim().equals("") && rbSelectEmail.isChecked()) {
					
					// The trimmed email must equal PREF_REC_EMAIL exactly, case included; a match
					// follows the same unlock steps as the question route.
					if (pref.getString(Utils.PREF_REC_EMAIL, "").equals(etForgetPwdEmail.getText().toString().trim())) {
							Constant.int_lock = 0;
							OnOffScreenService.int_lock = 0;
							Intent i = new Intent(PasswordLockService.this, AuthenticationActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.putExtra(Utils.AUTH_CLASS_START_FROM_SERVICES,Utils.AUTH_CLASS_START_FROM_SERVICES);
							startActivity(i);
							if(llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown())
							{
								is_forget_password = false;
								wm.removeView(llForgetPwdMainLayout);
							}
							
							if(llViewFlip != null && llViewFlip.isShown())
							{
								wm.removeView(llViewFlip);
							}
					} else {
						showToast("Incorrect Email Id");

					}

				} else {
					
					showToast("Please Enter Email ID");

				}
			}
		});
		// Cancel removes only the dialog; the lock window stays and is_forget_password keeps its
		// value.
		btnForgetPwdCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(llForgetPwdMainLayout.isShown())
				{
					wm.removeView(llForgetPwdMainLayout);
				}
			}
		});
		btnForgetPwdEmailCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(llForgetPwdMainLayout.isShown())
				{
					wm.removeView(llForgetPwdMainLayout);
				}
			}
		});
	}

	/**
	 * Shows a dismissable message window with the given text, drawn over whatever is on screen
	 * with the shared params. Its OK button removes the window and clears is_toast.
	 */
	private void showToast(String string) {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mTopView = li.inflate(R.layout.custom_toast, null);
		llCustomToast = (LinearLayout) mTopView.findViewById(R.id.llCustomToast);
		Button btnCustomToast = (Button) mTopView.findViewById(R.id.btnCustomToast);
		TextView tvCustomToast = (TextView) mTopView.findViewById(R.id.tvCustomToast);
		
		Utils.setFont(this, tvCustomToast);
		Utils.setFont(this, btnCustomToast);
		wm.addView(mTopView, params);

		tvCustomToast.setText(string);
		// Setting is_toast and clearing is_forget_password makes onStart and the ringing handler
		// take the is_toast branch, which also removes a forgot-password dialog underneath.
		is_toast = true;
		is_forget_password = false;
		btnCustomToast.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(llCustomToast.isShown())
				{
					is_toast = false;
					wm.removeView(llCustomToast);
				}
			}
		});
	}
	
	/**
	 * Shows the wrong_password layout with the given text, then removes it on its own after one
	 * second. Both steps set the same flags as showToast.
	 */
	private void showCustomToast(String string) {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mTopView = li.inflate(R.layout.wrong_password, null);
		rlWrongPattern = (RelativeLayout) mTopView.findViewById(R.id.rlWrongPattern);
		TextView tvCountDown = (TextView) mTopView.findViewById(R.id.tvCountDown);
		
		Utils.setFont(this, tvCountDown);
		wm.addView(mTopView, params);

		tvCountDown.setText(string);
		is_toast = true;
		is_forget_password = false;
		// The wait runs off the main thread so the UI is not blocked. If interrupted during the
		// sleep, the stack trace is printed and the window is not removed here.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					if(wm!=null)
					{
						// the window belongs to the main thread: take it down there
						handler.post(new Runnable() {
							@Override
							public void run() {
								is_toast = false;
								wm.removeView(rlWrongPattern);
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		thread.start();
	}

	/**
	 * Builds the set-password window: inflate, bind tvMsg, show the first prompt, then add with
	 * the shared params. It reads the inflater field, not the layout inflater service that the
	 * other overlay methods fetch.
	 */
	public void displaySetPassword() // display set password.
	{
		mTopView = inflater.inflate(R.layout.set_password, null);
		llPasswordSetting = (LinearLayout) mTopView.findViewById(R.id.llMain);

		bindView();
		init();
		wm.addView(mTopView, params);
	}

	/**
	 * The "set Password" prompt is shown only when no digits have been collected yet.
	 */
	public void init() {
		if (str_pwd.equals("")) {
			tvMsg.setText("set Password");
			tvMsg.setTextColor(getResources().getColor(android.R.color.black));
		}

	}

	private void bindView() {
		tvMsg = (TextView) mTopView.findViewById(R.id.tvMsg);
	}

	/**
	 * Appends one entry to str_pwd; buttonDoneClicked later reads the full string.
	 */
	public void setPassword(String str) {
		str_pwd = str_pwd + str;
	}

	/**
	 * Two-pass PIN setup. Example: digits 1234 then Done gives str_confirm_pwd "1234", clears
	 * str_pwd and asks for a retype; 1234 then Done matches, so "1234" is committed under PREF_PIN
	 * and the window is removed. A differing retype only shows the red message.
	 */
	@SuppressLint("InlinedApi")
	public void buttonDoneClicked() {
		if (is_first && !str_pwd.equals("")) {
			is_first = false;
			str_confirm_pwd = str_pwd;
			str_pwd = "";
			tvMsg.setText("Retype Password to confirm");
			tvMsg.setTextColor(getResources().getColor(android.R.color.black));
		} else if (str_pwd.equals(str_confirm_pwd)) {
			tvMsg.setText("Password Match");
			tvMsg.setTextColor(getResources().getColor(android.R.color.black));
			editor = pref.edit();
			editor.putString(Utils.PREF_PIN, str_confirm_pwd);
			editor.commit();
			wm.removeView(llPasswordSetting);
		} else {
			tvMsg.setText("Password not Match");
			tvMsg.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
		}

	}

	/**
	 * Shows a short system Toast and adds the wrong_password layout as a window, keeping
	 * tvCountDown in a field. Nothing in this method removes that window.
	 */
	public void displayWrongLockScreen() {
		Toast.makeText(this, "Please Wait for 30sec.", Toast.LENGTH_SHORT).show();
		mTopView = inflater.inflate(R.layout.wrong_password,
				null);
		tvCountDown = (TextView) mTopView.findViewById(R.id.tvCountDown);
		wm.addView(mTopView, params);
	}

	/**
	 * Runs after every key tap. It compares the whole typed string with the stored PIN, then
	 * updates the dots and rejects a wrong four-digit entry. Example with PIN 2580: taps 2, 5, 8
	 * fill dots 1 to 3, and tap 0 matches and starts the unlock thread; entering 2581 instead
	 * resets the entry and every dot and shows "Wrong Password".
	 */
	public void checkPassword() {
		if (pref.getString(Utils.PREF_PIN, "")
				.equals(str_password)) {
			// The sequence runs on a worker thread so the one-second pause does not block the UI:
			// message 2 fills the last dot, and message 1 after the pause clears the entry and
			// stops the service.
			Thread thread = new Thread() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					try {
						handler.sendEmptyMessage(2);
						Thread.sleep(1000);
						handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();

		}
		// Dots are only touched for one to four characters. Taps made during the second after a
		// match make the string longer than four, so they skip this block.
		if (str_password.length() <= 4) {

			// Each length fills the dot at that position, so dots 1 to 4 light in order as digits
			// arrive.
			if (str_password.length() == 1) {
				dot1.setBackgroundResource(R.drawable.password_dot1);
			} else if (str_password.length() == 2) {
				dot2.setBackgroundResource(R.drawable.password_dot1);
			} else if (str_password.length() == 3) {
				dot3.setBackgroundResource(R.drawable.password_dot1);
			} else if (str_password.length() == 4) {
				dot4.setBackgroundResource(R.drawable.password_dot1);
			}

			if (!pref.getString(Utils.PREF_PIN, "")
					.equals(str_password)) {
				// Inside this block the only length above three is four, so any four digits that
				// differ from the PIN are rejected and cleared here.
				if (str_password.length() > 3) {
					str_password = "";
					showCustomToast("Wrong Password");
					
					dot1.setBackgroundResource(R.drawable.password_dot2);
					dot2.setBackgroundResource(R.drawable.password_dot2);
					dot3.setBackgroundResource(R.drawable.password_dot2);
					dot4.setBackgroundResource(R.drawable.password_dot2);
				}
			}

		}
	}

	/**
	 * Takes lock windows down when a call starts ringing, so the phone's call screen is not
	 * covered, and resets Constant.int_lock so the next onStart draws a fresh lock.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING: {

				// wm is fetched again here so removeView has a window manager even if this service
				// has not yet drawn anything.
				wm = (WindowManager) getApplicationContext().getSystemService(
						Context.WINDOW_SERVICE);

					// Only one branch runs. If the lock window is shown, only it is removed.
					// Otherwise, when is_toast is set, the message and any dialog under it are
					// removed. Failing both, a forgot-password dialog on its own is removed.
					if (llViewFlip != null && llViewFlip.isShown()) {
						Constant.int_lock = 0;
						wm.removeView(llViewFlip);

					} else if (is_toast) {
						if (llCustomToast != null && llCustomToast.isShown() && wm != null) {
							Constant.int_lock = 0;
							wm.removeView(llCustomToast);
						}
						if (llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown() && wm != null) {
							Constant.int_lock = 0;
							wm.removeView(llForgetPwdMainLayout);
						}

					}  else if (is_forget_password && llForgetPwdMainLayout != null && llForgetPwdMainLayout.isShown() && wm != null) {
						Constant.int_lock = 0;
						wm.removeView(llForgetPwdMainLayout);

					}

				break;
			}
			}

		}
	}

	

}
