/*
 * Sends the invitation: each ticked contact gets inviteMessage by SMS at its first stored number,
 * long texts are split into parts, and a toast reports how many contacts were sent to.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import com.selnevio.lib.model.FoundContact;

import java.util.List;

/** Sends the invitation to the first number of each ticked contact. */
final class SendClickListener implements View.OnClickListener {
	final FindLostPeopleInviteActivity activity;

	SendClickListener(FindLostPeopleInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SmsManager smsManager = SmsManager.getDefault();
		List<FoundContact> checked = activity.inviteAdapter.getChecked();
		for (FoundContact contact : checked) {
			// Up to 70 characters fit one message in any encoding
			if (activity.inviteMessage.length() <= 70) {
				// Each ticked contact needs at least one number, because get(0) is read.
				smsManager.sendTextMessage(contact.getPhones().get(0), null, activity.inviteMessage,
						null, null);
			} else {
				smsManager.sendMultipartTextMessage(contact.getPhones().get(0), null,
						smsManager.divideMessage(activity.inviteMessage), null, null);
			}
		}
		// The count is of contacts, not parts: three contacts with a two-part text still show 3.
		Toast.makeText(activity, "已发送" + checked.size() + "条邀请短信", Toast.LENGTH_SHORT).show();
	}
}
