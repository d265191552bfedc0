/*
 * Shows one or more images full screen in a swipeable pager with pinch zoom, built from a
 * comma-separated list passed in the launching intent. onCreate reads the extras, makes one
 * ZoomImageView per list entry in imageViews, hands them to the pager adapter and jumps to the
 * requested page; onPageSelected keeps imagePosition in step with swipes. Remote entries load
 * asynchronously through the shared image loader, while local entries are decoded at once, sized
 * to the screen. The static helpers take the activity as an argument and write its fields
 * (displayOptions, savedFile, savedBitmap). releaseResources recycles the bitmaps held in
 * savedBitmap and currentBitmap and clears the loader's memory cache.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.view.ImageDecoder;
import com.selnevio.lib.view.LocalImageHelper;
import com.selnevio.lib.view.ZoomImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BigAvatarTopicActivityNew extends Activity implements
		ViewPager.OnPageChangeListener {

	// -----nostra

	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;

	ZoomImageView largeAvatar;
	String imageUri;

	Bitmap currentBitmap;
	File savedFile;

	private final String logTag = "BigAvatarActivity";
	private Context context = this;
	Context activity = this;
	private Button backButton = null;
	private Button saveButton = null;
	Bitmap savedBitmap = null;
	private String localAttachment = null;

	private long sendTime = -1;
	private int fromId = -1;

	// 图片浏览器动态效果
	private ViewPager viewPager;
	private ZoomImageView currentView;
	ZoomImageView imageViews[];

	int imagePosition = 0;
	private int imageCount = 0;

	/**
	 * Called from both onStop and onDestroy, so it can run twice on one instance; the fields keep
	 * their references after recycling.
	 */
	private void releaseResources() {
		if (savedBitmap != null) {
			savedBitmap.recycle();
		}
		if (currentBitmap != null) {
			currentBitmap.recycle();
		}
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	/**
	 * Picks the index-th entry of the comma-separated list, so "a.jpg,b.jpg" with index 1 loads
	 * "b.jpg"; an index at or past the entry count throws. Each call also replaces the activity's
	 * displayOptions. The new ImageView goes only to the listener and is never added to a layout.
	 */
	static void loadImage(BigAvatarTopicActivityNew activity, String urls, int index) {
		ImageView imageView = new ImageView(activity);
		String urlArray[] = urls.split(",");
		ImageLoader loader = activity.imageLoader;
		String url = urlArray[index];
		activity.displayOptions = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.bg_avatarloading)
				.showImageForEmptyUri(R.drawable.bg_avatarloading)
				.showImageOnFail(R.drawable.bg_avatarloading)
				.resetViewBeforeLoading(false).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.loadImage(url, activity.displayOptions, new ImageLoadListener(activity, imageView));
	}

	/**
	 * The title is the current time in yyyyMMdd_HHmmss form and names the MediaStore entry. The
	 * bitmap is written through MediaStore.insertImage, not into savedFile. Any exception from the
	 * insert or the broadcast is caught and reported with a failure toast.
	 */
	static void saveBitmap(BigAvatarTopicActivityNew activity, String dirPath, Bitmap bitmap) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String title = format.format(new Date());
		// Only on the first save is the directory created and any file already at the computed
		// name deleted.
		if (activity.savedFile == null) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			activity.savedFile = new File(dirPath,
					File.separator + format.format(new Date()) + ".jpg");
			if (activity.savedFile.exists()) {
				activity.savedFile.delete();
			}
		} else {
			activity.savedFile = new File(dirPath,
					File.separator + format.format(new Date()) + ".jpg");
		}
		try {
			MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, "");
			// Ask the media scanner to pick up the new image
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(activity, "保存失败！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * inJustDecodeBounds is false and no sample size is set, so the index-th file is decoded at
	 * full resolution; decodeFile returns null if the file can't be decoded.
	 */
	static void decodeLocalImage(BigAvatarTopicActivityNew activity, String paths, int index) {
		String pathArray[] = paths.split(",");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		activity.savedBitmap = BitmapFactory.decodeFile(pathArray[index], options);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ExitApplication.getInstance().addActivity(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.big_avatar_topic);

		// 图片浏览
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		largeAvatar = (ZoomImageView) findViewById(R.id.avatar_large);

		backButton = (Button) findViewById(R.id.big_avatar_btn_back);
		backButton.setOnClickListener(new BackClickListener(this));

		saveButton = (Button) findViewById(R.id.big_avatar_btn_save);
		saveButton.setOnClickListener(new SaveClickListener(this));

		Intent intent = BigAvatarTopicActivityNew.this.getIntent();
		imageUri = intent.getStringExtra("Uri");
		localAttachment = intent.getStringExtra("localAtt");

		sendTime = intent.getLongExtra("sendTiem", 0);
		fromId = intent.getIntExtra("fromId", 0);

		if (imageUri != null && !imageUri.equals("")
				&& !imageUri.contains("http")) {
			imageUri = "file://" + imageUri;
		}

		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.bg_avatarloading)
				.showImageForEmptyUri(R.drawable.bg_avatarloading)
				.showImageOnFail(R.drawable.bg_avatarloading)
				.resetViewBeforeLoading(false).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		int position = getIntent().getIntExtra("image_position", 0);
		// "Attachment" wins over "Localattachment". If both are missing or empty, no adapter is
		// set and imageViews stays null.
		if (getIntent().getStringExtra("Attachment") != null
				&& !getIntent().getStringExtra("Attachment").equals("")) {
			String imageUrl[] = getIntent().getStringExtra("Attachment").split(
					",");
			imageCount = imageUrl.length;
			imageViews = new ZoomImageView[imageUrl.length];
			// Each view starts loading asynchronously and shows the loading drawable until done.
			// The PhotoViewAttacher adds the zoom gestures; it isn't kept in a field.
			for (int i = 0; i < imageUrl.length; i++) {
				String url = imageUrl[i];
				ZoomImageView imageView = new ZoomImageView(this);
				imageLoader.displayImage(url, imageView, displayOptions,
						new AvatarDisplayListener(this, imageView));
				imageViews[i] = imageView;
				new PhotoViewAttacher(imageViews[i]);
			}
			// The requested position isn't checked against imageCount; ViewPager.setCurrentItem
			// clamps the page it shows, but imagePosition keeps the raw value until a page is
			// selected.
			imagePosition = position;
			viewPager.setAdapter(new ImagePagerAdapter(this));
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(imagePosition);
			currentView = (ZoomImageView) viewPager.getChildAt(imagePosition);
		} else if (getIntent().getStringExtra("Localattachment") != null
				&& !getIntent().getStringExtra("Localattachment").equals("")) {
			String imageUrl[] = getIntent().getStringExtra("Localattachment")
					.split(",");
			imageCount = imageUrl.length;
			imageViews = new ZoomImageView[imageUrl.length];

			// Local files are decoded on the calling thread, one per entry, with the screen's
			// pixel width and height as the target size.
			for (int i = 0; i < imageUrl.length; i++) {
				String url = imageUrl[i];
				LocalImageHelper.getInstance(context);
				ZoomImageView imageView = new ZoomImageView(this);
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);

				imageView.setImageBitmap(ImageDecoder
						.decodeSampledBitmap(url, metric.widthPixels, metric.heightPixels));
				imageViews[i] = imageView;
				new PhotoViewAttacher(imageViews[i]);
			}
			imagePosition = position;
			viewPager.setAdapter(new ImagePagerAdapter(this));
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(imagePosition);
			currentView = (ZoomImageView) viewPager.getChildAt(imagePosition);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	protected void onStop() {
		super.onStop();
		releaseResources();
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps imagePosition equal to the page on screen after each swipe.
		imagePosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

}
