/*
 * Shows the contacts found by the shake search, lets the user tick which ones to add to a group,
 * and uploads the ticked ones. onCreate reads the found list and group id from the launching
 * intent into the static resultList and binds it to the list adapter. Click handling lives in
 * separate listener classes that get this activity passed in. An upload runs
 * showUploadConfirmDialog, then uploadContacts (reached through the confirm listener), which
 * records a pending task and starts two threads; handleUploadResponse then stores the server's
 * fields and SMS text, or posts msgFailure to the handler. allSelected is only a cached flag, so
 * isAllSelected must run before updateSelectAllText.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.config.AppConfig;
import com.selnevio.lib.utils.storage.SettingsHelper;
import com.selnevio.lib.utils.utils.AppUtils;
import com.selnevio.lib.utils.utils.ResponseUtils;
import com.selnevio.lib.utils.utils.TitleBarUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class FindLostPeopleResultActivity extends SherlockActivity {
	
	
	/*** UI ***/
	private ListView resultListView;
	public RelativeLayout rotateLayout;
	public RelativeLayout selectAllLayout;
	public TextView uploadView;
	public TextView uploadHint;
	/**
	 * Static, so every instance shares one view reference, and it is overwritten on each onCreate.
	 */
	public static TextView selectAllHint;
	
	/*** Adapter ***/
	com.selnevio.adapter.FindPeopleResultAdapter resultAdapter;
	
	/*** List ***/
	List uploadList;
	public List contactList, pendingList;
	
	/*** Flag ***/
	public boolean allSelected;
	
	/*** Dialog ***/
	ProgressDialog progressDialog;
	static ProgressDialog loadingDialog;
	AlertDialog confirmDialog, dialog;
	
	/*** Others ***/
	int groupId, userId;
	SettingsHelper dataStore;
	/**
	 * Holds FoundContact items, is shared statically with the listeners and threads, and is
	 * replaced from the "resultList" intent extra in every onCreate.
	 */
	public static  List resultList;
	/**
	 * Set from the "sms" field of a successful upload response; being static, it keeps the
	 * previous upload's text until a new response overwrites it.
	 */
	public static String smsText;
	
	/*** Thread ***/
    volatile Thread shakeThread;
        
	/*** MSG ***/
	final int delayMillis = 2000;
	/**
	 * Message codes for the handler; msgFailure is posted by handleUploadResponse when the server
	 * answers with an "error" key.
	 */
	final int msgSuccess = 1;
	final int msgFailure = 2;
	private final int msgUpload = 3;

	Thread uploadThread;
	
	/*** VALUE ***/
	long uploadTaskId;
	
    /**
     * The handler and both runnables receive this activity during field initialization, before
     * onCreate has set dataStore, userId or resultList.
     */
    Handler handler = new FindLostPeopleResultHandler(this);

	Runnable uploadRunnable = new FindLostPeopleUploadRunnable(this);

	Runnable soundRunnable = new FindLostPeopleSoundRunnable(this);
	
	/*** 上传结果 ***/
	public final void handleUploadResponse(String response) throws JSONException {
		JSONObject json = ResponseUtils.parseResponse(FindLostPeopleResultActivity.this, response);
		// Success requires a "state" key that is true; a missing key counts the same as false.
		if (json.has("state") && json.getBoolean("state")) {
			// The pending task of type 4 is closed only when "userfield" comes back; if state is
			// true but userfield is absent, the task stays pending.
			if (json.has("userfield")) {
				dataStore.saveUserfields(userId, json.getJSONArray("userfield"), false, 0L);
				dataStore.finishPendingTask(userId, 4, uploadTaskId);
			}
			if (json.has("sms")) {
				smsText = json.getString("sms");
			}
		} else if (json.has("error")) {
			handler.sendEmptyMessage(msgFailure);
		}
	}
	
	/*** 初始化Adapter ***/
	final void initAdapter() {
		// With an empty list no adapter is created and resultAdapter stays null, which is why
		// onResume checks it before notifying.
		if (resultList.size() > 0) {
			resultAdapter = new com.selnevio.adapter.FindPeopleResultAdapter(FindLostPeopleResultActivity.this, resultList, groupId);
			resultListView.setAdapter(resultAdapter);
		}
	}
	
	/*** 统计长度超过10位的号码个数 ***/
	static int countValidNumbers(List numbers) {
		int count = 0;
		for (int i = 0; i < numbers.size(); i++) {
			String number = (String) numbers.get(i);
			if (number.length() > 10) {
				count++;
			}
		}
		return count;
	}
	
	/*** 上传选中的联系人 ***/
	void uploadContacts() {
		int size = resultList.size();
		// Logs action 53 for this group, with the contact count as text and the time in whole
		// seconds.
		dataStore.saveActionLog(userId, 53, groupId, String.valueOf(resultList.size()),
				System.currentTimeMillis() / 1000L);
		for (int i = 0; i < size; i++) {
			com.selnevio.lib.model.FoundContact contact = (com.selnevio.lib.model.FoundContact) resultList.get(i);
			boolean selected = contact.isChecked();
			boolean numberChanged = contact.isNumberChanged();
			boolean numberChangedAgain = contact.isNumberChanged();
			if (selected && numberChanged && !numberChangedAgain) {
				contact.getPhones().clear();
			}
		}
		try {
			// Only checked contacts go into the JSON array, each keyed by its ufid, and a matching
			// UploadContact marked not yet uploaded is added to uploadList.
			JSONArray array = new JSONArray();
			uploadList = new ArrayList();
			for (int i = 0; i < size; i++) {
				com.selnevio.lib.model.FoundContact contact = (com.selnevio.lib.model.FoundContact) resultList.get(i);
				if (contact.isChecked()) {
					JSONObject object = new JSONObject();
					com.selnevio.lib.model.UploadContact uploadContact = new com.selnevio.lib.model.UploadContact();
					uploadContact.setUploaded(false);
					object.put("ufid", contact.getUfid());
					uploadContact.setUfid(contact.getUfid());
					uploadContact.setName(contact.getName());
					List phones = contact.getPhones();
					int phoneCount = phones.size();
					// 最多上传4个号码
					for (int j = 0; j < phoneCount; j++) {
						switch (j) {
						case 0:
							object.put("phone_1", phones.get(j));
							uploadContact.setPhone((String) phones.get(j));
							break;
						case 1:
							object.put("phone_2", phones.get(j));
							break;
						case 2:
							object.put("phone_3", phones.get(j));
							break;
						case 3:
							object.put("phone_4", phones.get(j));
							break;
						default:
							break;
						}
					}
					array.put(object);
					uploadList.add(uploadContact);
				}
			}
			// The array is saved locally before any network work starts.
			dataStore.saveUploadList(array);
			// The whole selection travels URL-encoded in the query string; the one-argument
			// URLEncoder.encode uses the platform's default charset.
			String url = "http://www.app.example/apiV2/onUserSupplyUserfield.php?eid=" + AppConfig.EID + "&uid="
					+ userId + "&token=" + dataStore.getUserValue(userId, "token") + "&gid=" + groupId + "&info_list="
					+ URLEncoder.encode(array.toString());
			// uploadTaskId must be set before the thread starts, because handleUploadResponse
			// closes the pending task by this same id.
			uploadTaskId = dataStore.addPendingTask(userId, url, 4, System.currentTimeMillis() / 1000L);
			uploadThread = new FindLostPeopleUploadThread(this, url);
			uploadThread.start();
			new FindLostPeopleUploadWaitThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*** 播放摇一摇提示音并启动线程 ***/
	void startShake() {
		// The outer null check skips the lock once a thread exists; the inner check, made under
		// the lock on soundRunnable, ensures only one shake thread is started; volatile makes the
		// outer read see the assignment.
		if (shakeThread == null) {
			AppUtils.playSound(this, R.raw.sound_shake);
			synchronized (soundRunnable) {
				if (shakeThread == null) {
					shakeThread = new Thread(soundRunnable);
					shakeThread.start();
				}
			}
		}
	}
	
	/*** 跳转到号码页面 ***/
	void openMainNumActivity() {
		Intent intent = new Intent(this, FindLostPeopleMainNumActivity.class);
		// resultList is passed as a Serializable extra, and finish removes this screen so that
		// back does not return to it.
		intent.putExtra("resultList", (Serializable) resultList);
		intent.putExtra("gid", groupId);
		startActivity(intent);
		overridePendingTransition(R.anim.pushin_fromright, R.anim.pushout_toleft);
		finish();
	}
	
	/*** 确认上传对话框 ***/
	void showUploadConfirmDialog() {
		String groupName = dataStore.getGroupName(dataStore.getUserId(), groupId);
		// firstIndex supplies the name shown in the message and selectedCount the total; with
		// items 2, 5 and 7 checked, firstIndex is 2 and selectedCount is 3.
		int firstIndex = -1;
		int selectedCount = 0;
		for (int i = 0; i < resultList.size(); i++) {
			if (((com.selnevio.lib.model.FoundContact) resultList.get(i)).isChecked()) {
				selectedCount++;
				if (firstIndex < 0) {
					firstIndex = i;
				}
			}
		}
		// No checked contact means a toast instead of the dialog.
		if (firstIndex < 0) {
			Toast.makeText(this, "请至少选择一个联系人才能进行上传", 2000).show();
		} else {
			confirmDialog = new AlertDialog.Builder(this).setTitle("确认上传")
					.setMessage("确认将" + ((com.selnevio.lib.model.FoundContact) resultList.get(firstIndex)).getName() + "等" + selectedCount
							+ "人上传到" + groupName + "?")
					.setPositiveButton("确认", new FindLostPeopleConfirmUploadListener(this))
					.setNegativeButton("取消", new FindLostPeopleCancelUploadListener(this)).create();
			confirmDialog.show();
		}
	}
	
	/*** 判断当前结果列表是否全部选中 ***/
	public final boolean isAllSelected() {
		// Starts at true and clears on the first unchecked item, so an empty list counts as all
		// selected.
		allSelected = true;
		for (int i = 0; i < resultList.size(); i++) {
			if (!((com.selnevio.lib.model.FoundContact)resultList.get(i)).isChecked()) {
				allSelected = false;
				break;
			}
		}
		return allSelected;
	}
	
	/*** 全选按钮的更新 ***/
	public final void updateSelectAllText() {
		// Reads only the cached flag, so the label is current only after isAllSelected has run.
		if (allSelected) {
			selectAllHint.setText("取消全选");
		} else {
			selectAllHint.setText("全选");
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.pushin_fromleft, R.anim.pushout_toright);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies when the window is built.
		setTheme(R.style.Theme_Chahaoyou_SingleIcon);
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		setContentView(R.layout.find_people_result);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.bg_contextual_actionbar));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("摇一摇结果");
		if (!(TitleBarUtils.applyIcon(this, R.drawable.icon_pre_dark))) {
			actionBar.setIcon(R.drawable.icon_pre_dark);
		}
		
		/*Intent*/
		Intent intent = getIntent();
		// If the extra is missing, resultList is null and the size() call on the hint text throws.
		resultList = (List)intent.getSerializableExtra("resultList");
		groupId = intent.getIntExtra("gid", 0);

		/*UI*/
		resultListView = (ListView)findViewById(R.id.find_people_result_list);
		selectAllLayout = (RelativeLayout)findViewById(R.id.find_people_result_selectall);
		selectAllHint = (TextView)findViewById(R.id.find_people_result_selectall_hint);
		uploadView = (TextView)findViewById(R.id.find_people_result_upload);
		uploadHint = (TextView)findViewById(R.id.find_people_result_upload_hint);
		uploadHint.setText("感谢您为组织找到了" + resultList.size() + "个联系人\n请帮助完善通讯录吧");
		
		/*Listener*/
		selectAllLayout.setOnClickListener(new FindLostPeopleSelectAllListener(this));
		
		// allSelected is still false at this point, so the label reads "全选" until onResume
		// recomputes the flag.
		updateSelectAllText();
		
		rotateLayout = (RelativeLayout)findViewById(R.id.find_people_result_rotate);
		rotateLayout.setOnClickListener(new FindLostPeopleRotateListener(this));
		
		uploadView.setOnClickListener(new FindLostPeopleUploadListener(this));
		
		/*Value*/
		dataStore = SettingsHelper.getInstance(FindLostPeopleResultActivity.this, "chahaoyou");
		// dataStore and userId are ready before initAdapter, but only after the listeners have
		// been attached.
		userId = dataStore.getUserId();
		
		/*Init*/
		initAdapter();
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.find_people_result, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home icon goes through onBackPressed, so it gets the same slide-out animation and
		// finish.
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each time the screen returns to the front, the rows are redrawn from the shared
		// resultList and the select-all flag and label are recomputed.
		if (resultAdapter != null) {
			resultAdapter.notifyDataSetChanged();
		}
		isAllSelected();
		updateSelectAllText();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
}
