/*
 * Preference key strings and a mutable static int_lock, starting at zero, kept as process-wide
 * static fields.
 */
package com.belteren.photolockscreencircle.Utility;

public class Constant {

	public static String PREF_SEC_ANS="PREF_SEC_ANS";
	public static String PREF_REC_EMAIL="PREF_REC_EMAIL";
	public static String PREF_PIN="PREF_PIN";
	public static int int_lock=0;

}
