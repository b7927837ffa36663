/*
 * Tests the forgot-PIN path on the lock overlay. A question, answer and email are stored, the lock
 * is shown, and its forgot link adds a recovery form window. A right answer, or the stored email,
 * takes the overlay down and starts the setup activity. There a new PIN is saved and then unlocks
 * the restarted lock. Wrong or blank entries only show an overlay toast.
 */
package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.AuthenticationActivity;
import com.belteren.photolockscreencircle.service.PasswordLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest extends JobSupport {
	private View overlay;
	private String question;

	@Before
	public void openForgotPin() {
		// Index 1 of the question array is the stored question, so answer(1, ...) picks the same
		// entry in the form's spinner.
		question = app.getResources().getStringArray(R.array.security_question)[1];
		pref.edit().putString(Utils.PREF_SEC_QUE, question).putString(Utils.PREF_SEC_ANS, "Rex")
				.putString(Utils.PREF_REC_EMAIL, "me@example.com").commit();
		lockScreen("1234");
		overlay = topWindow();
		// Clicking the link adds the recovery form as the new top window, which the assertion
		// checks by its root id.
		overlay.findViewById(R.id.tvForgetPassword).performClick();
		assertEquals(R.id.llForgetPwdMainLayout, topWindow().getId());
	}

	private void answer(int questionIndex, String answer) {
		View form = topWindow();
		((Spinner) form.findViewById(R.id.spForgetSecurityQuestion)).setSelection(questionIndex);
		// Runs the main-looper work queued by the selection before the answer is typed and
		// submitted.
		idle();
		((EditText) form.findViewById(R.id.etForgetPwdAnswer)).setText(answer);
		form.findViewById(R.id.btnForgetPwdDone).performClick();
	}

	private void email(String email) {
		View form = topWindow();
		form.findViewById(R.id.rbSelectEmail).performClick();
		((EditText) form.findViewById(R.id.etForgetPwdEmail)).setText(email);
		form.findViewById(R.id.btnForgetPwdEmailDone).performClick();
	}

	/** Reads the overlay toast and closes it with its button. */
	private static String toast() {
		View toast = topWindow();
		String text = ((TextView) toast.findViewById(R.id.tvCustomToast)).getText().toString();
		toast.findViewById(R.id.btnCustomToast).performClick();
		idle();
		return text;
	}

	@Test
	public void rightAnswerSetsANewPinAndTheLockComesBackWithIt() throws Exception {
		answer(1, "Rex");
		idle();
		// The lock overlay is taken down once the answer is accepted.
		assertFalse(overlay.isShown());
		Intent next = shadowOf(app).getNextStartedActivity();
		AuthenticationActivity setup = start(AuthenticationActivity.class, next);
		SetupTest.fill(setup, "5678", "5678", 1, "Rex", "me@example.com");
		setup.findViewById(R.id.btnAuthDone).performClick();
		assertEquals("5678", pref.getString(Utils.PREF_PIN, ""));

		// Saving the new PIN starts the lock service again. startLock passes that start to the
		// running service, and the new overlay must accept 5678.
		PasswordLockService service = startLock().get();
		View lock = topWindow();
		assertTrue(lock.isShown());
		press(lock, R.id.ivFive, R.id.ivSix, R.id.ivSeven, R.id.ivEight);
		await(() -> shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void wrongOrBlankAnswersAreRefusedAndTheEmailOpensTheSetup() {
		answer(1, "");
		assertEquals("Please Enter question's and answer.", toast());
		answer(1, "Max");
		assertEquals("Incorrect Answer", toast());
		// Question 0 is not the stored one, so even the right answer is refused.
		answer(0, "Rex");
		assertEquals("Incorrect Question", toast());
		email("");
		assertEquals("Please Enter Email ID", toast());
		email("you@example.com");
		assertEquals("Incorrect Email Id", toast());
		assertTrue(overlay.isShown());
		// No activity has started while every entry was refused.
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		email("me@example.com");
		idle();
		assertFalse(overlay.isShown());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Utils.AUTH_CLASS_START_FROM_SERVICES, next.getStringExtra(Utils.AUTH_CLASS_START_FROM_SERVICES));
	}
}
