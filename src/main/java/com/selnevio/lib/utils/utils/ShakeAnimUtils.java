/*
 * Starts two view animations together: a rotation that swings the first image about its centre,
 * and a fade that blinks the second.
 */
package com.selnevio.lib.utils.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class ShakeAnimUtils {
	/** Shakes the first view from side to side and flashes the second. */
	public static void play(ImageView anim, ImageView light) {
		Animation shake = new RotateAnimation(-20f, 20f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		shake.setDuration(100);
		// REVERSE with 9 repeats gives 10 passes of 100 ms between -20 and 20 degrees, about one
		// second in all.
		shake.setRepeatCount(9);
		shake.setRepeatMode(Animation.REVERSE);
		anim.startAnimation(shake);
		Animation flash = new AlphaAnimation(1f, 0f);
		flash.setDuration(250);
		// Four 250 ms passes fade out, in, out and in, so this also lasts about one second and
		// ends fully visible.
		flash.setRepeatCount(3);
		flash.setRepeatMode(Animation.REVERSE);
		light.startAnimation(flash);
	}
}
