/*
 * Runnable started on a new thread by the confirm button; it runs uploadContacts away from the
 * main thread.
 */
package com.selnevio.jxh.activity.contacts.list;

final class FindLostPeopleUploadRunnable implements Runnable {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleUploadRunnable(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.uploadContacts();
	}
}
