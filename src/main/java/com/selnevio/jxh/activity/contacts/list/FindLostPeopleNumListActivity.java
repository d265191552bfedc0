/*
 * Holds no instance state; smsText is one static field shared by all callers.
 */
package com.selnevio.jxh.activity.contacts.list;

/** Holds the invitation text that FindLostPeopleInviteActivity reads and clears. */
public class FindLostPeopleNumListActivity {
	public static String smsText;
}
