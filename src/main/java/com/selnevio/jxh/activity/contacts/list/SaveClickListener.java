/*
 * Save button of the large image viewer. A remote "Attachment" takes precedence and is loaded
 * again, so the loader callback saves it. Otherwise the "Localattachment" path is decoded into
 * savedBitmap, which is then written under PHOTO_DIR.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

import com.selnevio.lib.config.AppConfig;

/** Saves the page shown: a remote one is loaded again, a local one decoded. */
final class SaveClickListener implements View.OnClickListener {
	final BigAvatarTopicActivityNew activity;

	SaveClickListener(BigAvatarTopicActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String urls = activity.getIntent().getStringExtra("Attachment");
		String paths = activity.getIntent().getStringExtra("Localattachment");
		// An empty string counts as absent, so in that case the local path is used.
		if (urls != null && !urls.equals("")) {
			BigAvatarTopicActivityNew.loadImage(activity, urls, activity.imagePosition);
		} else if (paths != null && !paths.equals("")) {
			BigAvatarTopicActivityNew.decodeLocalImage(activity, paths, activity.imagePosition);
			BigAvatarTopicActivityNew.saveBitmap(activity, AppConfig.PHOTO_DIR, activity.savedBitmap);
		}
	}
}
