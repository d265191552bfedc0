package com.selnevio.jxh.activity.contacts.list;

import android.view.View;

import com.selnevio.lib.model.FoundContact;

/** Ticks all, or none when all are ticked. */
final class FindLostPeopleSelectAllListener implements View.OnClickListener {
	final FindLostPeopleResultActivity activity;

	FindLostPeopleSelectAllListener(FindLostPeopleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		boolean checked = !activity.isAllSelected();
		for (Object contact : FindLostPeopleResultActivity.resultList) {
			((FoundContact) contact).setChecked(checked);
		}
		activity.isAllSelected();
		activity.updateSelectAllText();
		activity.resultAdapter.notifyDataSetChanged();
	}
}
