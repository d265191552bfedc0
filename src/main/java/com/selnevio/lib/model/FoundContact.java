/*
 * Serializable value passed between screens as an intent extra; only its checked flag changes, and
 * the selection adapters toggle it.
 */
package com.selnevio.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member of the organisation whose numbers were found among the phone's contacts.
 * numberChanged: the member had another number on record.
 */
public class FoundContact implements Serializable {
	private final int ufid;
	private final String name;
	private final ArrayList<String> phones;
	private final boolean numberChanged;
	/**
	 * The tick travels with the object when it is serialised into an extra.
	 */
	private boolean checked;

	public FoundContact(int ufid, String name, List<String> phones, boolean numberChanged) {
		this.ufid = ufid;
		this.name = name;
		// The numbers are copied into an ArrayList, so the object stays serializable whatever list
		// the caller passes, and later changes to that list do not reach it.
		this.phones = new ArrayList<String>(phones);
		this.numberChanged = numberChanged;
	}

	public int getUfid() {
		return ufid;
	}

	public String getName() {
		return name;
	}

	public List<String> getPhones() {
		return phones;
	}

	public boolean isNumberChanged() {
		return numberChanged;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
