package com.belteren.photolockscreencircle.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDigitalClock extends TextView {

	private final Runnable mTicker = new Runnable() {
		public void run() {
			// AM/PM is shown apart, so only hours and minutes here
			setText(DateFormat.format("h:mm", System.currentTimeMillis()));
			long now = System.currentTimeMillis();
			postDelayed(this, 60000 - now % 60000);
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
		removeCallbacks(mTicker);
	}
}
