/*
 * Click handler on the upload success screen that opens the invitation screen for the same group,
 * passing groupId as "gid" and sliding in from the right.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.os.Bundle;
import android.view.View;

import com.selnevio.jxh.activity.R;
import com.selnevio.lib.utils.utils.AppUtils;

final class FindLostPeopleInviteListener implements View.OnClickListener {
	final FindLostPeopleUploadSuccessActivity activity;

	FindLostPeopleInviteListener(FindLostPeopleUploadSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle extras = new Bundle();
		extras.putInt("gid", activity.groupId);
		AppUtils.openActivity(activity, FindLostPeopleInviteActivity.class, extras,
				R.anim.pushin_fromright, R.anim.pushout_toleft);
	}
}
