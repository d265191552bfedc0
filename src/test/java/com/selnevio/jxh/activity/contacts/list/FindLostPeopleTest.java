/*
 * Robolectric tests of the find-lost-people flow: a shake matches the phone's contacts against the
 * signed-in user's stored members, the result screen uploads the ticked numbers to AppServer and
 * stores the answer, and later screens list numbers and send invitation SMS. setUp signs user 7 in
 * and stores four members before each test. The static helpers shake, results and upload leave
 * screens in the state the tests go on from, and waitFor gives work finished off the main thread
 * time to post its results.
 */
package com.selnevio.jxh.activity.contacts.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selnevio.jxh.activity.R;
import com.selnevio.lib.model.FoundContact;
import com.selnevio.lib.utils.storage.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindLostPeopleTest {
	Context app;

	@Before
	public void setUp() throws Exception {
		app = MainActivityTest.signIn(true);
		// ufids 1 to 3 are in gid 1, with no number, 13800000002 and 13700000000 respectively;
		// ufid 4 is alone in gid 2.
		SettingsHelper.getInstance(app, "chahaoyou").saveUserfields(7, new JSONArray("[{ufid:1,gid:1,name:'张三'},"
				+ "{ufid:2,gid:1,name:'李四',phone_1:'13800000002'},{ufid:3,gid:1,name:'赵六',phone_1:'13700000000'},"
				+ "{ufid:4,gid:2,name:'孙七'}]"), false, 0L);
	}

	/** Opens the shake screen over the phone's contacts ("name:number") and shakes the phone. */
	static FindLostPeopleActivity shake(String... contacts) {
		FindLostPeopleActivity screen = Robolectric.setupActivity(FindLostPeopleActivity.class);
		// Every Phone query gets these rows; getString splits a row at the colon, so column 0 is
		// the name and column 1 the number, whatever columns were asked for.
		shadowOf(screen.getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
			int row = -1;

			@Override
			public boolean moveToNext() {
				return ++row < contacts.length;
			}

			@Override
			public String getString(int column) {
				return contacts[row].split(":")[column];
			}

			@Override
			public void close() {
				// Closing rewinds the cursor, so a second shake reads the same contacts again.
				row = -1;
			}
		});
		shake(screen);
		return screen;
	}

	static void shake(FindLostPeopleActivity screen) {
		// A single accelerometer event with 25 on the x axis is what these tests send as a shake.
		shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { 25, 0, 0 })
						.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
	}

	@Test
	public void shakeFindsMembersWithNewNumbers() throws Exception {
		// Expected: ufid 1 has no stored number, so 139 0000 0001 without its spaces is new but
		// not a change; ufid 2's number matches and is left out; ufid 3's number differs, so it is
		// a change; the gid 2 member and the non-member are not listed.
		FindLostPeopleActivity screen = shake("张三:139 0000 0001", "李四:13800000002", "赵六:13700000009",
				"孙七:13600000000", "王五:13900000003");
		MainActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent results = shadowOf(screen).getNextStartedActivity();
		assertEquals(FindLostPeopleResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(1, results.getIntExtra("gid", 0));
		List found = (List) results.getSerializableExtra("resultList");
		assertEquals(2, found.size());
		FoundContact first = (FoundContact) found.get(0), second = (FoundContact) found.get(1);
		assertEquals(asList(1, "张三", asList("13900000001"), false),
				asList(first.getUfid(), first.getName(), first.getPhones(), first.isNumberChanged()));
		assertEquals(asList(3, true), asList(second.getUfid(), second.isNumberChanged()));
	}

	@Test
	public void shakeWithoutResultCanSearchAgain() throws Exception {
		// A lone non-member contact matches nothing.
		FindLostPeopleActivity screen = shake("王五:13900000003");
		MainActivityTest.waitFor(() -> screen.noResultView.getVisibility() == View.VISIBLE);
		assertEquals("没有摇到结果\n试试换个组织", screen.hintView.getText().toString());
		// shakeThread is null once a search ends; the second shake hides the no-result view at
		// once, and the wait below sees that search end the same way.
		assertNull(screen.shakeThread);
		shake(screen);
		assertEquals(View.GONE, screen.noResultView.getVisibility());
		MainActivityTest.waitFor(() -> screen.shakeThread == null);
		assertNull(shadowOf(screen).getNextStartedActivity());
		shadowOf(screen).clickMenuItem(R.id.find_people_menu_about);
		assertEquals(FindLostPeopleAboutActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the result screen straight from an intent: ufid 11 with two numbers and no change, and
	 * ufid 12 with a change, both for gid 1.
	 */
	static FindLostPeopleResultActivity results() {
		ArrayList<FoundContact> found = new ArrayList<FoundContact>(asList(
				new FoundContact(11, "张三", asList("13900000001", "13900000011"), false),
				new FoundContact(12, "李四", asList("13900000002"), true)));
		return Robolectric.buildActivity(FindLostPeopleResultActivity.class, new Intent()
				.putExtra("resultList", found).putExtra("gid", 1)).setup().get();
	}

	/**
	 * Ticks the first row, confirms the upload and waits for either outcome, the success screen or
	 * the failure dialog.
	 */
	static FindLostPeopleResultActivity upload() throws Exception {
		FindLostPeopleResultActivity screen = results();
		screen.resultAdapter.getView(0, null, null).performClick();
		// With one of the two rows ticked, the select-all hint still offers 全选.
		assertEquals("全选", FindLostPeopleResultActivity.selectAllHint.getText().toString());
		screen.uploadView.performClick();
		// -1 is DialogInterface.BUTTON_POSITIVE.
		screen.confirmDialog.getButton(-1).performClick();
		MainActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
				|| screen.dialog != null);
		return screen;
	}

	@Test
	public void uploadSendsTickedNumbersThenInvites() throws Exception {
		FindLostPeopleResultActivity screen = upload();
		Intent success = shadowOf(screen).getNextStartedActivity();
		assertEquals(FindLostPeopleUploadSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(FindLostPeopleResultActivity.smsText, success.getStringExtra("sms"));
		// The SMS text comes from AppServer's answer, which carries the gid.
		assertEquals(true, success.getStringExtra("sms").contains("gid=1"));
		JSONArray stored = SettingsHelper.getInstance(app, "chahaoyou").getUserfields(7);
		// The four members from setUp plus ufid 11, the only ticked row, give five records; the
		// new record holds both numbers as phone_1 and phone_2 under gid 1.
		assertEquals(5, stored.length());
		assertEquals("11 13900000001 13900000011 1", stored.getJSONObject(4).getString("ufid") + " "
				+ stored.getJSONObject(4).getString("phone_1") + " " + stored.getJSONObject(4).getString("phone_2")
				+ " " + stored.getJSONObject(4).getString("gid"));
		// After a success no task is left pending, whereas the failure test finds the request
		// kept.
		assertEquals("[]", app.getSharedPreferences("chahaoyou", 0).getString("7_pending", null));
		FindLostPeopleUploadSuccessActivity done = Robolectric.buildActivity(
				FindLostPeopleUploadSuccessActivity.class, success).setup().get();
		done.findViewById(R.id.find_people_to_invite).performClick();
		assertEquals(1, shadowOf(done).getNextStartedActivity().getIntExtra("gid", 0));
	}

	@Test
	public void uploadFailureShowsDialogAndKeepsTask() throws Exception {
		// signIn(false) sends requests through port 1 instead of AppServer, so the upload fails.
		MainActivityTest.signIn(false);
		FindLostPeopleResultActivity screen = upload();
		assertEquals("上传失败", shadowOf(screen.dialog).getTitle());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The failed request stays in 7_pending, where it is recognised by its endpoint name.
		assertEquals(true, app.getSharedPreferences("chahaoyou", 0).getString("7_pending", "")
				.contains("onUserSupplyUserfield.php"));
	}

	@Test
	public void selectAllTogglesAndNothingTickedUploadsNothing() {
		FindLostPeopleResultActivity screen = results();
		screen.selectAllLayout.performClick();
		assertEquals("取消全选", FindLostPeopleResultActivity.selectAllHint.getText().toString());
		screen.selectAllLayout.performClick();
		assertEquals("全选", FindLostPeopleResultActivity.selectAllHint.getText().toString());
		screen.uploadView.performClick();
		assertEquals("请至少选择一个联系人才能进行上传", ShadowToast.getTextOfLatestToast());
		// With nothing ticked, upload only shows the toast, and no confirm dialog is made.
		assertNull(screen.confirmDialog);
	}

	@Test
	public void emptyResultListOpens() {
		Robolectric.buildActivity(FindLostPeopleResultActivity.class,
				new Intent().putExtra("resultList", new ArrayList<FoundContact>())).setup();
	}

	@Test
	public void numberPageListsNumbersAndReturns() throws Exception {
		FindLostPeopleResultActivity screen = results();
		screen.rotateLayout.performClick();
		MainActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		FindLostPeopleMainNumActivity numbers = Robolectric.buildActivity(FindLostPeopleMainNumActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		ListView list = (ListView) ((ViewGroup) numbers.findViewById(android.R.id.content)).getChildAt(0);
		// Each row is the name followed by each of its numbers, one per line.
		assertEquals("张三\n13900000001\n13900000011", list.getItemAtPosition(0));
		numbers.onBackPressed();
		// Back starts the result screen again, carrying the same two contacts and gid 1.
		Intent back = shadowOf(numbers).getNextStartedActivity();
		assertEquals(FindLostPeopleResultActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, ((List) back.getSerializableExtra("resultList")).size());
		assertEquals(1, back.getIntExtra("gid", 0));
	}

	@Test
	public void inviteSendsToTickedContacts() {
		// The invite screen reads the static contactList and not its intent.
		FindLostPeopleActivity.contactList = new ArrayList<FoundContact>(asList(
				new FoundContact(1, "张三", asList("13900000001"), false),
				new FoundContact(2, "李四", asList("13900000002", "13900000022"), false)));
		FindLostPeopleResultActivity.smsText = "来装家校汇";
		FindLostPeopleInviteActivity invite = Robolectric.setupActivity(FindLostPeopleInviteActivity.class);
		// Opening the screen takes the static smsText and sets it to null, and later sends the
		// text it took.
		assertNull(FindLostPeopleResultActivity.smsText);
		assertEquals("全选", FindLostPeopleInviteActivity.selectAllHintView.getText().toString());
		invite.findViewById(R.id.findpeople_invite_selectall).performClick();
		assertEquals("取消全选", FindLostPeopleInviteActivity.selectAllHintView.getText().toString());
		// The count is of ticked contacts, two, not of their three numbers.
		assertEquals("发送(2)", FindLostPeopleInviteActivity.sendHintView.getText().toString());
		invite.findViewById(R.id.findpeople_invite_send).performClick();
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// One SMS goes to each contact's first number: the last one goes to ufid 2's 13900000002
		// rather than 13900000022, and the toast counts two.
		assertEquals("13900000002", sent.getDestinationAddress());
		assertEquals("来装家校汇", sent.getText());
		assertEquals("已发送2条邀请短信", ShadowToast.getTextOfLatestToast());
	}
}
