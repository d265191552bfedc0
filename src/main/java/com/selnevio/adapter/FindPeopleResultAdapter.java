/*
 * Adapts the shared contact selection list for the search results: each row shows the name with
 * all its numbers, and every tick is routed to the result activity.
 */
package com.selnevio.adapter;

import android.text.TextUtils;

import com.selnevio.jxh.activity.contacts.list.FindLostPeopleResultActivity;
import com.selnevio.lib.model.FoundContact;
import com.selnevio.lib.utils.adapter.ContactSelectAdapter;

import java.util.List;

/** The search results: name, every number, check box; a tick updates the select-all hint. */
public class FindPeopleResultAdapter extends ContactSelectAdapter {
	private final FindLostPeopleResultActivity activity;

	public FindPeopleResultAdapter(FindLostPeopleResultActivity activity, List contacts, int gid) {
		super(activity, contacts);
		this.activity = activity;
	}

	@Override
	protected String getText(FoundContact contact) {
		// Numbers share the second line, two spaces apart: Ann with 123 and 456 gives "Ann\n123
		// 456".
		return contact.getName() + "\n" + TextUtils.join("  ", contact.getPhones());
	}

	@Override
	protected void onCheckedChanged() {
		// Replaces the base hook, so the activity keeps the select-all text and the base hint
		// views are not written.
		activity.isAllSelected();
		activity.updateSelectAllText();
	}
}
