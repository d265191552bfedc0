/*
 * Button of the avatar upload failure dialog: it closes the dialog and then finishes the dialog
 * activity.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.DialogInterface;

final class AvatarUploadFailListener implements DialogInterface.OnClickListener {
	final MyDialogActivity activity;

	AvatarUploadFailListener(MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
