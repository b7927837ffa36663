/*
 * Prints the visible text views and spinner selections of the launched screen, walking the view
 * tree depth first from the decor view.
 */
package com.belteren.photolockscreencircle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: launches the app's launcher activity and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Activity activity = SetupTest.launch();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A spinner is also a view group, so it is checked first. Its selected item is printed
		// instead of its rows being walked.
		if (view instanceof Spinner) {
			System.out.println("[Spinner] " + ((Spinner) view).getSelectedItem());
		} else if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty field prints its hint in brackets, so a hint of Name shows as (Name).
			String text = tv.getText().length() > 0 ? tv.getText().toString() : "(" + tv.getHint() + ")";
			System.out.println("[" + view.getClass().getSimpleName() + "] " + text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
