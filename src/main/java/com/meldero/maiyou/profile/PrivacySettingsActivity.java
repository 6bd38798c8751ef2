/*
 * Sets up a privacy settings screen for the logged-in user's friend-request rule. onCreate styles
 * the window and wires the back button and the friend-request row to PrivacySettingsClickListener,
 * with codes 0 and 1. It fills two parallel lists of rule labels and their values, then asks the
 * IM SDK for the login user's profile, passing the reply to a CallbackDispatcher that holds this
 * activity.
 */
package com.meldero.maiyou.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;

import app.core.ActivityContext;
import app.core.CallbackDispatcher;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.PrivacySettingsClickListener;
import app.core.StringIds;
import app.core.StringUtils2;
import app.core.ViewIds;

public class PrivacySettingsActivity extends ActivityContext {
    public static final int initialFlag = 0;

    public ImageView backButton;
    public LinearLayout friendRequestItem;
    public TextView friendRequestValue;

    /**
     * Parallel with allowTypeValues, so index i in one matches index i in the other. The labels
     * allow-any, deny-any and need-confirm map to values 0, 2 and 1, not 0, 1 and 2.
     */
    public final ArrayList<String> allowTypeLabels = new ArrayList<>();
    public final ArrayList<Integer> allowTypeValues = new ArrayList<>();
    public int friendRequestPolicy = 2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_privacy_settings);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        backButton = findViewById(ViewIds.back_button);
        friendRequestItem = findViewById(ViewIds.friend_request_item);
        friendRequestValue = findViewById(ViewIds.friend_request_value);

        backButton.setOnClickListener(new PrivacySettingsClickListener(this, 0));

        allowTypeLabels.add(getResources().getString(StringIds.allow_type_allow_any));
        allowTypeLabels.add(getResources().getString(StringIds.allow_type_deny_any));
        allowTypeLabels.add(getResources().getString(StringIds.allow_type_need_confirm));
        allowTypeValues.add(0);
        allowTypeValues.add(2);
        allowTypeValues.add(1);

        // The request list holds exactly one entry, the current login user.
        ArrayList<String> users = StringUtils2.singletonList(TUILogin.getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(users, new CallbackDispatcher(this, 17));

        // The row listener is attached last, after both lists are filled and the profile request
        // has been sent.
        friendRequestItem.setOnClickListener(new PrivacySettingsClickListener(this, 1));
    }

}
