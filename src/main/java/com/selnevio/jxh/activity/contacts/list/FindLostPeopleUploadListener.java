/*
 * Upload button: it only asks for the confirmation dialog, so nothing is sent until the user
 * confirms.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

final class FindLostPeopleUploadListener implements View.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleUploadListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showUploadConfirmDialog();
	}
}
