/*
 * List adapter over FoundContact rows built on the platform multiple-choice row. Each tick lives
 * in the FoundContact and not in the list view, so getView restores it on recycled rows. A row
 * click flips the model, updates the row and calls onCheckedChanged. setHintViews has to be called
 * before any click or select-all, because the default hook writes to both hint views; subclasses
 * may replace that hook.
 */
package com.selnevio.lib.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selnevio.lib.model.FoundContact;

import java.util.ArrayList;
import java.util.List;

/** Rows of FoundContact (name, first number, check box); a tick updates the hints. */
public class ContactSelectAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	/**
	 * The list is held, not copied, and must contain only FoundContact objects; changes to it show
	 * after notifyDataSetChanged.
	 */
	private final List contacts;
	private TextView sendHint, selectAllHint;

	public ContactSelectAdapter(Context context, List contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	public void setHintViews(TextView sendHint, TextView selectAllHint) {
		this.sendHint = sendHint;
		this.selectAllHint = selectAllHint;
		// Brings the hints in line with any ticks that are already set.
		onCheckedChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every piece of its state is set below.
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(
						android.R.layout.simple_list_item_multiple_choice, parent, false));
		FoundContact contact = (FoundContact) contacts.get(position);
		row.setText(getText(contact));
		row.setChecked(contact.isChecked());
		// The tag ties the row to its contact for onClick, which is how a click finds the model.
		row.setTag(contact);
		row.setOnClickListener(this);
		return row;
	}

	protected String getText(FoundContact contact) {
		List<String> phones = contact.getPhones();
		// An empty number list leaves the second line blank.
		return contact.getName() + "\n" + (phones.isEmpty() ? "" : phones.get(0));
	}

	@Override
	public void onClick(View row) {
		FoundContact contact = (FoundContact) row.getTag();
		contact.setChecked(!contact.isChecked());
		((CheckedTextView) row).setChecked(contact.isChecked());
		onCheckedChanged();
	}

	/** Keeps the hints right after a tick: the count to send, and 全选 or 取消全选. */
	protected void onCheckedChanged() {
		sendHint.setText("发送(" + getChecked().size() + ")");
		selectAllHint.setText(isAllChecked() ? "取消全选" : "全选");
	}

	public List<FoundContact> getChecked() {
		List<FoundContact> checked = new ArrayList<FoundContact>();
		for (Object contact : contacts) {
			if (((FoundContact) contact).isChecked()) {
				checked.add((FoundContact) contact);
			}
		}
		return checked;
	}

	public boolean isAllChecked() {
		// An empty list is never all checked: 3 rows with 3 ticked gives true, 0 rows gives false.
		return !contacts.isEmpty() && getChecked().size() == contacts.size();
	}

	public void setAllChecked(boolean checked) {
		for (Object contact : contacts) {
			((FoundContact) contact).setChecked(checked);
		}
		// Redraws the visible rows first, then the hints.
		notifyDataSetChanged();
		onCheckedChanged();
	}
}
