package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;

import java.util.Collections;
import java.util.List;

/**
 * A user's profile, started by name with "chatId"; its button opens the chat with them, its rows
 * the groups in common and the report on the user.
 */
public class FriendProfileActivity extends BaseLightActivity {
    private String faceUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("chatId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        FriendProfileLayout layout = new FriendProfileLayout(this);
        layout.setProfile(userId, null);
        layout.setOnButtonClickListener(id -> ClassicUIUtils.startChatActivity(id, ClassicUIUtils.CHAT_TYPE_C2C,
                TextUtils.isEmpty(layout.getNickName()) ? id : layout.getNickName(), null));
        addRow(layout, R.string.profile_common_groups, v -> {
            Bundle param = new Bundle();
            param.putString("peerUserId", userId);
            TUICore.startActivity(this, "CommonGroupListActivity", param);
        });
        addRow(layout, R.string.chat_report, v -> {
            Bundle param = new Bundle();
            param.putString("userId", userId);
            param.putString("userNickname", layout.getNickName());
            param.putString("userAvatar", faceUrl);
            TUICore.startActivity(this, "ReportUserActivity", param);
        });
        setContentView(layout);
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                if (!users.isEmpty()) {
                    faceUrl = users.get(0).getFaceUrl();
                    runOnUiThread(() -> layout.setProfile(userId, users.get(0).getNickName()));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void addRow(FriendProfileLayout layout, int name, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(name);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(listener);
        layout.addView(row);
    }
}
