/*
 * Sets up a Sherlock action bar's up arrow and title, and puts the icon on the native bar's up
 * indicator when applyIcon can, otherwise on the Sherlock bar itself.
 */
package com.selnevio.lib.utils.utils;

import android.app.Activity;
import android.os.Build;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class TitleBarUtils {
	public static void init(SherlockActivity activity, boolean showHome, String title, int icon) {
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(showHome);
		actionBar.setTitle(title);
		if (!applyIcon(activity, icon)) {
			actionBar.setIcon(icon);
		}
	}

	/** Sets the icon as the native action bar's up indicator where the platform can (API 18+). */
	public static boolean applyIcon(Activity activity, int icon) {
		// setHomeAsUpIndicator needs API 18, and a screen with no native bar gives null; both
		// cases return false.
		if (Build.VERSION.SDK_INT < 18 || activity.getActionBar() == null) {
			return false;
		}
		activity.getActionBar().setHomeAsUpIndicator(icon);
		return true;
	}
}
