/*
 * Main-thread end of the shake search, receiving the found list from ShakeTask as message.obj. A
 * non-empty list is stored in the static resultList, added to contactList and passed to the result
 * screen with the group id. An empty one shows the no-result view and hint. In both cases the
 * shake thread is cleared so the next shake can search.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.io.Serializable;
import java.util.List;

/** Opens the results, or shows that there were none; then lets the next shake search. */
final class ShakeHandler extends Handler {
	final FindLostPeopleActivity activity;

	ShakeHandler(FindLostPeopleActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		List found = (List) message.obj;
		if (found.size() > 0) {
			FindLostPeopleActivity.resultList = found;
			FindLostPeopleActivity.contactList.addAll(found);
			Intent intent = new Intent(activity, FindLostPeopleResultActivity.class);
			intent.putExtra("resultList", (Serializable) found);
			intent.putExtra("gid", activity.groupId);
			activity.startActivity(intent);
		} else {
			activity.noResultView.setVisibility(View.VISIBLE);
			activity.hintView.setText(activity.noResultHint);
		}
		FindLostPeopleActivity.clearShakeThread(activity);
	}
}
