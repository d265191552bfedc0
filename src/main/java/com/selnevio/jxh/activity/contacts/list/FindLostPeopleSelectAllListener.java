/*
 * Select-all toggle on the result screen: it asks the activity whether every row is ticked and
 * sets all rows to the opposite state.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

/** Ticks all, or none when all are ticked. */
final class FindLostPeopleSelectAllListener implements View.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleSelectAllListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The adapter ticks the rows, redraws them and has the activity update its hint
		activity.resultAdapter.setAllChecked(!activity.isAllSelected());
	}
}
