/*
 * Hosts CustomGroupInfoFragment for one group and passes every intent extra to it as fragment
 * arguments. The window is marked FLAG_SECURE. When a non-empty group_id extra is present,
 * ScreenshotProtectionManager protects this activity for that group and refreshes the group's
 * privacy setting through PrivacySettingCallback. A full-size watermark view starts hidden inside
 * the root layout. onDestroy turns protection off when groupId is non-null and drops the watermark
 * reference.
 */
package com.meldero.maiyou.chat;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import app.core.PrivacySettingCallback;

public class CustomGroupInfoActivity extends BaseLightActivity{

    public static final int defaultValue = 0;
    public CustomGroupInfoFragment infoFragment;
    public String groupId;
    // 水印视图，覆盖在整个界面之上
    public WatermarkView watermarkView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 设置 FLAG_SECURE，阻止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // FLAG_SECURE is added before super.onCreate and before the content is set, so the window
        // is secure before anything is drawn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);

        // 获取群ID
        groupId = getIntent().getStringExtra("group_id");
        if (groupId != null && !groupId.isEmpty()) {
            // 为当前 Activity 开启该群的防录屏保护
            ScreenshotProtectionManager.getInstance().enableProtectionForChildActivity(
                    this, groupId);
        }

        // 初始化水印视图，默认隐藏
        watermarkView = new WatermarkView(this);
        // The watermark is added only when the root FrameLayout is found; otherwise it exists but
        // is never attached.
        watermarkView.setVisibility(View.GONE);
        FrameLayout rootView = findViewById(R.id.group_info_root);
        if (rootView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            rootView.addView(watermarkView, lp);
        }

        infoFragment = new CustomGroupInfoFragment();
        infoFragment.setArguments(getIntent().getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.group_manager_base, infoFragment);
        // The fragment reads group_id from these same extras, so it sees the same id this activity
        // uses for protection.
        transaction.commit();

        // 刷新群防录屏设置
        if (groupId != null && !groupId.isEmpty() && watermarkView != null) {
            ScreenshotProtectionManager.getInstance().refreshPrivacySetting(groupId,
                    new PrivacySettingCallback(this));
        }
    }

    @Override
    public final void onDestroy() {
        // 关闭防录屏保护
        if (groupId != null) {
            ScreenshotProtectionManager.getInstance().disableProtection(this);
        }
        // 释放水印视图引用
        watermarkView = null;
        super.onDestroy();
    }
}
