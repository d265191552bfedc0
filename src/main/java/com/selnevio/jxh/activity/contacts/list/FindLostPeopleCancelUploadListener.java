/*
 * Negative button of the upload confirmation dialog: it only dismisses the dialog, so the
 * selection and result screen stay as they were.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.DialogInterface;

final class FindLostPeopleCancelUploadListener implements DialogInterface.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleCancelUploadListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
