/*
 * Main-thread handler for the avatar upload result: it closes the progress dialog, then finishes
 * with RESULT_OK on typeCropOk or shows the failure dialog on typeCropFail.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AvatarUploadHandler extends Handler {
	final MyDialogActivity activity;

	AvatarUploadHandler(MyDialogActivity activity) {
		// The main looper lets it touch views although the message comes from a worker thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (message.what == activity.typeCropOk) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (message.what == activity.typeCropFail) {
			activity.showUploadFailDialog();
		}
	}
}
