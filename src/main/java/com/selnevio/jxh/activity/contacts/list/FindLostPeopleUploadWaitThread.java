/*
 * Joins the activity's upload thread and posts msgSuccess only if that thread recorded success;
 * failures are posted by the upload thread itself.
 */
package com.selnevio.jxh.activity.contacts.list;

/** Waits for the upload to end and reports its success. */
final class FindLostPeopleUploadWaitThread extends Thread {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleUploadWaitThread(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.uploadThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The cast requires uploadThread to be a FindLostPeopleUploadThread; after an interrupt
		// its flag may still be false.
		if (((FindLostPeopleUploadThread) activity.uploadThread).succeeded) {
			activity.handler.sendEmptyMessage(activity.msgSuccess);
		}
	}
}
