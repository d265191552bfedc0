/*
 * Pager adapter that uses the activity's prebuilt imageViews array directly as its pages, so the
 * page count and views always follow that array.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/** The viewer's pages: activity.imageViews. */
final class ImagePagerAdapter extends PagerAdapter {
	final BigAvatarTopicActivityNew activity;

	ImagePagerAdapter(BigAvatarTopicActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.imageViews[position], 0);
		return activity.imageViews[position];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		return activity.imageViews.length;
	}
}
