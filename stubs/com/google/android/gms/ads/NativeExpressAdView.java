package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad service's banner view: an empty view, no ad ever loads into it. */
public class NativeExpressAdView extends View {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// no ad loads, so it takes no room
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
