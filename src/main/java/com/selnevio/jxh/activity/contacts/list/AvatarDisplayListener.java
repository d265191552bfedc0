/*
 * Image-loading listener for the viewer's pages that overrides no callback, so display,
 * placeholders and failures are left to the loader.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The listener of each page's display: the loader itself shows the image and its placeholders. */
final class AvatarDisplayListener extends SimpleImageLoadingListener {
	AvatarDisplayListener(BigAvatarTopicActivityNew activity, ImageView imageView) {
	}
}
