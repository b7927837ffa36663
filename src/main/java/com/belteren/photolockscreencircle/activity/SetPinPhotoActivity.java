/*
 * Lets the user attach a photo to each key of a digit keypad (0 to 9) and pick one of six frame
 * styles, storing both in the default SharedPreferences. A key tap records the digit in
 * selectedPosition and opens a camera-or-gallery dialog. The image lands in the temp file
 * mFileTemp and goes through a square crop in CropImage. onActivityResult then decodes the cropped
 * file and hands it to setImages, which saves it as Base64 under "img0" to "img9" and calls
 * setShapeImages to show it in whichever of six shaped views the current frame selects. The frame
 * name lives both in preference key "frame" and in the setFrame field; settingImage copies the
 * stored value into setFrame, restyles the keys and replays every saved photo, so it runs at start
 * and after each frame change.
 */
package com.belteren.photolockscreencircle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Log;
import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.widget.InternalStorageContentProvider;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity and the click listener for every key and frame button: onClick is the single dispatch
 * point and switches on the view id. It also implements AdapterView.OnItemSelectedListener, with
 * empty bodies.
 */
@SuppressLint("DefaultLocale")
public class SetPinPhotoActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Request code for the gallery picker; onActivityResult switches on it to copy the picked
	 * image into mFileTemp before cropping.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	/**
	 * Request code for the camera capture; its result needs no copy because the camera was told to
	 * write straight to the temp location.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Request code for the crop screen, whose result carries the cropped file path to decode and
	 * save.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Name of the scratch image shared by the camera, the gallery copy and the crop screen; each
	 * new pick overwrites it.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Key being edited: 0 to 9 for digits, 11 for back, 12 for cancel. It is set on each key tap
	 * and read much later in setImages, after the camera or gallery and crop round trips, so the
	 * saved photo goes to whichever key was tapped last.
	 */
	private int selectedPosition;
	
	/**
	 * Key buttons that open the photo picker for their digit; their backgrounds follow the chosen
	 * frame.
	 */
	private ImageView ivZero;
	private ImageView ivOne;
	private ImageView ivTwo;
	private ImageView ivThree;
	private ImageView ivFour;
	private ImageView ivFive;
	private ImageView ivSix;
	private ImageView ivSeven;
	private ImageView ivEight;
	private ImageView ivNine;
	private ImageView ivBack;
	private ImageView ivCancel;
	/**
	 * Text cells of the keys; settingImage gives them the frame drawable as background, and
	 * setShapeImages replaces that background once a photo is shown for the digit.
	 */
	private TextView txtZero;
	private TextView txtOne;
	private TextView txtTwo;
	private TextView txtThree;
	private TextView txtFour;
	private TextView txtFive;
	private TextView txtSix;
	private TextView txtSeven;
	private TextView txtEight;
	private TextView txtNine;
	private TextView txtBack;
	private TextView txtCancel;

	/**
	 * Each digit has six stacked shaped image views, one per frame style; setShapeImages makes one
	 * of them visible and hides the other five. The heart views serve "frame4".
	 */
	private HeartImageView ivImgHeartOne;
	private HeartImageView ivImgHeartTwo;
	private HeartImageView ivImgHeartThree;
	private HeartImageView ivImgHeartFour;
	private HeartImageView ivImgHeartFive;
	private HeartImageView ivImgHeartsix;
	private HeartImageView ivImgHeartseven;
	private HeartImageView ivImgHeartEight;
	private HeartImageView ivImgHeartNine;
	private HeartImageView ivImgHeartZero;

	/**
	 * Circular views serve the default frame "frame".
	 */
	private CircularImageView imgCircleOne;
	private CircularImageView imgCircleTwo;
	private CircularImageView imgCircleThree;
	private CircularImageView imgCircleFour;
	private CircularImageView imgCircleFive;
	private CircularImageView imgCircleSix;
	private CircularImageView imgCircleSeven;
	private CircularImageView imgCircleEight;
	private CircularImageView imgCircleNine;
	private CircularImageView imgCircleZero;

	/**
	 * Star views serve "frame2".
	 */
	private StarImageView ivImgStarOne;
	private StarImageView ivImgStarTwo;
	private StarImageView ivImgStarThree;
	private StarImageView ivImgStarFour;
	private StarImageView ivImgStarFive;
	private StarImageView ivImgStarSix;
	private StarImageView ivImgStarSeven;
	private StarImageView ivImgStarEight;
	private StarImageView ivImgStarNine;
	private StarImageView ivImgStarZero;
	
	/**
	 * Rounded views serve "frame5".
	 */
	private RoundedImageView ivImgRoundOne;
	private RoundedImageView ivImgRoundTwo;
	private RoundedImageView ivImgRoundThree;
	private RoundedImageView ivImgRoundFour;
	private RoundedImageView ivImgRoundFive;
	private RoundedImageView ivImgRoundSix;
	private RoundedImageView ivImgRoundSeven;
	private RoundedImageView ivImgRoundEight;
	private RoundedImageView ivImgRoundNine;
	private RoundedImageView ivImgRoundZero;
	
	/**
	 * Hexagon views serve "frame3".
	 */
	private HexagonImageView ivImgHexagonOne;
	private HexagonImageView ivImgHexagonTwo;
	private HexagonImageView ivImgHexagonThree;
	private HexagonImageView ivImgHexagonFour;
	private HexagonImageView ivImgHexagonFive;
	private HexagonImageView ivImgHexagonSix;
	private HexagonImageView ivImgHexagonSeven;
	private HexagonImageView ivImgHexagonEight;
	private HexagonImageView ivImgHexagonNine;
	private HexagonImageView ivImgHexagonZero;
	
	/**
	 * Diamond views serve "frame6".
	 */
	private DiamondImageView ivImgDiamondOne;
	private DiamondImageView ivImgDiamondTwo;
	private DiamondImageView ivImgDiamondThree;
	private DiamondImageView ivImgDiamondFour;
	private DiamondImageView ivImgDiamondFive;
	private DiamondImageView ivImgDiamondSix;
	private DiamondImageView ivImgDiamondSeven;
	private DiamondImageView ivImgDiamondEight;
	private DiamondImageView ivImgDiamondNine;
	private DiamondImageView ivImgDiamondZero;
	
	/**
	 * Header text whose font Utils.setFont sets during init.
	 */
	private TextView tvPasswordHeader;
	
	/**
	 * Shared editor slot; every write opens a fresh editor with pref.edit() and commits it
	 * synchronously before the next step reads the value.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Default preferences holding "frame" and the Base64 photos "img0" to "img9"; assigned in
	 * init, so anything that reads it must run after init.
	 */
	private SharedPreferences pref;
	/**
	 * In-memory frame choice that picks the shape in setShapeImages. It starts as "frame" (circle)
	 * and is overwritten by settingImage when the stored value is one of the six known names; a
	 * missing or unknown stored value keeps the current one.
	 */
	private String setFrame="frame";
	
	/**
	 * Frame choice buttons; onClick maps imgShapeOne to imgShapeSix onto "frame" to "frame6".
	 */
	private ImageView imgShapeOne;
	private ImageView imgShapeTwo;
	private ImageView imgShapeThree;
	private ImageView imgShapeFour;
	private ImageView imgShapeFive;
	private ImageView imgShapeSix;
	
	/**
	 * Folder on external storage that holds the temp photo; it is only created in onClick, when a
	 * key or frame button is tapped, before any picker runs.
	 */
	File file = new File(Environment.getExternalStorageDirectory(),"ImagePassword");
	
	/**
	 * Scratch image file chosen in init; the gallery copy and the camera write here, and the crop
	 * screen is given this path.
	 */
	private File mFileTemp;
	
	/**
	 * Order matters: bindView must fill the view fields before init styles the header, before
	 * addListener registers clicks and before settingImage restyles the keys, and init must assign
	 * pref before settingImage reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_lock_screen);
		// Only starts an ad request; nothing later in setup depends on it.
		loadAd();
		bindView();
		init();
		addListener();
		// Restores the saved frame and photos so the keys look as they did when the screen was
		// last left.
		settingImage();
	}

	/**
	 * Looks up every view of the password_lock_screen layout by id and casts it to the field's
	 * type; an id absent from the layout leaves the field null, and the first call on it later
	 * throws.
	 */
	public void bindView(){
		ivImgHeartOne = (HeartImageView)findViewById(R.id.ivImgHeartOne);
		ivImgHeartTwo = (HeartImageView)findViewById(R.id.ivImgHeartTwo);
		ivImgHeartThree = (HeartImageView)findViewById(R.id.ivImgHeartThree);
		ivImgHeartFour = (HeartImageView)findViewById(R.id.ivImgHeartFour);
		ivImgHeartFive = (HeartImageView)findViewById(R.id.ivImgHeartFive);
		ivImgHeartsix = (HeartImageView)findViewById(R.id.ivImgHeartsix);
		ivImgHeartseven = (HeartImageView)findViewById(R.id.ivImgHeartseven);
		ivImgHeartEight = (HeartImageView)findViewById(R.id.ivImgHeartEight);
		ivImgHeartNine = (HeartImageView)findViewById(R.id.ivImgHeartNine);
		ivImgHeartZero = (HeartImageView)findViewById(R.id.ivImgHeartZero);

		imgCircleOne = (CircularImageView)findViewById(R.id.imgCircleOne);
		imgCircleTwo = (CircularImageView)findViewById(R.id.imgCircleTwo);
		imgCircleThree = (CircularImageView)findViewById(R.id.imgCircleThree);
		imgCircleFour = (CircularImageView)findViewById(R.id.imgCircleFour);
		imgCircleFive = (CircularImageView)findViewById(R.id.imgCircleFive);
		imgCircleSix = (CircularImageView)findViewById(R.id.imgCircleSix);
		imgCircleSeven = (CircularImageView)findViewById(R.id.imgCircleSeven);
		imgCircleEight = (CircularImageView)findViewById(R.id.imgCircleEight);
		imgCircleNine = (CircularImageView)findViewById(R.id.imgCircleNine);
		imgCircleZero = (CircularImageView)findViewById(R.id.imgCircleZero);

		ivImgStarOne = (StarImageView)findViewById(R.id.ivImgStarOne);
		ivImgStarTwo = (StarImageView)findViewById(R.id.ivImgStarTwo);
		ivImgStarThree = (StarImageView)findViewById(R.id.ivImgStarThree);
		ivImgStarFour = (StarImageView)findViewById(R.id.ivImgStarFour);
		ivImgStarFive = (StarImageView)findViewById(R.id.ivImgStarFive);
		ivImgStarSix = (StarImageView)findViewById(R.id.ivImgStarSix);
		ivImgStarSeven = (StarImageView)findViewById(R.id.ivImgStarSeven);
		ivImgStarEight = (StarImageView)findViewById(R.id.ivImgStarEight);
		ivImgStarNine = (StarImageView)findViewById(R.id.ivImgStarNine);
		ivImgStarZero = (StarImageView)findViewById(R.id.ivImgStarZero);
		
		ivImgRoundOne = (RoundedImageView)findViewById(R.id.ivImgRoundOne);
		ivImgRoundTwo = (RoundedImageView)findViewById(R.id.ivImgRoundTwo);
		ivImgRoundThree = (RoundedImageView)findViewById(R.id.ivImgRoundThree);
		ivImgRoundFour = (RoundedImageView)findViewById(R.id.ivImgRoundFour);
		ivImgRoundFive = (RoundedImageView)findViewById(R.id.ivImgRoundFive);
		ivImgRoundSix = (RoundedImageView)findViewById(R.id.ivImgRoundSix);
		ivImgRoundSeven = (RoundedImageView)findViewById(R.id.ivImgRoundSeven);
		ivImgRoundEight = (RoundedImageView)findViewById(R.id.ivImgRoundEight);
		ivImgRoundNine = (RoundedImageView)findViewById(R.id.ivImgRoundNine);
		ivImgRoundZero = (RoundedImageView)findViewById(R.id.ivImgRoundZero);

		ivImgHexagonOne = (HexagonImageView)findViewById(R.id.ivImgHexagonOne);
		ivImgHexagonTwo = (HexagonImageView)findViewById(R.id.ivImgHexagonTwo);
		ivImgHexagonThree = (HexagonImageView)findViewById(R.id.ivImgHexagonThree);
		ivImgHexagonFour = (HexagonImageView)findViewById(R.id.ivImgHexagonFour);
		ivImgHexagonFive = (HexagonImageView)findViewById(R.id.ivImgHexagonFive);
		ivImgHexagonSix = (HexagonImageView)findViewById(R.id.ivImgHexagonSix);
		ivImgHexagonSeven = (HexagonImageView)findViewById(R.id.ivImgHexagonSeven);
		ivImgHexagonEight = (HexagonImageView)findViewById(R.id.ivImgHexagonEight);
		ivImgHexagonNine = (HexagonImageView)findViewById(R.id.ivImgHexagonNine);
		ivImgHexagonZero = (HexagonImageView)findViewById(R.id.ivImgHexagonZero);
		
		ivImgDiamondOne = (DiamondImageView)findViewById(R.id.ivImgDiamondOne);
		ivImgDiamondTwo = (DiamondImageView)findViewById(R.id.ivImgDiamondTwo); 
		ivImgDiamondThree = (DiamondImageView)findViewById(R.id.ivImgDiamondThree);
		ivImgDiamondFour = (DiamondImageView)findViewById(R.id.ivImgDiamondFour);
		ivImgDiamondFive = (DiamondImageView)findViewById(R.id.ivImgDiamondFive);
		ivImgDiamondSix = (DiamondImageView)findViewById(R.id.ivImgDiamondSix);
		ivImgDiamondSeven = (DiamondImageView)findViewById(R.id.ivImgDiamondSeven);
		ivImgDiamondEight = (DiamondImageView)findViewById(R.id.ivImgDiamondEight);
		ivImgDiamondNine = (DiamondImageView)findViewById(R.id.ivImgDiamondNine);
		ivImgDiamondZero = (DiamondImageView)findViewById(R.id.ivImgDiamondZero);
		
		
		txtZero = (TextView) findViewById(R.id.txtZero);
		txtOne = (TextView) findViewById(R.id.txtOne);
		txtTwo = (TextView) findViewById(R.id.txtTwo);
		txtThree = (TextView) findViewById(R.id.txtThree);
		txtFour = (TextView) findViewById(R.id.txtFour);
		txtFive = (TextView) findViewById(R.id.txtFive);
		txtSix = (TextView) findViewById(R.id.txtSix);
		txtSeven = (TextView) findViewById(R.id.txtSeven);
		txtEight = (TextView) findViewById(R.id.txtEight);
		txtNine = (TextView) findViewById(R.id.txtNine);
		txtBack = (TextView) findViewById(R.id.txtBack);
		txtCancel = (TextView) findViewById(R.id.txtCancel);
		
		tvPasswordHeader = (TextView)findViewById(R.id.tvPasswordHeader);
		
		ivOne = (ImageView) findViewById(R.id.ivOne);
		ivTwo = (ImageView) findViewById(R.id.ivTwo);
		ivThree = (ImageView) findViewById(R.id.ivThree);
		ivFour = (ImageView) findViewById(R.id.ivFour);
		ivFive = (ImageView) findViewById(R.id.ivFive);
		ivSix = (ImageView) findViewById(R.id.ivSix);
		ivSeven = (ImageView) findViewById(R.id.ivSeven);
		ivEight = (ImageView) findViewById(R.id.ivEight);
		ivNine = (ImageView) findViewById(R.id.ivNine); 
		ivZero = (ImageView) findViewById(R.id.ivZero); 
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivCancel = (ImageView) findViewById(R.id.ivCancel);
		
		imgShapeOne = (ImageView)findViewById(R.id.imgShapeOne);
		imgShapeTwo = (ImageView)findViewById(R.id.imgShapeTwo);
		imgShapeThree = (ImageView)findViewById(R.id.imgShapeThree);
		imgShapeFour = (ImageView)findViewById(R.id.imgShapeFour);
		imgShapeFive = (ImageView)findViewById(R.id.imgShapeFive);
		imgShapeSix = (ImageView)findViewById(R.id.imgShapeSix);
		
	}
	
	/**
	 * Chooses the temp file location and loads preferences; it must run after bindView because it
	 * styles tvPasswordHeader.
	 */
	public void init(){

		// without external storage the temp file is the one the app's content provider serves
		mFileTemp = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(file, TEMP_PHOTO_FILE_NAME) : new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		
		// Using the application context gives the same default preferences file no matter which
		// activity asks.
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Utils.setFont(SetPinPhotoActivity.this, tvPasswordHeader);
	
	}
	
/**
 * Builds an interstitial with the ad unit id from string resources and starts loading it with a
 * default request.
 */
private void loadAd(){
		
		InterstitialAd interstitial = new InterstitialAd(SetPinPhotoActivity.this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);
	
	}
	
	/**
	 * Routes all twelve key buttons and six frame buttons to onClick; text cells and shaped views
	 * get no listener.
	 */
	public void addListener(){
		
		ivOne.setOnClickListener(this);
		ivTwo.setOnClickListener(this);
		ivThree.setOnClickListener(this);
		ivFour.setOnClickListener(this);
		ivFive.setOnClickListener(this);
		ivSix.setOnClickListener(this);
		ivSeven.setOnClickListener(this);
		ivEight.setOnClickListener(this);
		ivNine.setOnClickListener(this);
		ivZero.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		ivCancel.setOnClickListener(this);
		
		imgShapeOne.setOnClickListener(this);
		imgShapeTwo.setOnClickListener(this);
		imgShapeThree.setOnClickListener(this);
		imgShapeFour.setOnClickListener(this);
		imgShapeFive.setOnClickListener(this);
		imgShapeSix.setOnClickListener(this);
	}

	/**
	 * Digit keys store their digit and open the picker, back only records 11, cancel records 12
	 * and calls setShapeImages, and frame buttons switch the frame. Example: tapping ivSeven sets
	 * selectedPosition to 7 and shows the dialog, so a photo cropped afterwards is saved under
	 * "img7".
	 */
	@Override
	public void onClick(View v) {
		
		// The folder is ensured on every tap, before any branch, so the camera and the gallery
		// copy can write mFileTemp inside it; once it exists mkdirs is skipped.
		if (!file.exists())
		{
		   file.mkdirs();
		}
		switch (v.getId()) {
		case R.id.ivOne:

			selectedPosition = 1;
			selectImage();
			break;
		case R.id.ivTwo:

			selectedPosition = 2;
			selectImage();
			break;
		case R.id.ivThree:

			selectedPosition = 3;
			selectImage();
			break;
		case R.id.ivFour:

			selectedPosition = 4;
			selectImage();
			break;
		case R.id.ivFive:

			selectedPosition = 5;
			selectImage();
			break;
		case R.id.ivSix:

			selectedPosition = 6;
			selectImage();
			break;
		case R.id.ivSeven:

			selectedPosition = 7;
			selectImage();
			break;
		case R.id.ivEight:

			selectedPosition = 8;
			selectImage();
			break;
		case R.id.ivNine:

			selectedPosition = 9;
			selectImage();
			break;
		case R.id.ivBack:

			// Back records 11 and opens nothing; setImages and setShapeImages only act on 0 to 9.
			selectedPosition = 11;
			break;
		case R.id.ivZero:

			selectedPosition = 0;
			selectImage();
			break;
		case R.id.ivCancel:

			// Position 12 matches no branch in setShapeImages, so this call changes no view.
			selectedPosition = 12;
			setShapeImages(null, selectedPosition);
			break;
		case R.id.imgShapeOne:
				// Each frame button sets the field, persists the choice through setbackImage, then
				// settingImage reads the saved value back, restyles every key and redraws the
				// stored photos in the new shape. settingImage reassigns setFrame from
				// preferences, so the preference write has to happen first.
				setFrame = "frame";
				setbackImage(1);
				settingImage();
			break;
		case R.id.imgShapeTwo:
			setFrame = "frame2";
			setbackImage(2);
			settingImage();
		break;
		case R.id.imgShapeThree:
			setFrame = "frame3";
			 setbackImage(3);
			 settingImage();
		break;
		case R.id.imgShapeFour:
			setFrame = "frame4";
			setbackImage(4);
			settingImage();
		break;
		case R.id.imgShapeFive:
			setFrame = "frame5";
			setbackImage(5);
			settingImage();
		break;
		case R.id.imgShapeSix:
			setFrame = "frame6";
			setbackImage(6);
			settingImage();
		break;

		default:
			break;
		}
		
	}
	
/**
 * Maps 1 to 6 onto the stored names "frame" to "frame6", commits it under key "frame" and paints
 * the key buttons with the matching frame drawable; any other number writes nothing. Example: 3
 * stores "frame3" and applies R.drawable.frame3.
 */
private void setbackImage(int frameNumber) {
		if(frameNumber == 1)
		{
			// commit writes synchronously, so settingImage, called right after in onClick, already
			// sees the new value.
			editor = pref.edit();
			editor.putString("frame", "frame");
			editor.commit();
			setSelectImage(R.drawable.frame);
		}
		else if(frameNumber == 2)
		{
			editor = pref.edit();
			editor.putString("frame", "frame2");
			editor.commit();
			setSelectImage(R.drawable.frame2);
		}
		else if(frameNumber == 3)
		{
			editor = pref.edit();
			editor.putString("frame", "frame3");
			editor.commit();
			setSelectImage(R.drawable.frame3);
		}
		else if(frameNumber == 4)
		{
			editor = pref.edit();
			editor.putString("frame", "frame4");
			editor.commit();
			setSelectImage(R.drawable.frame4);
		}
		else if(frameNumber == 5)
		{
			editor = pref.edit();
			editor.putString("frame", "frame5");
			editor.commit();
			setSelectImage(R.drawable.frame5);
		}
		else if(frameNumber == 6)
		{
			editor = pref.edit();
			editor.putString("frame", "frame6");
			editor.commit();
			setSelectImage(R.drawable.frame6);
		}
	}

	/**
	 * Sets one frame drawable as background of the key buttons. In the onClick flow settingImage
	 * runs right after and replaces these backgrounds with the selector drawable of the same
	 * frame.
	 */
	private void setSelectImage(int frame) {
		ivOne.setBackgroundResource(frame);
		ivTwo.setBackgroundResource(frame);
		ivTwo.setBackgroundResource(frame);
		ivThree.setBackgroundResource(frame);
		ivFour.setBackgroundResource(frame);
		ivFive.setBackgroundResource(frame);
		ivSix.setBackgroundResource(frame);
		ivSeven.setBackgroundResource(frame);
		ivEight.setBackgroundResource(frame);
		ivNine.setBackgroundResource(frame);
		ivBack.setBackgroundResource(frame);
		ivCancel.setBackgroundResource(frame);
	}
	
	/**
	 * Applies the stored frame to every key and redraws every saved photo. Each of the six names
	 * pairs a selector drawable for the buttons with a frame drawable for the text cells and
	 * copies the name into setFrame, which setShapeImages reads next. If the stored value is
	 * missing or unknown no branch runs, and setFrame and the backgrounds keep their previous
	 * values.
	 */
	private void settingImage() {
		// A missing key yields the default "", so equals is never called on null; the value is
		// read again for each comparison.
		if(pref.getString("frame", "").equals("frame"))
		{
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
		}else if(pref.getString("frame", "").equals("frame2"))
		{
			// Same pattern for "frame2": imag_selector_two on the buttons, frame2 on the text
			// cells, and star views for the photos afterwards.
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
		}else if(pref.getString("frame", "").equals("frame3"))
		{
			// "frame3" pairs imag_selector_three with frame3; photos then use the hexagon views.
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
		}else if(pref.getString("frame", "").equals("frame4"))
		{
			// "frame4" pairs imag_selector_four with frame4; photos then use the heart views.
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
		}else if(pref.getString("frame", "").equals("frame5"))
		{
			// "frame5" pairs imag_selector_five with frame5; photos then use the rounded views.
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
		}else if(pref.getString("frame", "").equals("frame6"))
		{
			// "frame6" pairs imag_selector_six with frame6; photos then use the diamond views.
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
		
		// Photos are replayed only after setFrame is settled, so each lands in the shape view of
		// the current frame. An empty string means the digit has no photo and its views are left
		// alone; otherwise Utils.decodeBase64 turns the stored text back into a bitmap.
		String str_img0 = pref.getString("img0", "");
		if (!str_img0.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img0), 0);
		}
		String str_img1 = pref.getString("img1", "");
		if (!str_img1.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img1), 1);
		}
		String str_img2 = pref.getString("img2", "");
		if (!str_img2.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img2), 2);
		}
		String str_img3 = pref.getString("img3", "");
		if (!str_img3.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img3), 3);
		}
		String str_img4 = pref.getString("img4", "");
		if (!str_img4.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img4), 4);
		}
		String str_img5 = pref.getString("img5", "");
		if (!str_img5.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img5), 5);
		}
		String str_img6 = pref.getString("img6", "");
		if (!str_img6.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img6), 6);
		}
		String str_img7 = pref.getString("img7", "");
		if (!str_img7.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img7), 7);
		}
		String str_img8 = pref.getString("img8", "");
		if (!str_img8.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img8), 8);
		}
		String str_img9 = pref.getString("img9", "");
		if (!str_img9.equals("")) {
			setShapeImages(Utils.decodeBase64(str_img9), 9);
		}
		
		
		// Positions 11 and 12 match no branch in setShapeImages, so these two calls leave every
		// view unchanged.
		setShapeImages(null, 11);
		setShapeImages(null, 12);
	}
	
	/**
	 * Opens the crop screen on mFileTemp. scale set to true with aspectX and aspectY both 1 asks
	 * for a square crop, and the result returns under REQUEST_CODE_CROP_IMAGE with the output path
	 * in the "image-path" extra.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}
	
	/**
	 * Asks a camera app to write its capture to the temp location; onActivityResult then crops
	 * that file without copying it.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			// Checks storage state the same way init does, so the file Uri points at mFileTemp
			// whenever init chose the external file.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				// without external storage the camera writes through the app's own content provider
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			// The TAKE_PICTURE branch of onActivityResult ignores the returned intent and crops
			// the written file instead.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			Utils.showToast(this, "No camera app found");
		}
	}
		
	/**
	 * Lets the user pick any image type. The returned Uri is copied into mFileTemp in
	 * onActivityResult because the crop screen takes a file path.
	 */
	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
	}
	
	/**
	 * Persists and shows the cropped bitmap for the key in selectedPosition: Utils.encodeTobase64
	 * turns it into text stored under "img" plus the digit, the editor commits, then
	 * setShapeImages draws it. Positions 11 and 12 fall through every branch, so nothing is saved.
	 * Example: selectedPosition 4 writes "img4" and shows the bitmap in digit four's shape view
	 * for the current frame.
	 */
	private void setImages(Bitmap bitmap){
		
		if(selectedPosition == 0)
		{
			// Saving before drawing lets settingImage rebuild the same view from "img0" on the
			// next start.
			editor = pref.edit();
			editor.putString("img0", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 1)
		{
			editor = pref.edit();
			editor.putString("img1", Utils.encodeTobase64(bitmap));
			editor.commit();
			
			setShapeImages(bitmap, selectedPosition);
		}else if(selectedPosition == 2)
		{
			editor = pref.edit();
			editor.putString("img2", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 3)
		{
			editor = pref.edit();
			editor.putString("img3", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 4)
		{
			editor = pref.edit();
			editor.putString("img4", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 5)
		{
			editor = pref.edit();
			editor.putString("img5", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 6)
		{
			editor = pref.edit();
			editor.putString("img6", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 7)
		{
			editor = pref.edit();
			editor.putString("img7", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 8)
		{
			editor = pref.edit();
			editor.putString("img8", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);
		}
		else if(selectedPosition == 9)
		{
			editor = pref.edit();
			editor.putString("img9", Utils.encodeTobase64(bitmap));
			editor.commit();
			setShapeImages(bitmap, selectedPosition);	
		}
	}
	
	/**
	 * For the given digit, shows the bitmap in the one shaped view that setFrame selects, hides
	 * the five others and replaces the text cell background. The mapping is frame to circle,
	 * frame2 to star, frame3 to hexagon, frame4 to heart, frame5 to rounded and frame6 to diamond.
	 * Positions other than 0 to 9, or an unknown frame name, change nothing; a null bitmap still
	 * switches visibility and clears the shown image.
	 */
	@SuppressLint("ResourceAsColor")
	private void setShapeImages(Bitmap bitmap,int position)
	{

		// The branch comes from setFrame, not from preferences, so callers must sync setFrame
		// first, as settingImage does before its replay.
		if(setFrame.equals("frame"))
		{
			// Circle branch. Example: position 1 shows imgCircleOne with the bitmap and hides the
			// heart, star, rounded, hexagon and diamond views of digit one.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.VISIBLE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				imgCircleOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.VISIBLE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				imgCircleTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.VISIBLE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				imgCircleThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.VISIBLE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				imgCircleFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.VISIBLE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				imgCircleFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.VISIBLE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				imgCircleSix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.VISIBLE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				imgCircleSeven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.VISIBLE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				imgCircleEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.VISIBLE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				imgCircleNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.VISIBLE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				imgCircleZero.setImageBitmap(bitmap);
			}
		}else if(setFrame.equals("frame2"))
		{
			// Star branch: the digit's star view is shown with the bitmap and its other five
			// shapes are hidden.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				ivImgStarOne.setVisibility(View.VISIBLE);
				ivImgHeartOne.setVisibility(View.GONE);
				imgCircleOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgStarOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				ivImgStarTwo.setVisibility(View.VISIBLE);
				ivImgHeartTwo.setVisibility(View.GONE);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgStarTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				ivImgStarThree.setVisibility(View.VISIBLE);
				ivImgHeartThree.setVisibility(View.GONE);
				imgCircleThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgStarThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				ivImgStarFour.setVisibility(View.VISIBLE);
				ivImgHeartFour.setVisibility(View.GONE);
				imgCircleFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgStarFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				ivImgStarFive.setVisibility(View.VISIBLE);
				ivImgHeartFive.setVisibility(View.GONE);
				imgCircleFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgStarFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				ivImgStarSix.setVisibility(View.VISIBLE);
				ivImgHeartsix.setVisibility(View.GONE);
				imgCircleSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgStarSix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				ivImgStarSeven.setVisibility(View.VISIBLE);
				ivImgHeartseven.setVisibility(View.GONE);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgStarSeven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				ivImgStarEight.setVisibility(View.VISIBLE);
				ivImgHeartEight.setVisibility(View.GONE);
				imgCircleEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgStarEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				ivImgStarNine.setVisibility(View.VISIBLE);
				ivImgHeartNine.setVisibility(View.GONE);
				imgCircleNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgStarNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
				txtZero.setBackgroundColor(android.R.color.transparent);
				ivImgStarZero.setVisibility(View.VISIBLE);
				ivImgHeartZero.setVisibility(View.GONE);
				imgCircleZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgStarZero.setImageBitmap(bitmap);
			}
		}else if(setFrame.equals("frame3"))
		{
			// Hexagon branch: the digit's hexagon view is shown with the bitmap and its other five
			// shapes are hidden.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.VISIBLE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgHexagonOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.VISIBLE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.VISIBLE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgHexagonThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.VISIBLE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgHexagonFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.VISIBLE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgHexagonFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.VISIBLE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgHexagonSix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.VISIBLE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.VISIBLE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgHexagonEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.VISIBLE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgHexagonNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.GONE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.VISIBLE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgHexagonZero.setImageBitmap(bitmap);
			}
		}else if(setFrame.equals("frame4"))
		{
			// Heart branch: the digit's heart view is shown with the bitmap and its other five
			// shapes are hidden.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				ivImgHeartOne.setVisibility(View.VISIBLE);	
				ivImgStarOne.setVisibility(View.GONE);
				imgCircleOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgHeartOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				ivImgHeartTwo.setVisibility(View.VISIBLE);	
				ivImgStarTwo.setVisibility(View.GONE);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				ivImgHeartThree.setVisibility(View.VISIBLE);	
				ivImgStarThree.setVisibility(View.GONE);
				imgCircleThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgHeartThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				ivImgHeartFour.setVisibility(View.VISIBLE);	
				ivImgStarFour.setVisibility(View.GONE);
				imgCircleFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgHeartFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				ivImgHeartFive.setVisibility(View.VISIBLE);	
				ivImgStarFive.setVisibility(View.GONE);
				imgCircleFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgHeartFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				ivImgHeartsix.setVisibility(View.VISIBLE);	
				ivImgStarSix.setVisibility(View.GONE);
				imgCircleSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgHeartsix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				ivImgHeartseven.setVisibility(View.VISIBLE);	
				ivImgStarSeven.setVisibility(View.GONE);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgHeartseven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				ivImgHeartEight.setVisibility(View.VISIBLE);	
				ivImgStarEight.setVisibility(View.GONE);
				imgCircleEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgHeartEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				ivImgHeartNine.setVisibility(View.VISIBLE);	
				ivImgStarNine.setVisibility(View.GONE);
				imgCircleNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgHeartNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
				txtZero.setBackgroundColor(android.R.color.transparent);
				ivImgHeartZero.setVisibility(View.VISIBLE);	
				ivImgStarZero.setVisibility(View.GONE);
				imgCircleZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.GONE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgHeartZero.setImageBitmap(bitmap);
			}
		}else if(setFrame.equals("frame5"))
		{
			// Rounded branch: the digit's rounded view is shown with the bitmap and its other five
			// shapes are hidden.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.VISIBLE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.GONE);
				ivImgRoundOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.VISIBLE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.VISIBLE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.GONE);
				ivImgRoundThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.VISIBLE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.GONE);
				ivImgRoundFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.VISIBLE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.GONE);
				ivImgRoundFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.VISIBLE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.GONE);
				ivImgRoundSix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.VISIBLE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.VISIBLE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.GONE);
				ivImgRoundEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.VISIBLE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.GONE);
				ivImgRoundNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
				txtZero.setBackgroundColor(android.R.color.transparent);
				imgCircleZero.setVisibility(View.GONE);
				ivImgHeartZero.setVisibility(View.GONE);
				ivImgStarZero.setVisibility(View.GONE);
				ivImgRoundZero.setVisibility(View.VISIBLE);
				ivImgHexagonZero.setVisibility(View.GONE);
				ivImgDiamondZero.setVisibility(View.GONE);
				ivImgRoundZero.setImageBitmap(bitmap);
			}
		}else if(setFrame.equals("frame6"))
		{
			// Diamond branch: the digit's diamond view is shown with the bitmap and its other five
			// shapes are hidden.
			if(position == 1)
			{
				txtOne.setBackgroundColor(android.R.color.transparent);
				imgCircleOne.setVisibility(View.GONE);
				ivImgHeartOne.setVisibility(View.GONE);
				ivImgStarOne.setVisibility(View.GONE);
				ivImgRoundOne.setVisibility(View.GONE);
				ivImgHexagonOne.setVisibility(View.GONE);
				ivImgDiamondOne.setVisibility(View.VISIBLE);
				ivImgDiamondOne.setImageBitmap(bitmap);
			}
			if(position == 2)
			{
				txtTwo.setBackgroundColor(android.R.color.transparent);
				imgCircleTwo.setVisibility(View.GONE);
				ivImgHeartTwo.setVisibility(View.GONE);
				ivImgStarTwo.setVisibility(View.GONE);
				ivImgRoundTwo.setVisibility(View.GONE);
				ivImgHexagonTwo.setVisibility(View.GONE);
				ivImgDiamondTwo.setVisibility(View.VISIBLE);
				ivImgDiamondTwo.setImageBitmap(bitmap);
			}
			if(position == 3)
			{
				txtThree.setBackgroundColor(android.R.color.transparent);
				imgCircleThree.setVisibility(View.GONE);
				ivImgHeartThree.setVisibility(View.GONE);
				ivImgStarThree.setVisibility(View.GONE);
				ivImgRoundThree.setVisibility(View.GONE);
				ivImgHexagonThree.setVisibility(View.GONE);
				ivImgDiamondThree.setVisibility(View.VISIBLE);
				ivImgDiamondThree.setImageBitmap(bitmap);
			}
			if(position == 4)
			{
				txtFour.setBackgroundColor(android.R.color.transparent);
				imgCircleFour.setVisibility(View.GONE);
				ivImgHeartFour.setVisibility(View.GONE);
				ivImgStarFour.setVisibility(View.GONE);
				ivImgRoundFour.setVisibility(View.GONE);
				ivImgHexagonFour.setVisibility(View.GONE);
				ivImgDiamondFour.setVisibility(View.VISIBLE);
				ivImgDiamondFour.setImageBitmap(bitmap);
			}
			if(position == 5)
			{
				txtFive.setBackgroundColor(android.R.color.transparent);
				imgCircleFive.setVisibility(View.GONE);
				ivImgHeartFive.setVisibility(View.GONE);
				ivImgStarFive.setVisibility(View.GONE);
				ivImgRoundFive.setVisibility(View.GONE);
				ivImgHexagonFive.setVisibility(View.GONE);
				ivImgDiamondFive.setVisibility(View.VISIBLE);
				ivImgDiamondFive.setImageBitmap(bitmap);
			}
			if(position == 6)
			{
				txtSix.setBackgroundColor(android.R.color.transparent);
				imgCircleSix.setVisibility(View.GONE);
				ivImgHeartsix.setVisibility(View.GONE);
				ivImgStarSix.setVisibility(View.GONE);
				ivImgRoundSix.setVisibility(View.GONE);
				ivImgHexagonSix.setVisibility(View.GONE);
				ivImgDiamondSix.setVisibility(View.VISIBLE);
				ivImgDiamondSix.setImageBitmap(bitmap);
			}
			if(position == 7)
			{
				txtSeven.setBackgroundColor(android.R.color.transparent);
				imgCircleSeven.setVisibility(View.GONE);
				ivImgHeartseven.setVisibility(View.GONE);
				ivImgStarSeven.setVisibility(View.GONE);
				ivImgRoundSeven.setVisibility(View.GONE);
				ivImgHexagonSeven.setVisibility(View.GONE);
				ivImgDiamondSeven.setVisibility(View.VISIBLE);
				ivImgDiamondSeven.setImageBitmap(bitmap);
			}
			if(position == 8)
			{
				txtEight.setBackgroundColor(android.R.color.transparent);
				imgCircleEight.setVisibility(View.GONE);
				ivImgHeartEight.setVisibility(View.GONE);
				ivImgStarEight.setVisibility(View.GONE);
				ivImgRoundEight.setVisibility(View.GONE);
				ivImgHexagonEight.setVisibility(View.GONE);
				ivImgDiamondEight.setVisibility(View.VISIBLE);
				ivImgDiamondEight.setImageBitmap(bitmap);
			}
			if(position == 9)
			{
				txtNine.setBackgroundColor(android.R.color.transparent);
				imgCircleNine.setVisibility(View.GONE);
				ivImgHeartNine.setVisibility(View.GONE);
				ivImgStarNine.setVisibility(View.GONE);
				ivImgRoundNine.setVisibility(View.GONE);
				ivImgHexagonNine.setVisibility(View.GONE);
				ivImgDiamondNine.setVisibility(View.VISIBLE);
				ivImgDiamondNine.setImageBitmap(bitmap);
			}
			if(position == 0)
			{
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
	 * Required by AdapterView.OnItemSelectedListener; the body is empty, so a selection has no
	 * effect here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	/**
	 * Also required by the listener interface and left empty.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	/**
	 * Offers camera, gallery or cancel for the key already stored in selectedPosition. The tap
	 * handler compares label text, so renaming an entry in options without updating the matching
	 * equals check makes that entry do nothing.
	 */
	private void selectImage() {
		
		final CharSequence[] options = { "Take Photo", "Choose from Gallery", "Cancel" };
		
		AlertDialog.Builder builder = new AlertDialog.Builder(SetPinPhotoActivity.this);
		builder.setTitle("Add Photo!");
		
		builder.setItems(options, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int item) {
				
				// item is the index into options, so options[item] is the label the user tapped.
				if (options[item].equals("Take Photo")) {
					
					takePicture();
					
				} else if (options[item].equals("Choose from Gallery")) {
					
					openGallery();
					
				} else if (options[item].equals("Cancel")) {
					
					dialog.dismiss();
					
				}
			}
		});
		
		// The dialog closes after any item tap; the picker it starts reports back through
		// onActivityResult.
		builder.show();
		
	}
	
	/**
	 * Copies input to output in chunks of up to 1024 bytes until read returns -1; it neither
	 * flushes nor closes either stream, leaving that to the caller. Example: a 2500-byte image is
	 * written as 1024, 1024 and 452 bytes.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// read may fill less than the whole buffer, so only bytesRead bytes are written on each
		// pass.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	

	/**
	 * Finishes the picker chain: gallery results are copied to mFileTemp and cropped, camera
	 * results are cropped directly, and crop results are decoded and saved. Any result other than
	 * RESULT_OK is ignored, so the stored photo for the key stays as it was.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			
			case REQUEST_CODE_GALLERY:
				
				try {
					// try-with-resources closes both streams before startCropImage runs, so the
					// crop screen reads a fully written file.
					try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
						copyStream(inputStream, fileOutputStream);
					}
					// Cropping starts only after a successful copy; any exception skips it and is
					// only logged.
					startCropImage();
					
				} catch (Exception e) {
					
					Log.e("TAG", "Error while creating temp file " + e);
				}
				
				break;
				
			case REQUEST_CODE_TAKE_PICTURE:
				// The camera already wrote the temp location through EXTRA_OUTPUT, so cropping
				// starts at once.
				startCropImage();
				
				break;
				
			case REQUEST_CODE_CROP_IMAGE:
				
				// The crop screen reports its output file in the same "image-path" extra it was
				// given; a missing path ends handling with no change.
				String path = data.getStringExtra("image-path");
				if (path == null) {
					
					return;
				}
				
				// Decodes the whole cropped file at full size; decodeFile returns null when the
				// file cannot be decoded.
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				setImages(bitmap);
				
				break;
			}
		}
		
	}
	

	
}
