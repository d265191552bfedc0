/*
 * Helpers for activities: playSound plays a raw resource once and releases its MediaPlayer when
 * playback completes, while openActivity starts a screen with optional extras and its own
 * transition, which switchActivity reuses before finishing the caller.
 */
package com.selnevio.lib.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class AppUtils {
	/** Plays the raw sound once; nothing plays where no player can be made. */
	public static void playSound(Context context, int rawId) {
		MediaPlayer player = MediaPlayer.create(context, rawId);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer finished) {
					// Releasing on completion frees the player once playback ends; the method
					// keeps no reference with which to stop it earlier.
					finished.release();
				}
			});
			player.start();
		}
	}

	/** Starts the screen with the extras (or none) and the transition. */
	public static void openActivity(Activity activity, Class<?> screen, Bundle extras,
			int enterAnim, int exitAnim) {
		Intent intent = new Intent(activity, screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		// The transition has to be set right after startActivity so that it applies to this
		// launch.
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	/** openActivity, then finishes the caller. */
	public static void switchActivity(Activity activity, Class<?> screen, Bundle extras,
			int enterAnim, int exitAnim) {
		openActivity(activity, screen, extras, enterAnim, exitAnim);
		activity.finish();
	}
}
