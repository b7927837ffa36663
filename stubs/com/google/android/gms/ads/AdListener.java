package com.google.android.gms.ads;

/** Stand-in for the ad service's listener: no ad loads, so it is never called. */
public class AdListener {

	public void onAdClosed() {
	}
}
