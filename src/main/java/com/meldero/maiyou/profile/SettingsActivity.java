/*
 * Builds the settings screen: white status bar, page-coloured navigation bar and dark bar icons.
 * It then finds the back button, five menu rows and the logout button, and gives each its own
 * SettingsClickListener built with this activity and an index from 0 to 6. All navigation and
 * logout behaviour sits in that listener, chosen by the index.
 */
package com.meldero.maiyou.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.BaseActivity;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.SettingsClickListener;
import app.core.ViewIds;

/**
 * 设置页Activity
 */
public class SettingsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ImageView backButton;
    public LinearLayout notificationItem;
    public LinearLayout privacyItem;
    public LinearLayout aboutUsItem;
    public LinearLayout accountSecurityItem;
    public LinearLayout chatItem;
    /**
     * Each view field is assigned once in initViews and read only by setupClickListeners.
     */
    public Button logoutBtn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);

        // 设置状态栏白色背景
        getWindow().setStatusBarColor(Color.WHITE);
        // 设置导航栏背景色
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        // 设置状态栏和导航栏图标为深色
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // initViews must run first because setupClickListeners dereferences every view field;
        // reversing them would throw a NullPointerException on the back button.
        initViews();
        setupClickListeners();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // Each ID must exist in activity_settings, or findViewById returns null and the listener
        // setup fails.
        backButton = findViewById(ViewIds.back_button);
        notificationItem = findViewById(ViewIds.notification_item);
        privacyItem = findViewById(ViewIds.privacy_item);
        accountSecurityItem = findViewById(ViewIds.account_security_item);
        chatItem = findViewById(ViewIds.chat_item);
        aboutUsItem = findViewById(ViewIds.about_us_item);
        logoutBtn = findViewById(ViewIds.logout_btn);
    }

    /**
     * 设置点击事件监听器
     */
    private void setupClickListeners() {
        // 返回按钮
        backButton.setOnClickListener(new SettingsClickListener(this, 0));

        // 消息通知
        notificationItem.setOnClickListener(new SettingsClickListener(this, 1));

        // 隐私与安全
        privacyItem.setOnClickListener(new SettingsClickListener(this, 2));

        // 关于我们
        aboutUsItem.setOnClickListener(new SettingsClickListener(this, 3));

        // 账号安全
        accountSecurityItem.setOnClickListener(new SettingsClickListener(this, 4));

        // 聊天
        chatItem.setOnClickListener(new SettingsClickListener(this, 5));

        // 退出登录
        logoutBtn.setOnClickListener(new SettingsClickListener(this, 6));
    }
}
