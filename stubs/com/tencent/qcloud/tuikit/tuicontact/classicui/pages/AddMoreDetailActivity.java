package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;

/**
 * Asks to join the group given as "groupInfo", or to befriend the user "contactId", with the
 * words typed.
 */
public class AddMoreDetailActivity extends BaseLightActivity {
    private GroupInfo groupInfo;
    private String contactId;
    private EditText wordingEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        contactId = getIntent().getStringExtra("contactId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(v -> i(this, v));
        root.addView(back);
        TextView name = new TextView(this);
        name.setText(groupInfo != null ? groupInfo.getGroupName() + " (" + groupInfo.getId() + ")"
                : getIntent().getStringExtra("contactName") + " (" + contactId + ")");
        root.addView(name);
        wordingEdit = new EditText(this);
        wordingEdit.setHint("验证信息");
        root.addView(wordingEdit);
        Button send = new Button(this);
        send.setText(groupInfo != null ? "申请加入" : "添加好友");
        send.setOnClickListener(v -> j(this, v));
        root.addView(send);
        setContentView(root);
    }

    /** Send the request with the words typed. */
    public static void j(AddMoreDetailActivity activity, View view) {
        new ActivityCallbackAdapter(activity).onClick(activity.wordingEdit.getText().toString());
    }

    /** Back. */
    public static void i(AddMoreDetailActivity activity, View view) {
        activity.finish();
    }

    public static void onInputConfirmed(AddMoreDetailActivity activity, String inputContent) {
        Runnable sent = () -> {
            ToastUtil.toastShortMessage("已发送");
            activity.finish();
        };
        if (activity.groupInfo != null) {
            V2TIMManager.getInstance().joinGroup(activity.groupInfo.getId(), inputContent, new RunOnSuccess<Void>(activity, sent));
        } else if (activity.contactId != null) {
            V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(activity.contactId);
            application.setAddWording(inputContent);
            V2TIMManager.getFriendshipManager().addFriend(application, new RunOnSuccess<V2TIMFriendOperationResult>(activity, sent));
        }
    }
}
