/*
 * Feeds a ViewPager with pages taken straight from a list of ready-made views, adding or removing
 * each list element itself as the page. The page count follows the list size, computed at
 * construction and again by setPhotos.
 */
package com.selnevio.selectphoto;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter {

	final PhotoActivity activity;
	private ArrayList photos;
	/**
	 * Cached list size, 0 when the list is null.
	 */
	private int photoCount;

	public PhotoPagerAdapter(PhotoActivity activity, ArrayList photos) {
		this.activity = activity;
		this.photos = photos;
		this.photoCount = photos == null ? 0 : photos.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView((View) photos
					.get(position % photoCount), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The view itself serves as the page key, which isViewFromObject compares by identity.
		return photos.get(position % photoCount);
	}

	/**
	 * Replaces the list and recomputes the count. Nothing here tells the pager to refresh.
	 */
	public final void setPhotos(ArrayList photos) {
		this.photos = photos;
		photoCount = photos == null ? 0 : photos.size();
	}

	@Override
	public final boolean isViewFromObject(View view,
			Object object) {
		return view == object;
	}

	// POSITION_NONE marks every item as changed so pages are rebuilt after a data update
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final void destroyItem(View container,
			int position, Object object) {
		((ViewPager) container).removeView((View) photos
				.get(position % photoCount));
	}

	@Override
	public final int getCount() {
		return photoCount;
	}
}
