/*
 * Checks the big-image viewer end to end: two PNG paths joined by a comma go in the
 * Localattachment extra, and the test pages to the second image, saves it and goes back, then
 * checks the saved bitmap, the MediaStore insert, the toast and that the screen finishes.
 */
package com.selnevio.jxh.activity.contacts.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import com.selnevio.jxh.activity.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigAvatarTopicActivityNewTest {
	@Test
	public void savesThePageShownAndGoesBack() throws Exception {
		String dir = System.getProperty("java.io.tmpdir") + "/viewer";
		// The two widths differ so that the saved bitmap's width shows which page was saved.
		File first = MainActivityTest.image(dir, "1.png", 10), second = MainActivityTest.image(dir, "2.png", 20);
		Intent intent = new Intent().putExtra("Localattachment", first + "," + second)
				.putExtra("image_position", 0);
		BigAvatarTopicActivityNew viewer = Robolectric.buildActivity(BigAvatarTopicActivityNew.class,
				intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
		assertEquals(2, pager.getChildCount());
		pager.setCurrentItem(1);
		viewer.findViewById(R.id.big_avatar_btn_save).performClick();
		// A width of 20 proves the save used the current page and not image_position 0.
		assertEquals(20, viewer.savedBitmap.getWidth());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.big_avatar_btn_back).performClick();
		assertTrue(viewer.isFinishing());
	}
}
