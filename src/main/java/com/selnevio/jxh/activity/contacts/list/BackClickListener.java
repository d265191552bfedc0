/*
 * Click handler for the viewer's back control; it only finishes the large avatar activity.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final BigAvatarTopicActivityNew activity;

	BackClickListener(BigAvatarTopicActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
