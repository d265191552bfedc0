/*
 * Shows the found contacts as plain rows, each holding the name and then every number on its own
 * line. The list comes in the "resultList" extra along with the "gid" group id. Both are kept so
 * that back and the home button reopen the result screen with the same data, after which this
 * screen finishes instead of simply returning.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.model.FoundContact;
import com.selnevio.lib.utils.utils.TitleBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The found contacts with their numbers; home and back return to the results. */
public class FindLostPeopleMainNumActivity extends SherlockActivity {
	List resultList;
	int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate for the window and action bar to use it.
		setTheme(R.style.Theme_Chahaoyou_SingleIcon);
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		TitleBarUtils.init(this, true, "联系人号码", R.drawable.icon_pre);

		// Callers have to pass resultList, because the loop below reads it without a null check;
		// gid defaults to 0.
		resultList = (List) getIntent().getSerializableExtra("resultList");
		groupId = getIntent().getIntExtra("gid", 0);
		List<String> rows = new ArrayList<String>();
		for (Object contact : resultList) {
			// Unlike the result rows, numbers go one per line here: Ann with 123 and 456 gives
			// "Ann\n123\n456".
			rows.add(((FoundContact) contact).getName() + "\n"
					+ TextUtils.join("\n", ((FoundContact) contact).getPhones()));
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(listView);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, FindLostPeopleResultActivity.class);
		intent.putExtra("resultList", (Serializable) resultList);
		intent.putExtra("gid", groupId);
		startActivity(intent);
		// Slides in from the left, the reverse of the forward transition.
		overridePendingTransition(R.anim.pushin_fromleft, R.anim.pushout_toright);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home is treated like back, and the item still goes on to super.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
