/*
 * Select-all toggle on the invitation screen; an empty list never counts as all ticked, so a click
 * there ticks nothing.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

/** Ticks all, or none when all are ticked. */
final class SelectAllClickListener implements View.OnClickListener {
	final FindLostPeopleInviteActivity activity;

	SelectAllClickListener(FindLostPeopleInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.inviteAdapter.setAllChecked(!activity.inviteAdapter.isAllChecked());
	}
}
