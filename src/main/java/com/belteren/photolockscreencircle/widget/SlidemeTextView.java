/*
 * Draws "slide to unlock" with a grey-to-white gradient shader. While started, each onDraw shifts
 * the gradient a few pixels and calls invalidate, so frames keep coming and a highlight sweeps
 * through the text. The text position comes from PasswordLockService's static screen size, and
 * setStart switches the sweep on or off.
 */
package com.belteren.photolockscreencircle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belteren.photolockscreencircle.Utility.Log;
import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.service.PasswordLockService;

public class SlidemeTextView extends View {

	private Paint txtPaint;
	Matrix localMatrix = new Matrix();
	/**
	 * Grows by 5 on every onDraw, even when stopped, and is never reset, so a restart resumes from
	 * a later offset.
	 */
	private float moveX = 0;
	private boolean start = false;
	private Context mContext;

	public SlidemeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		txtPaint = new Paint();
		txtPaint.setColor(Color.GRAY);
		txtPaint.setFakeBoldText(true);
		txtPaint.setAntiAlias(true);
		int[] colors = { Color.argb(255, 120, 120, 120),
				Color.argb(255, 120, 120, 120),
				Color.argb(255, 120, 120, 120),
				Color.argb(255, 255, 255, 255) };
		// Over the 200 px span, grey holds until 120 px and then fades to white at 200 px. MIRROR
		// tiling reflects this, so white peaks at 200, 600, 1000 px and so on.
		float[] positions = { 0.0f, 0.3f, 0.6f, 1.0f };
		LinearGradient gradient = new LinearGradient(0, 0, 200, 0, colors, positions,
				Shader.TileMode.MIRROR);

		txtPaint.setShader(gradient);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		moveX += 5;
		localMatrix = new Matrix();

		String strUnlockText = "slide to unlock";

		if (start) {
			// shift the gradient each frame and keep redrawing for the shimmer
			localMatrix.setTranslate(moveX, 0);
			// Calling invalidate from inside onDraw schedules the next frame, which forms the
			// animation loop; it stops once start is false.
			invalidate();
			txtPaint.getShader().setLocalMatrix(localMatrix);

			// Branches are tested in order: width above 320 with height below 500, then height up
			// to 320, then up to 900, then above. A 480x800 screen fails the first test and lands
			// in the 900 branch at x 80dp. Only the last branch uses 100dp.
			if (PasswordLockService.SCREEN_WIDTH > 320 && PasswordLockService.SCREEN_HEIGHT < 500) {

				Log.d("Tag", "SCREEN_HEIGHT :: 320  or 500");

				int x_coordinate = Utils.dpToPx(mContext, 80);
				int y_coordinate = Utils.dpToPx(mContext, 50);
				int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,25, getResources().getDisplayMetrics());
				txtPaint.setTextSize(text_size);

				canvas.drawText(strUnlockText, x_coordinate,y_coordinate, txtPaint);

			} else if (PasswordLockService.SCREEN_HEIGHT <= 320) {

				int x_coordinate = Utils.dpToPx(mContext, 80);
				int y_coordinate = Utils.dpToPx(mContext, 50);
				int text_size = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 25, getResources()
						.getDisplayMetrics());
				txtPaint.setTextSize(text_size);

				canvas.drawText(strUnlockText,x_coordinate, y_coordinate,txtPaint);

			} else if (PasswordLockService.SCREEN_HEIGHT <= 900) {

				int x_coordinate = Utils.dpToPx(mContext, 80);
				int y_coordinate = Utils.dpToPx(mContext, 50);
				int text_size = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 25, getResources()
						.getDisplayMetrics());
				txtPaint.setTextSize(text_size);

				canvas.drawText(strUnlockText , x_coordinate, y_coordinate,
						txtPaint);

			} else if (PasswordLockService.SCREEN_HEIGHT > 900) {

				int x_coordinate = Utils.dpToPx(mContext, 100);
				int y_coordinate = Utils.dpToPx(mContext, 50);
				int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, getResources().getDisplayMetrics());
				txtPaint.setTextSize(text_size);
				canvas.drawText(strUnlockText,x_coordinate,y_coordinate,txtPaint);
			}
		} else {
			// When not started no text is drawn, so the view stays blank.
			localMatrix.setTranslate(0, 0);
		}
	}

	/**
	 * true starts the invalidate loop in onDraw; false lets the next frame skip invalidate and
	 * draw nothing.
	 */
	public void setStart(boolean start) {
		this.start = start;
		invalidate();
	}
}
