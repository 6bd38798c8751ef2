/*
 * Lists gift names received as a string list in the "gifts" extra, and returns the current list on
 * back. onCreate copies the extra into both gifts and originalGifts, shows gifts through
 * MultiTypeAdapter (index 4) with the has_permission flag, and hides add and confirm without
 * permission. updateConfirmButton enables confirm only when gifts differs from the snapshot. Back
 * always sets RESULT_OK with the list.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.ActivityContext;
import app.core.GiftClickListener;
import app.core.LayoutIds;
import app.core.MultiTypeAdapter;
import app.core.ViewIds;

public class ReportGiftsActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView giftList;
    public TextView addBtn, confirmBtn;
    public ImageView backBtn;
    public MultiTypeAdapter giftAdapter;
    public final ArrayList<String> gifts = new ArrayList<>();
    public final ArrayList<String> originalGifts = new ArrayList<>();
    public boolean hasPermission = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏和导航栏颜色
        Window window = getWindow();
        // Unlike the constraint page, the translucent status flag is not cleared, and light flags
        // are ORed into the existing visibility. The light navigation flag is added only from API
        // 26.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#F5F5F5"));
            window.setNavigationBarColor(Color.parseColor("#F5F5F5"));

            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        setContentView(LayoutIds.activity_report_gifts);

        ArrayList<String> giftsFromIntent = getIntent().getStringArrayListExtra("gifts");
        // Strings are immutable, so the snapshot keeps the opening names whatever happens later to
        // the gifts list. A missing extra leaves both lists empty.
        if (giftsFromIntent != null) {
            gifts.addAll(giftsFromIntent);
            originalGifts.addAll(giftsFromIntent);
        }
        hasPermission = getIntent().getBooleanExtra("has_permission", true);

        backBtn = findViewById(ViewIds.back_btn);
        addBtn = findViewById(ViewIds.add_btn);
        confirmBtn = findViewById(ViewIds.confirm_btn);
        giftList = findViewById(ViewIds.gift_list);

        giftList.setLayoutManager(new LinearLayoutManager(this));
        // gifts itself is passed to the adapter with index 4.
        giftAdapter = new MultiTypeAdapter(this, gifts, hasPermission, 4);
        giftList.setAdapter(giftAdapter);

        if (!hasPermission) {
            addBtn.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        }

        // 初始化确认按钮状态
        updateConfirmButton();

        backBtn.setOnClickListener(new GiftClickListener(this,0));
        addBtn.setOnClickListener(new GiftClickListener(this,1));
        confirmBtn.setOnClickListener(new GiftClickListener(this,2));
    }

    /**
     * 更新确认按钮状态
     */
    public final void updateConfirmButton() {
        // 检查当前礼物列表是否与原始列表不同
        boolean hasChanges = !gifts.equals(originalGifts);

        confirmBtn.setEnabled(hasChanges);
        confirmBtn.setAlpha(hasChanges ? 1.0f : 0.5f);
    }


    @Override
    public final void onBackPressed() {
        // 准备返回的Intent
        Intent resultIntent = new Intent();
        // Always RESULT_OK with the current list, whether or not anything changed.
        resultIntent.putStringArrayListExtra("gifts", gifts);

        setResult(RESULT_OK, resultIntent);

        super.onBackPressed();
    }
}
