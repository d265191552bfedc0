/*
 * Shows the photo folder's images in a full-screen ViewPager: LocalImageHelper gives the sorted
 * paths, ImageDecoder shrinks each image against the screen size, and PhotoPagerAdapter serves the
 * resulting views.
 */
package com.selnevio.selectphoto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.lib.view.ImageDecoder;
import com.selnevio.lib.view.LocalImageHelper;

import java.util.ArrayList;

/** Pages through the images of the photo folder. */
public class PhotoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		DisplayMetrics metric = getResources().getDisplayMetrics();
		ArrayList<ImageView> photos = new ArrayList<ImageView>();
		// Every image is decoded here, on the main thread, before the pager appears; an empty
		// folder gives a pager with no pages.
		for (String path : LocalImageHelper.getInstance(this).getImages()) {
			ImageView photo = new ImageView(this);
			// A file that cannot be decoded gives a null bitmap, so its page is blank.
			photo.setImageBitmap(ImageDecoder.decodeSampledBitmap(path, metric.widthPixels,
					metric.heightPixels));
			photos.add(photo);
		}
		ViewPager viewPager = new ViewPager(this);
		viewPager.setAdapter(new PhotoPagerAdapter(this, photos));
		setContentView(viewPager);
	}
}
