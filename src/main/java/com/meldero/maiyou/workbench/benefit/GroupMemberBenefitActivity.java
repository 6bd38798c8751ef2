/*
 * Shows a group's member-benefit status screen for the "DESIGN_VIP" benefit. The group id comes
 * from the "groupId" intent extra, or else from "selected_group_id" in the "workbench_prefs"
 * shared preferences, and the screen closes with a toast when neither gives a value. onCreate
 * binds the status and design-VIP card views and attaches click listeners. onCreate and onResume
 * then both request the group's benefits from workbenchApi and hand the result to a
 * CallbackDispatcher built with this activity and code 27.
 */
package com.meldero.maiyou.workbench.benefit;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.BenefitClickListener;
import app.core.CallbackDispatcher;
import app.core.LayoutIds;
import app.core.ViewIds;

public class GroupMemberBenefitActivity extends ActivityContext {

    public static final int DEFAULT_FLAG = 0;

    public String groupId;
    public View statusCard;
    public TextView statusText;
    public TextView statusTitleText;
    public TextView hintText;
    public View designVipCard;
    public TextView designVipQuotaText;
    public TextView designVipDescText;
    public TextView designVipMetaText;

    public int benefitQuota = 0;
    public int benefitUsed = 0;
    public boolean benefitAvailable = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_member_benefit);

        // 白色状态栏与导航栏，使用深色图标
        getWindow().setStatusBarColor(0xFFFFFFFF);
        getWindow().setNavigationBarColor(0xFFFFFFFF);
        // Light status-bar and navigation-bar flags switch the system icons to dark so they stay
        // visible on the white bars set above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        String intentGroupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(intentGroupId)) {
            // The same "workbench_prefs" file the work bench fragment writes its tab index into,
            // read here under the "selected_group_id" key.
            SharedPreferences prefs = getSharedPreferences("workbench_prefs", MODE_PRIVATE);
            intentGroupId = prefs.getString("selected_group_id", null);
        }
        groupId = intentGroupId;

        // Checks the final value, so a missing extra combined with a missing or empty preference
        // both end here.
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, "请先选择直播间", Toast.LENGTH_SHORT).show();
            // Finishing and returning means no views are bound and no benefit request is sent for
            // a missing group.
            finish();
            return;
        }

        findViewById(ViewIds.group_member_benefit_back).setOnClickListener(new
                BenefitClickListener(this, 0));

        statusCard = findViewById(ViewIds.group_member_benefit_status_card);
        statusText = findViewById(ViewIds.group_member_benefit_status);
        statusTitleText = findViewById(ViewIds.group_member_benefit_status_title);
        hintText = findViewById(ViewIds.group_member_benefit_hint);

        designVipCard = findViewById(ViewIds.group_member_benefit_design_vip_card);
        designVipQuotaText = findViewById(ViewIds.group_member_benefit_design_vip_quota);
        designVipDescText = findViewById(ViewIds.group_member_benefit_design_vip_desc);
        designVipMetaText = findViewById(ViewIds.group_member_benefit_design_vip_meta);

        // The back button and the design-VIP card share the listener type and are told apart by
        // codes 0 and 1.
        designVipCard.setOnClickListener(new BenefitClickListener(this, 1));

        AppContainer.getInstance(this).workbenchApi.getMemberBenefits(groupId, "DESIGN_VIP",
                new CallbackDispatcher(this, 27));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 每次返回页面时刷新权益数据，确保显示最新状态
        if (!TextUtils.isEmpty(groupId)) {
            AppContainer.getInstance(this).workbenchApi.getMemberBenefits(groupId, "DESIGN_VIP",
                    new CallbackDispatcher(this, 27));
        }
    }
}
