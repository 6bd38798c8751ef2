package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/** Makes a group of the friends picked, of the type picked next, and opens its chat. */
public class StartGroupChatActivity extends BaseLightActivity {
    private final List<ContactItemBean> picked = new ArrayList<>();
    private EditText nameEdit;
    private ActivityResultLauncher<Intent> typeLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTypePicked);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("群名称");
        root.addView(nameEdit);
        Button create = new Button(this);
        create.setText("创建");
        create.setOnClickListener(v -> {
            if (picked.isEmpty()) {
                ToastUtil.toastShortMessage("请选择成员");
                return;
            }
            typeLauncher.launch(new Intent(this, GroupTypeSelectActivity.class));
        });
        root.addView(create);
        ContactListView listView = new ContactListView(this);
        listView.setPresenter(new ContactPresenter());
        listView.setOnSelectChangeListener(new ActivityCallbackAdapter(this));
        listView.loadDataSource(ContactListView.FRIEND_LIST);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void onTypePicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String type = result.getData().getStringExtra("type");
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            name = picked.get(0).getDisplayName() + "等人的群聊";
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(type);
        info.setGroupName(name);
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (ContactItemBean contact : picked) {
            V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
            member.setUserID(contact.getId());
            members.add(member);
        }
        final String groupName = name;
        V2TIMManager.getGroupManager().createGroup(info, members, new CreateCallback(this, groupName, type));
    }

    public static void onContactSelectChanged(StartGroupChatActivity activity, ContactItemBean contact, boolean isSelected) {
        activity.picked.remove(contact);
        if (isSelected) {
            activity.picked.add(contact);
        }
    }

    private static class CreateCallback implements V2TIMValueCallback<String> {
        private final StartGroupChatActivity activity;
        private final String name;
        private final String type;

        CreateCallback(StartGroupChatActivity activity, String name, String type) {
            this.activity = activity;
            this.name = name;
            this.type = type;
        }

        @Override
        public void onSuccess(String groupId) {
            ClassicUIUtils.startChatActivity(groupId, ClassicUIUtils.CHAT_TYPE_GROUP, name, type);
            activity.finish();
        }

        @Override
        public void onError(int code, String desc) {
            ToastUtil.toastShortMessage(desc);
        }
    }
}
