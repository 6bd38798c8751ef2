/*
 * Builds the screen for reporting a group. The group ID and name come from the launching intent;
 * an empty ID closes the screen at once with a toast. Otherwise each fixed reason becomes a tinted
 * check box in the reason container. The check boxes, detail input, submit button and ReportHelper
 * are public fields, so other classes that get this activity, such as the click listeners built
 * here, can reach them. Listener code 0 goes on the back button and code 1 on the submit button.
 */
package com.meldero.maiyou.chat;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import app.core.BaseToolbarActivity;
import app.core.ContextColors;
import app.core.LayoutIds;
import app.core.ReportGroupClickListener;
import app.core.ReportHelper;
import app.core.ViewIds;

/**
 * 群组举报页面
 */
public class ReportGroupActivity extends BaseToolbarActivity {
    public static final int ZERO_CODE = 0;
    
    public String groupId;
    public String groupName;
    
    public LinearLayout reasonContainer;
    public EditText detailInput;
    public Button submitButton;
    
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public ReportHelper reportHelper;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report_group);
        
        // 设置状态栏和导航栏为浅灰色，使用深色图标
        Window window = getWindow();
        window.setStatusBarColor(0xFFF6F6F7); // #F6F6F7浅灰色
        window.setNavigationBarColor(0xFFF6F6F7); // 导航栏也设置为浅灰色
        // Assigning the visibility here replaces every flag on the decor view with the light
        // status bar flag alone, so the block below has to OR onto the current value rather than
        // assign again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0及以上导航栏也使用深色图标
            View decor = window.getDecorView();
            // Reading the current flags first keeps the light status bar flag set just above;
            // assigning the navigation flag alone would clear it. The SDK guard is needed because
            // the light navigation bar flag only exists from API 26.
            int flags = decor.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decor.setSystemUiVisibility(flags);
        }
        
        // 获取传入参数
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both end
        // here. The return stops the rest of setup on the finishing activity, which leaves
        // reportHelper and the views null; groupName is never checked and may be null.
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, "群组ID为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // The action bar is hidden, so back navigation relies on the back_button view in the
        // layout rather than the toolbar's up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        
        findViewById(ViewIds.back_button).setOnClickListener(new ReportGroupClickListener(this, 0));
        
        // 初始化视图
        reasonContainer = findViewById(ViewIds.reason_container);
        detailInput = findViewById(ViewIds.detail_input);
        submitButton = findViewById(ViewIds.submit_button);
        
        // 初始化举报原因复选框
        String[] reasons = {
            "色情低俗", "广告骚扰", "诈骗信息", "政治敏感", "暴力恐怖", "其他"
        };
        
        // 设置选中状态下的颜色
        ColorStateList colorStateList = ColorStateList.valueOf(ContextColors.getColor(this, android.R.color.holo_blue_dark));
        
        // Boxes are added to checkBoxes and to the container in array order, so checkBoxes.get(i)
        // always holds reasons[i]; for example, index 5 is "其他". setTextSize(15) is in scaled
        // pixels, while the padding values are raw pixels.
        for (String reason : reasons) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(reason);
            checkBox.setTextColor(ContextColors.getColor(this, android.R.color.black));
            checkBox.setTextSize(15);
            checkBox.setPadding(24, 12, 24, 12);
            // 设置选中状态下的颜色
            checkBox.setButtonTintList(colorStateList);
            
            checkBoxes.add(checkBox);
            // ReportHelper is created only after this loop and the submit listener are set up, as
            // the last step of onCreate.
            reasonContainer.addView(checkBox);
        }
        
        // 设置提交按钮点击事件
        submitButton.setOnClickListener(new ReportGroupClickListener(this, 1));
        
        // 初始化ReportHelper
        reportHelper = new ReportHelper(this);
    }

}
