/*
 * Loader callback for the viewer: when an image has loaded, the bitmap becomes currentBitmap and
 * is written under PHOTO_DIR by the activity's saveBitmap.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selnevio.lib.config.AppConfig;

/** Saves the image once it has loaded. */
final class ImageLoadListener extends SimpleImageLoadingListener {
	final BigAvatarTopicActivityNew activity;

	ImageLoadListener(BigAvatarTopicActivityNew activity, ImageView imageView) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		activity.currentBitmap = bitmap;
		BigAvatarTopicActivityNew.saveBitmap(activity, AppConfig.PHOTO_DIR, bitmap);
	}
}
