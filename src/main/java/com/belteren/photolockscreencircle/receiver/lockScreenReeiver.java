/*
 * Handles screen broadcasts to bring the password lock back after the screen turns off. On screen
 * off, unless is_outGoingCall is set, it resets Constant.int_lock, removes the service's overlay
 * if shown and starts PasswordLockService. wasScreenOn records the last screen state.
 */
package com.belteren.photolockscreencircle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belteren.photolockscreencircle.Utility.Constant;
import com.belteren.photolockscreencircle.service.PasswordLockService;

public class lockScreenReeiver extends BroadcastReceiver {
    public static boolean wasScreenOn = true;
    public static boolean is_outGoingCall=false;

	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            wasScreenOn = false;
            // While is_outGoingCall is true, turning the screen off leaves the lock alone.
            if(!is_outGoingCall) {
                Constant.int_lock = 0;
                // Both static references are null-checked before use, and the view is removed only
                // while shown.
                if(PasswordLockService.wm != null && PasswordLockService.llViewFlip != null && PasswordLockService.llViewFlip.isShown()){
                    PasswordLockService.wm.removeView(PasswordLockService.llViewFlip);
                }
                Intent i = new Intent(context, PasswordLockService.class);
                context.startService(i);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            wasScreenOn = true;
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
        }
	}
}
