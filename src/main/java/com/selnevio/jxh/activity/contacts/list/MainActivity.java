/*
 * Launcher list that loads the signed-in user into static fields and opens one screen per entry.
 * The helper and currentUserId are static and set only in onCreate, so they hold nothing until
 * this launcher has been created. A click position selects the target through the switch below.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.lib.config.AppConfig;
import com.selnevio.lib.utils.storage.SettingsHelper;
import com.selnevio.selectphoto.PhotoActivity;

/** The launcher: one entry for each screen that needs nothing from a caller. */
public class MainActivity extends ListActivity {
	public static SettingsHelper settingsHelper;
	public static int currentUserId;

	/**
	 * The order here must match the cases below, because the position clicked picks the screen.
	 */
	static final String[] entries = { "收集通讯录", "群发短信", "修改头像", "查看头像", "相册" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		settingsHelper = SettingsHelper.getInstance(this, "chahaoyou");
		currentUserId = settingsHelper.getUserId();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(this, FindLostPeopleActivity.class);
			break;
		case 1:
			intent = new Intent(this, GroupSmsActivity.class);
			break;
		case 2:
			intent = new Intent(this, MyDialogActivity.class).putExtra("type", 1);
			break;
		case 3:
			// The viewer gets only the local small_photo.jpg under PHOTO_DIR and no remote
			// attachment.
			intent = new Intent(this, BigAvatarTopicActivityNew.class).putExtra("Localattachment",
					AppConfig.PHOTO_DIR + "small_photo.jpg");
			break;
		// The last entry, and any higher position, opens the photo album.
		default:
			intent = new Intent(this, PhotoActivity.class);
			break;
		}
		startActivity(intent);
	}
}
