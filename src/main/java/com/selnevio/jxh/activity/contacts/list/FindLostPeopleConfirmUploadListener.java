/*
 * Positive button of the upload confirmation: it stores a progress dialog on the activity for the
 * result handler to dismiss, then runs the upload runnable on a new thread.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class FindLostPeopleConfirmUploadListener implements DialogInterface.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleConfirmUploadListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = ProgressDialog.show(activity, "正在上传", "正在上传，请稍候...");
		new Thread(activity.uploadRunnable).start();
	}
}
