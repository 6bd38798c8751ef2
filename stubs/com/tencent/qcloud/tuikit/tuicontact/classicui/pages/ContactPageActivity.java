package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.util.Collections;
import java.util.List;

/**
 * A contact page of one group (extra "group_id"): it keeps the group's screenshot protection on
 * while open, and shows the watermark when the group's privacy setting asks for it.
 */
public abstract class ContactPageActivity extends BaseLightActivity {
    protected String groupId;
    protected WatermarkView watermarkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
    }

    /** Call after setContentView. */
    protected void initGroupProtection() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(this, groupId);
        watermarkView = new WatermarkView(this);
        watermarkView.setVisibility(View.GONE);
        FrameLayout content = findViewById(android.R.id.content);
        content.addView(watermarkView);
        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId, newPrivacyCallback());
    }

    /** The callback that brings the group's privacy setting to applyPrivacySetting on this thread. */
    protected abstract ScreenshotProtectionManager.PrivacySettingCallback newPrivacyCallback();

    /** The callback that brings the user's group profile to showWatermark on this thread. */
    protected abstract V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> newMemberCallback(String userId);

    void applyPrivacySetting(PrivacySetting setting) {
        if (isFinishing() || watermarkView == null) {
            return;
        }
        if (!setting.isWatermarkEnabled()) {
            watermarkView.setVisibility(View.GONE);
            return;
        }
        String userId = TUILogin.getLoginUser();
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList(userId), newMemberCallback(userId));
    }

    void showWatermark(String userId, String nickName, String nameCard) {
        if (isFinishing() || watermarkView == null) {
            return;
        }
        watermarkView.setWatermarkInfo(userId, nickName, nameCard);
        watermarkView.setVisibility(View.VISIBLE);
        watermarkView.bringToFront();
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(groupId)) {
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        super.onDestroy();
    }
}
