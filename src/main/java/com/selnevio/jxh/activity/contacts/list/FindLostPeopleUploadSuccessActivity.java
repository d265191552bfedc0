/*
 * Confirmation screen shown after a successful contact upload. It keeps the "sms" text and "gid"
 * group id from its intent for the invite button's listener, which gets this activity passed in.
 * Back and the home icon both return to FindLostPeopleActivity with a left slide.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.utils.utils.AppUtils;
import com.selnevio.lib.utils.utils.TitleBarUtils;

public class FindLostPeopleUploadSuccessActivity extends SherlockActivity {
    
	/*** UI ***/
	private Button inviteButton;

	/*** Values ***/
	String smsText;
	/**
	 * Defaults to 0 when the "gid" extra is absent.
	 */
	int groupId;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, it explicitly opens FindLostPeopleActivity rather than
		// relying on the back stack.
		AppUtils.switchActivity(this, FindLostPeopleActivity.class, null, R.anim.pushin_fromleft, R.anim.pushout_toright);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Chahaoyou_SingleIcon);
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		setContentView(R.layout.findpeople_upload_success);
		
		TitleBarUtils.init(this, true, "上传成功", R.drawable.icon_pre);
		
		/*UI*/
		inviteButton = (Button)findViewById(R.id.find_people_to_invite);
		
		/*Listener*/
		inviteButton.setOnClickListener(new FindLostPeopleInviteListener(this));
		
		/*Value*/
		Intent intent = getIntent();
		smsText = intent.getStringExtra("sms");
		groupId = intent.getIntExtra("gid", 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home case has no break, but it is the last case, so control simply continues to
			// the return.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
