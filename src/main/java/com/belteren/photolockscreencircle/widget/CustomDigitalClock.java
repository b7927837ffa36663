/*
 * A text view that shows the time as hours and minutes and rewrites it once a minute while it is
 * attached to a window.
 */
package com.belteren.photolockscreencircle.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDigitalClock extends TextView {

	private final Runnable mTicker = new Runnable() {
		public void run() {
			// AM/PM is shown apart, so only hours and minutes here
			long now = System.currentTimeMillis();
			setText(DateFormat.format("h:mm", now));
			// Waits until the next whole minute. At 12,345 ms past the minute it waits 47,655 ms.
			postDelayed(this, DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
		}
	};

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mTicker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the pending tick once the view is detached.
		removeCallbacks(mTicker);
	}
}
