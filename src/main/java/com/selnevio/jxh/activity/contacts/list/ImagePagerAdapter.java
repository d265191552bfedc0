package com.selnevio.jxh.activity.contacts.list;

import android.support.v4.view.ViewPager;
import android.view.View;

/** The viewer's pages: activity.imageViews. */
final class ImagePagerAdapter extends android.support.v4.view.v {
	final BigAvatarTopicActivityNew activity;

	ImagePagerAdapter(BigAvatarTopicActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView(activity.imageViews[position], 0);
		return activity.imageViews[position];
	}

	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public final int c() {
		return activity.imageViews.length;
	}
}
