package com.selnevio.selectphoto;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends android.support.v4.view.v {

	final PhotoActivity activity;
	private ArrayList photos;
	private int photoCount;

	public PhotoPagerAdapter(PhotoActivity activity, ArrayList photos) {
		this.activity = activity;
		this.photos = photos;
		// The count is cached; replace the list only through setPhotos so the count stays in sync.
		this.photoCount = photos == null ? 0 : photos.size();
	}

	@Override
	public final Object a(View paramViewGroup, int paramInt) {
		try {
			((ViewPager) paramViewGroup).addView((View) photos
					.get(paramInt % photoCount), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Positions wrap by photoCount, e.g. position 7 with 5 photos gives photo 2. The key
		// returned is the added View itself.
		return photos.get(paramInt % photoCount);
	}

	public final void setPhotos(ArrayList photos) {
		this.photos = photos;
		photoCount = photos == null ? 0 : photos.size();
	}

	@Override
	public final boolean a(View paramView,
			Object paramObject) {
		// Identity comparison works because the key returned above is the page View.
		return paramView == paramObject;
	}

	// -2 marks every item as changed so pages are rebuilt after a data update
	@Override
	public final int b(Object paramObject) {
		return -2;
	}

	@Override
	public final void b(View paramViewGroup,
			int paramInt) {
		((ViewPager) paramViewGroup).removeView((View) photos
				.get(paramInt % photoCount));
	}

	@Override
	public final int c() {
		return photoCount;
	}
}
