/*
 * Lists ConstraintItem rules received in the "constraints" serializable extra, and always hands
 * the current list back to the caller on back. onCreate copies the incoming items into constraints
 * and builds separate snapshot items holding the same title and selectedOptions. It shows
 * constraints through MultiTypeAdapter (index 3) together with the has_permission flag.
 * updateConfirmButton compares the two lists position by position to enable or dim the confirm
 * button. Without permission, add and confirm are hidden.
 */
package com.meldero.maiyou.workbench.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.core.ConstraintClickListener;
import app.core.ConstraintItem;
import app.core.LayoutIds;
import app.core.MultiTypeAdapter;
import app.core.ViewIds;
import app.core.ActivityContext;

/**
 * 约束规则设置页面
 * <p>
 * 功能说明：
 * 1. 显示所有已添加的约束规则列表
 * 2. 支持添加新的约束规则
 * 3. 支持确认保存
 * </p>
 * <p>
 * 数据结构：
 * - ConstraintItem: 单个约束规则项
 * - 包含：标题(title)、选中的选项(selectedOptions)
 * </p>
 * <p>
 * 权限说明：
 * - 无权限时隐藏添加和确认按钮
 * </p>
 */
public class ConstraintRulesActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    /**
     * 约束列表RecyclerView
     */
    public RecyclerView constraintList;

    /**
     * 添加按钮（仅管理员可见）
     */
    public TextView addBtn;

    /**
     * 确认按钮（仅管理员可见）
     */
    public TextView confirmBtn;

    /**
     * 返回按钮
     */
    public ImageView backBtn;

    /**
     * 列表适配器
     */
    public MultiTypeAdapter constraintAdapter;

    /**
     * 约束规则列表数据
     */
    public final ArrayList<ConstraintItem> constraints = new ArrayList<>();

    /**
     * 原始约束数据（用于比较）
     */
    public final ArrayList<ConstraintItem> originalConstraints = new ArrayList<>();

    /**
     * 是否拥有管理员权限
     */
    public boolean hasPermission = true;

    /**
     * Activity创建时调用
     * <p>
     * 执行流程：
     * 1. 设置状态栏和导航栏颜色
     * 2. 从Intent获取约束数据和权限信息
     * 3. 初始化视图和列表
     * 4. 根据权限控制按钮显示
     * </p>
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏和导航栏颜色
        Window window = getWindow();
        // The translucent status flag is cleared because a translucent status bar ignores
        // setStatusBarColor; light-bar flags are applied only from API 23 on.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.setNavigationBarColor(Color.parseColor("#F5F5F5"));

            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        // 设置约束规则设置页面布局
        setContentView(LayoutIds.activity_constraint_rules);

        // 从Intent获取约束数据和权限信息
        //noinspection unchecked
        ArrayList<ConstraintItem> constraintsFromIntent = (ArrayList<ConstraintItem>) getIntent().getSerializableExtra("constraints");
        // A missing extra leaves both lists empty; equal sizes then keep confirm disabled.
        if (constraintsFromIntent != null) {
            constraints.addAll(constraintsFromIntent);
            // 同时保存原始数据用于比较
            for (ConstraintItem item : constraintsFromIntent) {
                // The snapshot holds its own ConstraintItem objects, so setting a title on an item
                // in constraints does not change the snapshot's title.
                ConstraintItem originalItem = new ConstraintItem();
                originalItem.setTitle(item.getTitle());
                originalItem.setSelectedOptions(item.getSelectedOptions());
                originalConstraints.add(originalItem);
            }
        }
        // Defaults to true when the extra is absent, so a caller must pass false explicitly to get
        // the read-only view.
        hasPermission = getIntent().getBooleanExtra("has_permission", true);

        // 初始化视图
        backBtn = findViewById(ViewIds.back_btn);
        addBtn = findViewById(ViewIds.add_btn);
        confirmBtn = findViewById(ViewIds.confirm_btn);
        constraintList = findViewById(ViewIds.constraint_list);

        // 初始化RecyclerView
        constraintList.setLayoutManager(new LinearLayoutManager(this));
        // The constraints list object itself is passed to the adapter, along with the permission
        // flag and index 3.
        constraintAdapter = new MultiTypeAdapter(this, constraints, hasPermission, 3);
        constraintList.setAdapter(constraintAdapter);

        // 根据权限控制按钮显示
        if (!hasPermission) {
            addBtn.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        }

        // 初始化按钮状态
        updateConfirmButton();

        // 设置返回按钮事件
        backBtn.setOnClickListener(new ConstraintClickListener(this,0));

        // 设置添加按钮事件
        addBtn.setOnClickListener(new ConstraintClickListener(this,1));

        // 设置确认按钮事件
         confirmBtn.setOnClickListener(new ConstraintClickListener(this,2));
    }

    /**
     * 更新确认按钮状态
     * <p>
     * 功能说明：检查当前约束规则列表是否与原始数据不同
     * 逻辑：
     * 1. 比较当前约束列表和原始约束列表
     * 2. 如果不同，说明有修改，启用确认按钮
     * 3. 如果相同，说明没有修改，禁用确认按钮
     * </p>
     */
    public final void updateConfirmButton() {
        // 检查约束列表是否与原始数据不同
        boolean hasChanges = false;

        // A size difference is a change without any item comparison. Example: 2 originals and 3
        // current items enable confirm.
        if (constraints.size() != originalConstraints.size()) {
            hasChanges = true;
        } else {
            for (int i = 0; i < constraints.size(); i++) {
                ConstraintItem currentItem = constraints.get(i);
                ConstraintItem originalItem = originalConstraints.get(i);
                // Items are compared by position, so reordering the same rules counts as a change.
                // TextUtils.equals treats two null titles as equal, and options use their own
                // equals.
                if (!TextUtils.equals(currentItem.getTitle(), originalItem.getTitle()) ||
                        !Objects.equals(currentItem.getSelectedOptions(), originalItem.getSelectedOptions())) {
                    hasChanges = true;
                    break;
                }
            }
        }

        confirmBtn.setEnabled(hasChanges);
        // Alpha 0.5 marks the disabled state visually; 1.0 when there are changes.
        confirmBtn.setAlpha(hasChanges ? 1.0f : 0.5f);
    }

    /**
     * 返回键处理
     * <p>
     * 功能说明：用户按返回键时的处理逻辑
     * 执行流程：
     * 1. 准备返回的Intent
     * 2. 将当前约束列表存入Intent（无论是否修改过，都返回给上一个页面）
     * 3. 设置结果并关闭页面
     * </p>
     */
    @Override
    public final void onBackPressed() {
        // 准备返回的Intent
        Intent resultIntent = new Intent();
        // The current list is returned with RESULT_OK even when nothing changed or the user lacks
        // permission, so the result code never signals "unchanged".
        resultIntent.putExtra("constraints", constraints);
        setResult(RESULT_OK, resultIntent);

        super.onBackPressed();
    }

}
