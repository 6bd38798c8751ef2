/*
 * Shows one text value from intent extras, either for editing or read-only. The extras are type
 * (required), title, hint, data and read_only. onCreate fills the input from data, shows the copy
 * button only when the input holds text, and in read-only mode hides save and blocks typing.
 * originalData is the baseline onBackPressed compares against: outside read-only mode, any
 * difference opens a bottom-sheet exit confirmation instead of leaving. Clicks and text changes go
 * to listener objects that get this activity and an index. The extra names type and data are the
 * same ones BiddingHierarchySettingsActivity reads in onActivityResult.
 */
package com.meldero.maiyou.workbench.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import app.core.ActivityContext;
import app.core.BiddingClickListener;
import app.core.BottomSheetDialog;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogConfirmListener;
import app.core.DialogDismissListener2;
import app.core.HierarchyTextWatcher;
import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * 竞价层级/插入层/8号池 详情编辑页
 */
public class BiddingHierarchyDetailActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    public EditText dataInput;
    /**
     * Taken from the "type" extra; a missing or empty value closes the page in onCreate before any
     * view is looked up.
     */
    public String type;
    /**
     * Baseline for unsaved-change detection; onCreate sets it before the type check, so it is
     * never null afterwards and equals in onBackPressed always has a value to compare.
     */
    public String originalData;
    public ImageView backBtn;
    public TextView titleText;
    public Button copyBtn;
    public Button saveBtn;
    /**
     * When true, onBackPressed leaves without comparing text, since the input cannot change.
     */
    public boolean readOnly = false; // 只读模式

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bidding_hierarchy_detail);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        // 获取传递的参数
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        String data = getIntent().getStringExtra("data");
        // A field not set yet comes without data; it compares as empty text.
        originalData = data == null ? "" : data;
        readOnly = getIntent().getBooleanExtra("read_only", false);

        // finish plus return stops onCreate here, so the view fields stay null for this instance.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.toastShortMessage("参数错误");
            finish();
            return;
        }

        // 初始化视图
        backBtn = findViewById(ViewIds.back_btn);
        titleText = findViewById(ViewIds.title_text);
        dataInput = findViewById(ViewIds.hierarchy_data_input);
        copyBtn = findViewById(ViewIds.copy_btn);
        saveBtn = findViewById(ViewIds.save_btn);

        backBtn.setOnClickListener(new BiddingClickListener(this, 0));
        dataInput.addTextChangedListener(new HierarchyTextWatcher(this, 6));
        copyBtn.setOnClickListener(new BiddingClickListener(this, 1));
        saveBtn.setOnClickListener(new BiddingClickListener(this, 2));

        // 设置标题和提示
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            dataInput.setHint(hint);
        }

        // 设置原始数据
        if (!TextUtils.isEmpty(originalData)) {
            dataInput.setText(originalData);
        }

        // 更新复制按钮可见性
        String currentData = dataInput.getText().toString();
        copyBtn.setVisibility(TextUtils.isEmpty(currentData) ? View.GONE : View.VISIBLE);

        // 只读模式：隐藏保存按钮，禁止编辑
        if (readOnly) {
            saveBtn.setVisibility(View.GONE);
            // A null key listener stops typing; making the text selectable afterwards still lets
            // the user select and copy it, and alpha 0.6 dims the field.
            dataInput.setKeyListener(null);
            dataInput.setTextIsSelectable(true);
            dataInput.setAlpha(0.6f);
        }
    }

    @Override
    public final void onBackPressed() {
        // 检查是否有未保存的更改
        if (!readOnly && !dataInput.getText().toString().equals(originalData)) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示退出确认对话框
     */
    public final void showExitConfirmDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        dialog.setContentView(dialogView);

        // The window may be null, so it is checked first; the design_bottom_sheet container is
        // made transparent so only the inflated layout draws its background.
        if(dialog.getWindow() != null){
            View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        TextView titleView = dialogView.findViewById(ViewIds.dialog_title);
        TextView messageView = dialogView.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

        titleView.setText("提示");
        messageView.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");

        cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 14));
        confirmBtn.setOnClickListener(new DialogConfirmListener(this, 18, dialog));

        dialog.show();
    }

}
