/*
 * Background search run after a shake. It reads every number in the device contacts into a map
 * keyed by display name, then checks the stored member records of the current group against that
 * map. It waits out what is left of the shake duration and then sends the found list to
 * shakeHandler on the main thread.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.selnevio.lib.model.FoundContact;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search: a member of the group whose name a phone contact has, and whose phone_1 is empty
 * or not among that contact's numbers, is found with the contact's numbers.
 */
final class ShakeTask implements Runnable {
	final FindLostPeopleActivity activity;

	ShakeTask(FindLostPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		long start = System.currentTimeMillis();
		Map<String, List<String>> contacts = new HashMap<String, List<String>>();
		Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A contact with several numbers yields several rows with the same name, so the
				// numbers pile up under that name: Ann with "12 3" and "45-6" gives [123, 456].
				if (!contacts.containsKey(cursor.getString(0))) {
					contacts.put(cursor.getString(0), new ArrayList<String>());
				}
				// Spaces and hyphens are stripped so the numbers compare with phone_1 as stored.
				contacts.get(cursor.getString(0)).add(cursor.getString(1).replaceAll("[\\s-]", ""));
			}
			cursor.close();
		}
		List<FoundContact> found = new ArrayList<FoundContact>();
		JSONArray members = activity.settings.getUserfields(activity.accountId);
		for (int i = 0; i < members.length(); i++) {
			JSONObject member = members.optJSONObject(i);
			List<String> phones = contacts.get(member.optString("name"));
			String phone = member.optString("phone_1");
			// A member matches by exact name and group. It is found when phone_1 is empty or
			// missing from that contact's numbers, and numberChanged is true only in the second
			// case.
			if (member.optInt("gid") == activity.groupId && phones != null
					&& (phone.equals("") || !phones.contains(phone))) {
				found.add(new FoundContact(member.optInt("ufid"), member.optString("name"), phones,
						!phone.equals("")));
			}
		}
		// Let the shake animation run its course
		long left = activity.shakeDurationMs - (System.currentTimeMillis() - start);
		// With a 2000 ms duration and 300 ms of work the thread sleeps 1700 ms; work that ran
		// longer skips the sleep.
		if (left > 0) {
			try {
				Thread.sleep(left);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// What is 0 and obj is the list, and the handler reads only obj.
		activity.shakeHandler.obtainMessage(0, found).sendToTarget();
	}
}
