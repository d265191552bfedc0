/*
 * Abstract list screen that fills itself in onCreate with the names from the signed-in user's
 * stored member records and lets several rows be ticked; subclasses inherit the filled list and
 * the multiple-choice mode.
 */
package com.selnevio.lib.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.selnevio.lib.utils.storage.SettingsHelper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Lists the signed-in user's organisation members for a multiple choice. */
public abstract class BaseSelectableListActivity extends SherlockListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsHelper settings = SettingsHelper.getInstance(this, "chahaoyou");
		// With no signed-in user the key 0_userfield is read, and when nothing is stored there the
		// list is empty.
		JSONArray members = settings.getUserfields(settings.getUserId());
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < members.length(); i++) {
			// Rows keep the stored order, so list position i is record i.
			names.add(members.optJSONObject(i).optString("name"));
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
}
