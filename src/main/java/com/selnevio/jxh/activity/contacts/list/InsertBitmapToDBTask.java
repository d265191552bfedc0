/*
 * Background upload of the cropped avatar: it reads the file at smallPhotoPath, sends its bytes to
 * url and reports typeCropOk only when the reply's state is true.
 */
package com.selnevio.jxh.activity.contacts.list;

import com.selnevio.lib.utils.utils.ResponseUtils;

import java.io.FileInputStream;

/** Sends the cropped avatar to the server; its answer goes to the activity's handler. */
final class InsertBitmapToDBTask implements Runnable {
	final MyDialogActivity activity;
	final String url;

	InsertBitmapToDBTask(MyDialogActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		// Starting at failure means a thrown exception or a false state both end as typeCropFail,
		// and exactly one message is always sent.
		int result = activity.typeCropFail;
		try {
			byte[] image = ResponseUtils.readAll(new FileInputStream(activity.smallPhotoPath));
			String response = ResponseUtils.request(url, image);
			if (ResponseUtils.parseResponse(activity, response).optBoolean("state")) {
				result = activity.typeCropOk;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(result);
	}
}
