/*
 * Hub page for a group's round settings. It reads the selected group id from shared preferences
 * and binds five cards, each with a RoundSettingsClickListener that differs only by index 1 to 5.
 * It then starts a FilterState for the group, which is released in onDestroy. The id is not
 * checked here, so it is passed on as read, possibly null.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.core.ActivityContext;
import app.core.ColorResources;
import app.core.FilterState;
import app.core.LayoutIds;
import app.core.RoundSettingsClickListener;
import app.core.ViewIds;

/**
 * 直播间设置页面
 */
public class RoundSettingsActivity extends ActivityContext {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public String groupId;
    public ImageView backButton;

    public CardView basicSettingsCard;
    public CardView hierarchySettingsCard;
    public CardView otherSettingsCard;
    public CardView statisticsSettingsCard;
    public CardView robotProfileSettingsCard;

    public FilterState settingsPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_round_settings);

        // Both system bars match the page background; the light flags give them dark icons.
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        SharedPreferences prefs = getSharedPreferences("workbench_prefs", MODE_PRIVATE);
        groupId = prefs.getString("selected_group_id", null);

        backButton = findViewById(ViewIds.back_btn);
        basicSettingsCard = findViewById(ViewIds.basic_settings_card);
        hierarchySettingsCard = findViewById(ViewIds.hierarchy_settings_card);
        otherSettingsCard = findViewById(ViewIds.other_settings_card);
        statisticsSettingsCard = findViewById(ViewIds.statistics_settings_card);
        robotProfileSettingsCard = findViewById(ViewIds.robot_profile_settings_card);

        backButton.setOnClickListener(v -> onBackPressed());

        // Card indexes: 1 basic, 2 hierarchy, 3 other, 4 statistics, 5 robot profile; the listener
        // has nothing else to tell the cards apart.
        basicSettingsCard.setOnClickListener(new RoundSettingsClickListener(this, 1));

        hierarchySettingsCard.setOnClickListener(new RoundSettingsClickListener(this, 2));

        otherSettingsCard.setOnClickListener(new RoundSettingsClickListener(this, 3));

        statisticsSettingsCard.setOnClickListener(new RoundSettingsClickListener(this, 4));

        robotProfileSettingsCard.setOnClickListener(new RoundSettingsClickListener(this, 5));

        settingsPresenter = new FilterState(this, groupId);
        settingsPresenter.loadGroupInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This page has no early return before the presenter is created, so the check only matters
        // if onCreate did not complete.
        if (settingsPresenter != null) {
            settingsPresenter.removeWatermark();
        }
    }
}
