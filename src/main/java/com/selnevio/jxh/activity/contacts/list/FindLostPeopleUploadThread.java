/*
 * Network thread of the contact upload. It requests url with no body, parses the reply and hands
 * it to the activity. It then records in succeeded whether the reply's state was true, which the
 * wait thread reads after joining.
 */
package com.selnevio.jxh.activity.contacts.list;

import com.selnevio.lib.utils.utils.ResponseUtils;

import org.json.JSONObject;

/** Sends the upload and hands the answer on; a failure is reported from here alone. */
final class FindLostPeopleUploadThread extends Thread {
	final FindLostPeopleResultActivity activity;
	final String url;
	/**
	 * Stays false when any step throws, so the wait thread then posts nothing.
	 */
	volatile boolean succeeded;

	FindLostPeopleUploadThread(FindLostPeopleResultActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			String response = ResponseUtils.request(url, null);
			JSONObject json = ResponseUtils.parseResponse(activity, response);
			// An answer with an error is reported by handleUploadResponse itself
			activity.handleUploadResponse(response);
			succeeded = json.optBoolean("state");
			// A false state that carries "error" is left to handleUploadResponse, so only one
			// failure is shown.
			if (!succeeded && !json.has("error")) {
				activity.handler.sendEmptyMessage(activity.msgFailure);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(activity.msgFailure);
		}
	}
}
