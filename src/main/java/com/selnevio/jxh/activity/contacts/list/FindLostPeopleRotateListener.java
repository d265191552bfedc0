/*
 * Click handler that asks the result activity to start its shake sequence.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

final class FindLostPeopleRotateListener implements View.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleRotateListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startShake();
	}
}
