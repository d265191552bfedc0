/*
 * Invite screen that lists the contacts collected in FindLostPeopleActivity.contactList for
 * selection, with click listeners on the select-all and send areas. The invite text comes from
 * FindLostPeopleResultActivity.smsText, then FindLostPeopleNumListActivity.smsText, then a
 * built-in default. Both static texts are then cleared so a later visit doesn't reuse them. The
 * hint and send views are public static fields, so code outside this instance can update them.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.utils.utils.AppUtils;
import com.selnevio.lib.utils.utils.TitleBarUtils;

public class FindLostPeopleInviteActivity extends SherlockActivity {
    private ListView inviteListView;
    private RelativeLayout selectAllLayout;

    public static RelativeLayout sendButtonLayout;
    public static TextView selectAllHintView;
    public static TextView sendHintView;

    com.selnevio.lib.utils.adapter.ContactSelectAdapter inviteAdapter;
    com.selnevio.lib.utils.storage.SettingsHelper settings;
    int userId;
    int groupId;
    String inviteMessage = "test";
    /**
     * True only while setHintViews runs in onCreate.
     */
    public static boolean adapterInitializing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Chahaoyou_SingleIcon);
        super.onCreate(savedInstanceState);

        ExitApplication.getInstance().addActivity(this);

        setContentView(R.layout.find_people_invite);

        // Init title bar
        TitleBarUtils.init(this, true, "邀请好友", R.drawable.icon_pre);

        // Init settings
        settings = com.selnevio.lib.utils.storage.SettingsHelper.getInstance(this, "chahaoyou");
        userId = settings.getUserId();

        // Init UI
        selectAllLayout = (RelativeLayout) this.findViewById(R.id.findpeople_invite_selectall);
        selectAllLayout.setOnClickListener(new SelectAllClickListener(this));

        selectAllHintView = (TextView) this.findViewById(R.id.findpeople_invite_selectall_hint);

        sendButtonLayout = (RelativeLayout) this.findViewById(R.id.findpeople_invite_send);
        sendButtonLayout.setOnClickListener(new SendClickListener(this));

        sendHintView = (TextView) this.findViewById(R.id.findpeople_invite_send_hint);

        inviteListView = (ListView) this.findViewById(R.id.findpeople_invite_list);

        // Attach adapter to list view
        inviteAdapter = new com.selnevio.lib.utils.adapter.ContactSelectAdapter(this, FindLostPeopleActivity.contactList);
        inviteListView.setAdapter(inviteAdapter);

        // Set hint views on adapter while the initializing flag is raised
        adapterInitializing = true;
        inviteAdapter.setHintViews(sendHintView, selectAllHintView);
        adapterInitializing = false;

        // Here the group id defaults to 0, while the shake screen uses 1.
        groupId = this.getIntent().getIntExtra("gid", 0);
        inviteMessage = FindLostPeopleResultActivity.smsText;

        // Fall back to the default invite message
        if (inviteMessage == null) {
            inviteMessage = FindLostPeopleNumListActivity.smsText;
            if (inviteMessage == null) {
                inviteMessage = "您的好友邀请您安装家校汇，下载地址： http://download.example/app";
            }
        }

        // After clearing, the next invite screen gets the default text unless another screen sets
        // smsText again.
        FindLostPeopleResultActivity.smsText = null;
        FindLostPeopleNumListActivity.smsText = null;
    }

    /**
     * The home arrow opens the shake screen with the backward slide animation instead of calling
     * onBackPressed.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.openActivity(this, FindLostPeopleActivity.class, null,
                        R.anim.pushin_fromleft,
                        R.anim.pushout_toright);
                break;
        }
        return (super.onOptionsItemSelected(item));
    }
}
