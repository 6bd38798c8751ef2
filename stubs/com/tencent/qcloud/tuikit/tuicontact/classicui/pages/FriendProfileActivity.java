package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;

import java.util.Collections;
import java.util.List;

/** A user's profile, started by name with "chatId"; its button opens the chat with them. */
public class FriendProfileActivity extends BaseLightActivity {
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
        setContentView(layout);
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                if (!users.isEmpty()) {
                    runOnUiThread(() -> layout.setProfile(userId, users.get(0).getNickName()));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
