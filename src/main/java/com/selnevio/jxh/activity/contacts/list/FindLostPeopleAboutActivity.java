/*
 * Static help screen that shows a fixed title and explanation of shaking the phone to help an
 * organization recover lost contact details. Leaving through the title bar's home arrow or the
 * back key plays the same slide-out animation.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.utils.utils.TitleBarUtils;

public class FindLostPeopleAboutActivity extends SherlockActivity {
	private TextView titleView;
	private TextView textView;

	/**
	 * The transition is set after super.onBackPressed has finished the activity, so it applies to
	 * this exit.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Add exit animation
		overridePendingTransition(R.anim.pushin_fromleft, R.anim.pushout_toright);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Chahaoyou_SingleIcon);
		super.onCreate(savedInstanceState);

		ExitApplication.getInstance().addActivity(this);

		setContentView(R.layout.find_people_about);

		// Ignore the orientation sensor
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// Init title bar
		TitleBarUtils.init(this, true, "功能简介", R.drawable.icon_pre);

		// Init UI
		titleView = (TextView) findViewById(R.id.find_people_about_title);
		textView = (TextView) findViewById(R.id.find_people_about_text);
		titleView.setText("如何帮组织收集通讯录？");
		textView.setText("时间久了，组织中的联系方式总会变陈旧，也总会有新的联系方式存在于我们的通讯录中。\n\n"
				+ "现在您只要轻轻摇晃手机，就可帮助组织找回那些失去联系的成员，"
				+ "把您通讯录中正确的联系方式更新到组织。\n\n"
				+ "再小的力量都是一种改变，\n\n"
				+ "每一次分享都伴随着美好！");
	}

	/**
	 * The home arrow goes through onBackPressed, so both ways out share the animation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return (super.onOptionsItemSelected(item));
	}
}
