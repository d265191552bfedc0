/*
 * Robolectric tests of the launcher and the screens it opens, plus helpers the package's other
 * tests share. signIn stores user 7's uid and token in the chahaoyou preferences, starts AppServer
 * once per JVM and routes plain HTTP through it with the http.proxy properties, so the app's URLs
 * reach it unchanged. setUp calls signIn before each test, and tests that need a failed call then
 * call signIn(false).
 */
package com.selnevio.jxh.activity.contacts.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.selnevio.jxh.activity.R;
import com.selnevio.lib.config.AppConfig;
import com.selnevio.lib.utils.storage.SettingsHelper;
import com.selnevio.selectphoto.PhotoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Holds 0 until the first signIn, then the port AppServer got, so later calls reuse that
	 * server.
	 */
	static int serverPort;

	/** Signs user 7 in and points the app's server calls at the stand-in (or at a closed port). */
	static Context signIn(boolean serverUp) throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("chahaoyou", 0).edit().putInt("uid", 7).putString("7_token", "t").commit();
		if (serverPort == 0) {
			// Port 0 lets the system pick a free port, which is read back from the bound address.
			serverPort = AppServer.start(0).getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		// These are JVM-wide settings, and they stay until the next signIn changes them.
		System.setProperty("http.proxyPort", serverUp ? "" + serverPort : "1");
		return app;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs up to 500 rounds of queued main-looper tasks, sleeping 10 ms in each, so about five
		// seconds, after which the condition must hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	static File image(String dir, String name, int width) throws IOException {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		// Writes an all-black square of width by width pixels, after creating the folder.
		ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	@Before
	public void setUp() throws IOException {
		signIn(true);
	}

	@Test
	public void launcherOpensEachScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.getListView();
		// Five entries, each of which starts the screen listed at its index below.
		assertEquals(5, list.getCount());
		// currentUserId comes from the uid that signIn stored.
		assertEquals(7, MainActivity.currentUserId);
		Class<?>[] screens = { FindLostPeopleActivity.class, GroupSmsActivity.class,
				MyDialogActivity.class, BigAvatarTopicActivityNew.class, PhotoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(list).performItemClick(i);
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Opens the avatar screen from the launcher, picks image.jpg (missing unless decodable) and crops it. */
	static MyDialogActivity pickAvatar(boolean decodable) throws IOException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Entry 2 opens MyDialogActivity.
		shadowOf(main.getListView()).performItemClick(2);
		MyDialogActivity dialog = Robolectric.buildActivity(MyDialogActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		dialog.findViewById(R.id.avatar_tv_gallery).performClick();
		IntentForResult gallery = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// The gallery is asked for with request code 20, which receiveResult below answers.
		assertEquals(20, gallery.requestCode);
		new File(AppConfig.PHOTO_DIR).mkdirs();
		File picture = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		// The answer carries an empty Intent and the screen is expected to read image.jpg from
		// external storage; deleting it first makes decodable false mean a missing file.
		picture.delete();
		if (decodable) {
			// Writes an 8 by 8 PNG under the .jpg name; decoding goes by the file's content, not
			// its extension.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
					new FileOutputStream(picture));
		}
		shadowOf(dialog).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
		return dialog;
	}

	@Test
	public void avatarIsUploaded() throws Exception {
		MyDialogActivity dialog = pickAvatar(true);
		waitFor(dialog::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		// AppServer keeps the upload as uid.jpg, and that file must equal the small photo file
		// byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(dialog.smallPhotoPath).toPath()),
				Files.readAllBytes(AppServer.avatars.resolve("7.jpg")));
	}

	@Test
	public void avatarUploadFailureShowsDialog() throws Exception {
		signIn(false);
		// With the server unreachable, both a decodable and a missing image must end in the fail
		// dialog, whose positive button finishes the screen.
		for (boolean decodable : new boolean[] { true, false }) {
			MyDialogActivity dialog = pickAvatar(decodable);
			waitFor(() -> dialog.failDialog != null && dialog.failDialog.isShowing());
			dialog.failDialog.getButton(-1).performClick();
			waitFor(dialog::isFinishing);
		}
	}

	@Test
	public void groupSmsListsMembers() throws Exception {
		SettingsHelper.getInstance(signIn(true), "chahaoyou").saveUserfields(7, new JSONArray(
				"[{ufid:1,gid:1,name:'甲'},{ufid:2,gid:1,name:'乙'},{ufid:3,gid:2,name:'丙'}]"), false, 0L);
		GroupSmsActivity sms = Robolectric.setupActivity(GroupSmsActivity.class);
		ListView list = sms.getListView();
		assertEquals(3, list.getCount());
		assertEquals("丙", list.getItemAtPosition(2));
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(2);
		// Rows tick as in a multiple-choice list, so two clicks leave two rows checked.
		assertEquals(2, list.getCheckedItemCount());
		shadowOf(sms).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(),
				shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
		assertTrue(sms.isFinishing());
	}

	@Test
	public void photoPagerShowsEachImage() throws IOException {
		File dir = new File(AppConfig.PHOTO_DIR);
		dir.mkdirs();
		// Clearing the folder keeps earlier files out of the page count.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		image(AppConfig.PHOTO_DIR, "a.png", 10);
		image(AppConfig.PHOTO_DIR, "b.jpg", 20);
		PhotoActivity photos = Robolectric.setupActivity(PhotoActivity.class);
		ViewPager pager = (ViewPager) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, pager.getChildCount());
		int widths = 0;
		for (int page = 0; page < 2; page++) {
			widths += ((ImageView) pager.getChildAt(page)).getDrawable().getIntrinsicWidth();
		}
		// At 10 and 20 pixels both images are far below the screen size, so neither is halved and
		// the widths sum to 30.
		assertEquals(30, widths);
	}
}
