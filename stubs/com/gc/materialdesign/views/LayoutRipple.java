/*
 * After each press, draws a circle at the origin, growing by rippleSpeed each redraw until it
 * passes twice the larger side; children get no touches.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Stand-in for the material-design library's LayoutRipple, which no registry serves: a row that
 * takes its children's touches and clicks as a whole and shows a ripple from its origin.
 */
public class LayoutRipple extends RelativeLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float xRippleOrigin, yRippleOrigin;
	private float radius = -1;
	private int rippleSpeed = 10;

	public LayoutRipple(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(0x33000000);
	}

	public void setxRippleOrigin(float x) {
		xRippleOrigin = x;
	}

	public void setyRippleOrigin(float y) {
		yRippleOrigin = y;
	}

	public void setRippleColor(int color) {
		paint.setColor(color);
	}

	public void setRippleSpeed(int speed) {
		rippleSpeed = speed;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			radius = 0;
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (radius >= 0) {
			canvas.drawCircle(xRippleOrigin, yRippleOrigin, radius, paint);
			radius = radius > 2 * Math.max(getWidth(), getHeight()) ? -1 : radius + rippleSpeed;
			invalidate();
		}
	}
}
