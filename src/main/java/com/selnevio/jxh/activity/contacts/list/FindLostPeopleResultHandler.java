/*
 * Main-thread handler for the outcome of the upload and wait threads. It always dismisses the
 * progress dialog first. On msgSuccess it opens the success screen with the shared invitation text
 * and the group id. On msgFailure it builds an alert, keeps it in activity.dialog and shows it.
 * Any other code only closes the progress dialog.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selnevio.jxh.activity.R;

/** The upload's end: the success screen, or the failure dialog. */
final class FindLostPeopleResultHandler extends Handler {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleResultHandler(FindLostPeopleResultActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (message.what == activity.msgSuccess) {
			Intent intent = new Intent(activity, FindLostPeopleUploadSuccessActivity.class);
			// The text is read from the static smsText, so it has to be set before success is
			// posted.
			intent.putExtra("sms", FindLostPeopleResultActivity.smsText);
			intent.putExtra("gid", activity.groupId);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.pushin_fromright, R.anim.pushout_toleft);
		} else if (message.what == activity.msgFailure) {
			// The OK button has no listener and only closes the alert.
			activity.dialog = new AlertDialog.Builder(activity).setTitle("上传失败")
					.setMessage("网络连接不稳定，请稍后重试。").setPositiveButton("确定", null).create();
			activity.dialog.show();
		}
	}
}
