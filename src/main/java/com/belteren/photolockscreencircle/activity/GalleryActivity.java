/*
 * Lets the user choose one of five bundled backgrounds from a horizontal gallery, previews the
 * choice in a large image, and on button press saves it to the default preferences under "bg" and
 * closes. currSelection is the shared state: the selection listener sets it, the adapter uses it
 * to highlight a thumbnail, and the click handler uses it to pick the image to save. Banner and
 * interstitial ads are requested on creation.
 */
package com.belteren.photolockscreencircle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.belteren.photolockscreencircle.R;
import com.belteren.photolockscreencircle.Utility.Utils;

public class GalleryActivity extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {
	Gallery gallery;
	ImageView imgMain;

	TextView tvGalleryheader;
	Button btnSetBackground;

	int currSelection;
	GalleryAdapter galleryAdapter;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private InterstitialAd interstitial;

	/**
	 * The order fixes gallery positions 0 to 4, and currSelection indexes this array directly.
	 */
	private int[] appsBg = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gallery_layout);
		loadAd();
		bindView();
		init();

		addListener();
	}

	public void bindView() {
		gallery = (Gallery) findViewById(R.id.gallery);
		imgMain = (ImageView) findViewById(R.id.switcher);
		tvGalleryheader = (TextView) findViewById(R.id.tvGalleryheader);
		btnSetBackground = (Button) findViewById(R.id.btnBackground);

		Utils.setFont(this, tvGalleryheader);
		Utils.setFont(this, btnSetBackground);
	}

	public void init() {
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

	}

	public void addListener() {
		gallery.setOnItemSelectedListener(this);
		// Selecting position 0 makes the first background the starting preview and the default
		// choice.
		gallery.setSelection(0);
		btnSetBackground.setOnClickListener(this);
	}

	private void loadAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		NativeExpressAdView nAd = (NativeExpressAdView) findViewById(R.id.adViewN);
		AdRequest adRequestN = new AdRequest.Builder().build();
		nAd.loadAd(adRequestN);

	}

	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is read back from the gallery and used as an index into appsBg for the
		// preview.
		currSelection = gallery.getSelectedItemPosition();

		imgMain.setImageResource(appsBg[currSelection]);
		// Redrawing the thumbnails moves the gray highlight to the newly selected position.
		galleryAdapter.notifyDataSetChanged();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {
		// Store the chosen background as a Base64-encoded bitmap
		editor = pref.edit();
		// currSelection starts at 0, so pressing the button before choosing saves the first
		// background.
		editor.putString("bg",
				Utils.encodeTobase64(Utils.getAppsBg(appsBg[currSelection],this)));
		editor.commit();
		Toast.makeText(getApplicationContext(), "Background Set Successfully !",
				Toast.LENGTH_SHORT).show();

		finish();

	}

	/**
	 * Items are drawable resource ids and item ids are their positions; the constructor ignores
	 * its context.
	 */
	private class GalleryAdapter extends BaseAdapter {
		public GalleryAdapter(Context con) {
		}

		public int getCount() {
			return appsBg.length;
		}

		public Object getItem(int position) {
			return appsBg[position];
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when none is recycled, and its ImageView is cached in the
			// tag so later calls skip findViewById.
			if (view == null) {
				holder = new ViewHolder();

				view = getLayoutInflater().inflate(R.layout.gallery_item, null);
				holder.imgCheck = (ImageView) view
						.findViewById(R.id.imgGalleryItem);

				view.setTag(holder);

				holder.imgCheck.setImageResource(appsBg[position]);

			} else
				holder = (ViewHolder) view.getTag();

			// Highlight the currently selected thumbnail
			if (currSelection == position) {
				// Gray marks the thumbnail at currSelection; every other thumbnail gets a
				// transparent background.
				holder.imgCheck.setBackgroundColor(getResources().getColor(
						R.color.gray));
			} else {
				holder.imgCheck.setBackgroundColor(Color.TRANSPARENT);
			}

			return view;
		}
	}

	/**
	 * Holds the thumbnail ImageView so a recycled gallery row can be updated without looking it up
	 * again.
	 */
	static class ViewHolder {

		ImageView imgCheck;
	}

}
