package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Picks friends to invite into the group; the ids go back under "list". Present members are greyed out. */
public class StartGroupMemberSelectActivity extends ContactPageActivity {
    private final ArrayList<String> picked = new ArrayList<>();
    private final Set<String> groupMembers = new HashSet<>();
    private ContactListView contactListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
            finish();
        });
        root.addView(confirm);
        contactListView = new ContactListView(this);
        contactListView.setPresenter(new ContactPresenter());
        contactListView.setOnSelectChangeListener(this::onPickChanged);
        // The friends and the group's members come in either order: each new list greys out the members.
        contactListView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (ContactItemBean item : contactListView.getAdapter().getDataSource()) {
                    item.setEnable(!groupMembers.contains(item.getId()));
                }
            }
        });
        contactListView.loadDataSource(ContactListView.FRIEND_LIST);
        root.addView(contactListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initGroupProtection();
        if (groupId != null) {
            V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new StartGroupMemberSelectActivity$1(this));
        }
    }

    private void onPickChanged(ContactItemBean contact, boolean selected) {
        picked.remove(contact.getId());
        if (selected && !groupMembers.contains(contact.getId())) {
            picked.add(contact.getId());
        }
    }

    void setGroupMembers(Set<String> memberIds) {
        groupMembers.addAll(memberIds);
        picked.removeAll(memberIds);
        contactListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected ScreenshotProtectionManager.PrivacySettingCallback newPrivacyCallback() {
        return new PrivacyCallback(this);
    }

    @Override
    protected V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> newMemberCallback(String userId) {
        return new StartGroupMemberSelectActivity$2(this, userId);
    }

    private static class PrivacyCallback implements ScreenshotProtectionManager.PrivacySettingCallback {
        private final StartGroupMemberSelectActivity page;

        PrivacyCallback(StartGroupMemberSelectActivity page) {
            this.page = page;
        }

        @Override
        public void onPrivacySettingLoaded(PrivacySetting setting) {
            page.runOnUiThread(() -> page.applyPrivacySetting(setting));
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
        }
    }
}
