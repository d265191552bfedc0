/*
 * Runs the shake-to-search screen. onResume builds a ShakeSensor and attaches ShakeListener, and
 * onStop detaches it. A shake goes to startShake, which vibrates, animates, plays a sound and
 * starts a background thread running shakeRunnable unless one is already running; clearShakeThread
 * resets the thread field so the next shake can start another. The static lists are shared with
 * other screens: contactList is replaced with a new empty list in each onCreate and is read by the
 * invite screen.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.utils.utils.AppUtils;
import com.selnevio.lib.utils.utils.ShakeAnimUtils;
import com.selnevio.lib.utils.utils.TitleBarUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FindLostPeopleActivity extends SherlockActivity {
	public static List resultList;
	public ImageView shakeAnimView;
	public static List contactList;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.pushin_fromleft, R.anim.pushout_toright);
	}

	private com.selnevio.lib.utils.sensor.ShakeSensor shakeSensor;
	ImageView shakeLightView;
	ImageView noResultView;
	TextView hintView;

	com.selnevio.lib.utils.storage.SettingsHelper settings;
	int accountId;
	int groupId;
	List selectedList;
	
	/**
	 * volatile so the unsynchronized check in startShake sees a reset done from another thread.
	 */
	volatile Thread shakeThread;
	
	private final String shakeHint = "摇晃一下\n帮助组织寻找失去联系的人";
	final String noResultHint = "没有摇到结果\n试试换个组织";
	final int shakeDurationMs = 2000;
	private final int shakeRetryLimit = 1;

	Handler shakeHandler = new ShakeHandler(this);

	Runnable shakeRunnable = new ShakeTask(this);

	/**
	 * Until this runs, startShake ignores further shakes.
	 */
	static void clearShakeThread(FindLostPeopleActivity activity) {
		activity.shakeThread = null;
	}

	// Vibrates, plays the shake animation and sound, then starts the search thread once
	static void startShake(FindLostPeopleActivity activity) {
		// The outer check skips the vibration, animation and sound while a search runs. The inner
		// check, under the lock on shakeRunnable, stops two shakes that both passed the outer
		// check from starting two threads.
		if (activity.shakeThread == null) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			// Falls back to the application context if the activity returns no vibrator service.
			if (vibrator == null) {
				vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(400L);
			ShakeAnimUtils.play(activity.shakeAnimView, activity.shakeLightView);
			activity.noResultView.setVisibility(View.GONE);
			AppUtils.playSound(activity, R.raw.sound_shake);
			synchronized (activity.shakeRunnable) {
				if (activity.shakeThread == null) {
					activity.shakeThread = new Thread(activity.shakeRunnable);
					activity.shakeThread.start();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Chahaoyou_SingleIcon);
		super.onCreate(savedInstanceState);

		ExitApplication.getInstance().addActivity(this);

		setContentView(R.layout.find_people);

		// Ignore the orientation sensor
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// Init title bar
		TitleBarUtils.init(this, true, "收集通讯录", R.drawable.icon_pre);

		// Load settings
		settings = com.selnevio.lib.utils.storage.SettingsHelper.getInstance(this, "chahaoyou");
		accountId = settings.getUserId();
		// The group id defaults to 1 when the intent has no "gid" extra.
		groupId = getIntent().getIntExtra("gid", 1);
		
		// Init the list for storing contact selections
		contactList = new ArrayList();

		// Init shake animation
		shakeAnimView = (ImageView) findViewById(R.id.find_people_icon_shake_light_anim);
		shakeLightView = (ImageView) findViewById(R.id.find_people_icon_shake_light);
		noResultView = (ImageView) findViewById(R.id.find_people_icon_shake_noresult);
		hintView = (TextView) findViewById(R.id.find_people_hint);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.find_people, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Go back to the previous activity
				onBackPressed();
				break;
			// Opens the help screen with the forward slide animation.
			case R.id.find_people_menu_about:
				// Open help activity
				AppUtils.openActivity(this, FindLostPeopleAboutActivity.class, null,
						R.anim.pushin_fromright, R.anim.pushout_toleft);
				break;
		}
		return (super.onOptionsItemSelected(item));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new sensor is made on every resume; onStop clears its listener rather than keeping the
		// sensor for reuse.
		shakeSensor = new com.selnevio.lib.utils.sensor.ShakeSensor(this);
		shakeSensor.setOnShakeListener(new ShakeListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		shakeSensor.setOnShakeListener(null);
	}
}
