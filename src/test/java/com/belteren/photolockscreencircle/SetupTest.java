/*
 * Tests the first-run setup that the launcher opens: a PIN entered twice, a security question with
 * its answer, and a recovery email. A valid form stores all four values and a setup-done flag,
 * then opens settings, and later launches go straight on to settings. Each invalid form shows a
 * toast naming the problem and stores nothing.
 */
package com.belteren.photolockscreencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.belteren.photolockscreencircle.Utility.Utils;
import com.belteren.photolockscreencircle.activity.AuthenticationActivity;
import com.belteren.photolockscreencircle.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest extends JobSupport {

	/** Starts the manifest's launcher activity, as Android does. */
	static Activity launch() throws Exception {
		// The launch intent comes from the package manager, so the test follows whatever activity
		// the manifest names as launcher.
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Fills every setup field; question is the spinner index. idle lets the selection be handled
	 * before the answer is typed.
	 */
	static void fill(Activity setup, String pin, String retype, int question, String answer, String email) {
		((EditText) setup.findViewById(R.id.etPassword)).setText(pin);
		((EditText) setup.findViewById(R.id.etReTypePassword)).setText(retype);
		((Spinner) setup.findViewById(R.id.spSecurityQuestion)).setSelection(question);
		idle();
		((EditText) setup.findViewById(R.id.etAnswer)).setText(answer);
		((EditText) setup.findViewById(R.id.etEmail)).setText(email);
	}

	@Test
	public void firstSetupSavesAndOpensSettingsWhereASetUpUserLands() throws Exception {
		Activity setup = launch();
		assertTrue(setup instanceof AuthenticationActivity);
		// Question 2 is stored as the text of entry 2 in the question array, not as the index.
		fill(setup, "2468", "2468", 2, "Paris", "me@my-example.com");
		setup.findViewById(R.id.btnAuthDone).performClick();
		assertEquals("2468", pref.getString(Utils.PREF_PIN, ""));
		assertEquals(app.getResources().getStringArray(R.array.security_question)[2],
				pref.getString(Utils.PREF_SEC_QUE, ""));
		assertEquals("Paris", pref.getString(Utils.PREF_SEC_ANS, ""));
		assertEquals("me@my-example.com", pref.getString(Utils.PREF_REC_EMAIL, ""));
		// Auth_SCREEN marks the setup as done.
		assertTrue(pref.getBoolean(Utils.Auth_SCREEN, false));
		assertEquals(SettingActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

		Activity again = launch();
		// With setup done, the launcher activity finishes at once and starts settings.
		assertTrue(again.isFinishing());
		assertEquals(SettingActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void badEntriesSayWhyAndSaveNothing() throws Exception {
		Activity setup = launch();
		// Each row holds PIN, retype, answer, email and the expected toast. The rows are a 3-digit
		// PIN, a blank answer, an email with no dot after the @, and PINs that differ.
		String[][] cases = {
				{ "246", "246", "Paris", "me@example.com", "Password must be 4 character" },
				{ "2468", "2468", " ", "me@example.com", "Please enter security question answer." },
				{ "2468", "2468", "Paris", "me@example", "Enter valid email address" },
				{ "2468", "1357", "Paris", "me@example.com", "Password not match" } };
		for (String[] c : cases) {
			fill(setup, c[0], c[1], 0, c[2], c[3]);
			setup.findViewById(R.id.btnAuthDone).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			// The same activity takes every case, so each refusal must leave it open and leave the
			// PIN unsaved.
			assertFalse(pref.contains(Utils.PREF_PIN));
			assertFalse(setup.isFinishing());
		}
	}
}
