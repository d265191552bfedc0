/*
 * Group SMS screen whose list and selection behaviour come from BaseSelectableListActivity. This
 * class only registers itself with ExitApplication, styles the action bar and sends the Up button
 * to MainActivity.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.activity.BaseSelectableListActivity;
import com.selnevio.lib.utils.utils.AppUtils;
import com.selnevio.lib.utils.utils.TitleBarUtils;

public class GroupSmsActivity extends BaseSelectableListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.bg_contextual_actionbar));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("群发短信");
		// When applyIcon returns false, the icon is set directly on the action bar instead.
		if (!(TitleBarUtils.applyIcon(this, R.drawable.icon_pre_dark))) {
			actionBar.setIcon(R.drawable.icon_pre_dark);
		}


	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up opens MainActivity explicitly instead of finishing, and the item is still passed
			// to super afterwards.
			AppUtils.switchActivity(GroupSmsActivity.this, MainActivity.class, 
					null, R.anim.pushin_fromleft, R.anim.pushout_toright);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
