/*
 * Chat settings page with one enter-to-send switch. The switch starts from AppConfig's stored
 * value, which is pushed to the chat UI config right away. Later toggles go to a
 * CheckChangeListener2 holding the TUIKIT_DEMO_SETTINGS preferences.
 */
package com.meldero.maiyou.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;

import app.core.ActivityContext;
import app.core.AppConfig;
import app.core.CheckChangeListener2;
import app.core.ClickRouter;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * 聊天设置
 */
public class ChatSettingsActivity extends ActivityContext {
    public ImageView backButton;
    public LineControllerView chatEnterSendSwitch;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_chat_settings);
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(8208);
        this.backButton = (ImageView) findViewById(ViewIds.back_button);
        this.chatEnterSendSwitch = (LineControllerView) findViewById(ViewIds.chat_enter_send_switch);
        this.backButton.setOnClickListener(new ClickRouter(this,  3));
        // Opened before the listener is made, since the listener is given this preferences object
        // rather than the activity.
        SharedPreferences sharedPreferences = getSharedPreferences("TUIKIT_DEMO_SETTINGS", 0);
        boolean enterSend = AppConfig.isEnterSendEnabled(this);
        this.chatEnterSendSwitch.setChecked(enterSend);
        // Applying the stored value on open keeps the chat input's enter behaviour in step with
        // the switch even if the switch is never touched.
        TUIChatConfigClassic.setInputEnterSendEnabled(enterSend);
        this.chatEnterSendSwitch.setCheckListener(new CheckChangeListener2(sharedPreferences,  0));
    }
}
