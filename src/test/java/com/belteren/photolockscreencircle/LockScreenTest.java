/*
 * Drives the lock overlay that lockScreen shows with a stored PIN of 1234. The tests swipe from
 * the clock page to the keypad, enter right and wrong PINs, clear digits, go back, and take an
 * incoming call. An unlock is read from the lock service stopping itself. A refusal is read from a
 * second window and from the dot drawables.
 */
package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belteren.photolockscreencircle.service.PasswordLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest extends JobSupport {

	/**
	 * Sends a touch down at fromX and a touch up at toX 10 ms later, both at y 100. A swipe from
	 * 50 to 400 flips the view flipper from page 0 to page 1.
	 */
	private static void swipe(View view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/**
	 * Returns the drawable resource that a dot's background came from. As the cancel steps below
	 * show, password_dot1 marks an entered digit and password_dot2 an empty place.
	 */
	private static int dot(View lock, int id) {
		return shadowOf(lock.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void rightPinUnlocks() throws Exception {
		ServiceController<PasswordLockService> lock = lockScreen("1234");
		View overlay = topWindow();
		assertTrue(overlay.isShown());
		assertEquals(R.id.llViewFlip, overlay.getId());
		ViewFlipper flipper = overlay.findViewById(R.id.view_flipper);
		assertEquals(0, flipper.getDisplayedChild());
		assertFalse(((TextView) overlay.findViewById(R.id.txttime)).getText().toString().isEmpty());
		assertFalse(((TextView) overlay.findViewById(R.id.txtdate)).getText().toString().isEmpty());
		assertFalse(((TextView) overlay.findViewById(R.id.txtAm)).getText().toString().isEmpty());

		swipe(overlay, 50, 400);
		assertEquals(1, flipper.getDisplayedChild());
		press(overlay, R.id.ivOne, R.id.ivTwo, R.id.ivThree, R.id.ivFour);
		// The unlock may finish off the main thread, so the looper runs until the service stops
		// itself.
		await(() -> shadowOf(lock.get()).isStoppedBySelf());
		lock.destroy();
		idle();
		assertFalse(overlay.isShown());
	}

	@Test
	public void wrongPinCancelAndBack() throws Exception {
		ServiceController<PasswordLockService> lock = lockScreen("1234");
		View overlay = topWindow();
		ViewFlipper flipper = overlay.findViewById(R.id.view_flipper);
		swipe(overlay, 50, 400);

		press(overlay, R.id.ivFive, R.id.ivSix, R.id.ivSeven, R.id.ivEight);
		View wrong = topWindow();
		// A wrong PIN adds its own window on top of the overlay and resets the dots to empty.
		assertEquals(R.id.rlWrongPattern, wrong.getId());
		assertEquals("Wrong Password", ((TextView) wrong.findViewById(R.id.tvCountDown)).getText().toString());
		assertEquals(R.drawable.password_dot2, dot(overlay, R.id.dot1));
		assertEquals(R.drawable.password_dot2, dot(overlay, R.id.dot3));
		Thread.sleep(1500);
		assertTrue("only the main thread, which owns the window, takes it down", wrong.isShown());
		await(() -> !wrong.isShown());
		assertTrue(overlay.isShown());

		press(overlay, R.id.ivOne, R.id.ivNine);
		assertEquals(R.drawable.password_dot1, dot(overlay, R.id.dot2));
		// Cancel removes only the last digit: dot two empties while dot one stays filled.
		press(overlay, R.id.ivCancel);
		assertEquals(R.drawable.password_dot2, dot(overlay, R.id.dot2));
		assertEquals(R.drawable.password_dot1, dot(overlay, R.id.dot1));

		press(overlay, R.id.ivBack);
		assertEquals(0, flipper.getDisplayedChild());
		// Going back to the clock page does not unlock.
		assertFalse(shadowOf(lock.get()).isStoppedBySelf());
	}

	@Test
	public void incomingCallRemovesTheLock() {
		ServiceController<PasswordLockService> lock = lockScreen("1234");
		View overlay = topWindow();
		assertTrue(overlay.isShown());
		ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
		// A ringing call takes the overlay down without any PIN being entered.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertFalse(overlay.isShown());

		// the ended lock leaves no call listener behind
		lock.destroy();
		// getListenersForFlags is private to the shadow, so it is called by reflection with the
		// call-state flag.
		Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(phone, "getListenersForFlags",
				ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
		assertFalse(listeners.iterator().hasNext());
	}
}
