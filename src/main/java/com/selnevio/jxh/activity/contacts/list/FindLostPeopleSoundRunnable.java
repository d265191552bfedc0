/*
 * Background task that sleeps for delayMillis, clears shakeThread so a new shake may start, then
 * posts the opening of the number page to the main thread.
 */
package com.selnevio.jxh.activity.contacts.list;

/** Lets the shake sound play, then opens the number page. */
final class FindLostPeopleSoundRunnable implements Runnable {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleSoundRunnable(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(activity.delayMillis);
		} catch (InterruptedException e) {
			// An interrupt only cuts the wait short; the page still opens.
			e.printStackTrace();
		}
		activity.shakeThread = null;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.openMainNumActivity();
			}
		});
	}
}
