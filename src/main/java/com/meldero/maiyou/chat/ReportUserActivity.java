/*
 * Builds the screen for reporting a user. It shows the user's avatar, nickname and ID from the
 * intent extras above reason check boxes, a detail field with a character count and a submit
 * button. onCreate makes the system bars transparent, copies the extras into public fields, then
 * calls initViews, setUserData, setupListeners and setupReportReasons in that order, so every view
 * exists before it is filled or wired. ReportHelper is created last, at the end of
 * setupReportReasons. None of the extras is required before the screen is built.
 */
package com.meldero.maiyou.chat;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.ArrayList;

import app.core.BaseToolbarActivity;
import app.core.ContextColors;
import app.core.LayoutIds;
import app.core.ReportClickListener;
import app.core.ReportHelper;
import app.core.ReportTextWatcher;
import app.core.ViewIds;

/**
 * 举报用户页面
 */
public class ReportUserActivity extends BaseToolbarActivity {
    public static final int ZERO_CODE = 0;
    
    // View references
    public ImageView backButton;
    public TextView titleText;
    public ShadeImageView userAvatarView;
    public TextView userNicknameText;
    public TextView userIdText;
    public LinearLayout reasonContainer;
    public EditText detailInput;
    public TextView charCountText;
    public Button submitButton;
    
    // Data
    public String userId;
    public String userNickname;
    public String userAvatar;
    
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public ReportHelper reportHelper;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report_user);
        
        Window window = getWindow();
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        
        // 设置状态栏和导航栏为透明
        window.setStatusBarColor(ContextColors.getColor(this, android.R.color.transparent));
        // These bar colors only take effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added
        // just above. Transparent bars let the content show through, which is why the flags below
        // switch the icons to dark.
        window.setNavigationBarColor(ContextColors.getColor(this, android.R.color.transparent));
        
        // 确保状态栏文字颜色为深色（因为背景是浅色）
        View decor = window.getDecorView();
        // Starting from the current visibility and OR-ing in the two light flags keeps any flags
        // already set, rather than overwriting them.
        int flags = decor.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 浅色背景用深色文字
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 导航栏使用深色图标
        decor.setSystemUiVisibility(flags);
        
        // 获取传入参数
        userId = getIntent().getStringExtra("userId");
        // Each string extra is null when the caller did not supply it, and setUserData handles
        // null and "" the same way for each field.
        userNickname = getIntent().getStringExtra("userNickname");
        userAvatar = getIntent().getStringExtra("userAvatar");
        
        // 初始化视图
        initViews();
        
        // 设置数据
        setUserData();
        
        // 设置事件监听器
        setupListeners();
        
        // 初始化举报原因选项
        setupReportReasons();
    }
    
    /**
     * 初始化views
     */
    private void initViews() {
        // Every later step dereferences these fields without a null check, so the layout must
        // contain each ID. The avatar must also be a ShadeImageView, or the assignment fails with
        // a class cast.
        backButton = findViewById(ViewIds.back_button);
        titleText = findViewById(ViewIds.title_text);
        userAvatarView = findViewById(ViewIds.user_avatar);
        userNicknameText = findViewById(ViewIds.user_nickname);
        userIdText = findViewById(ViewIds.user_id);
        reasonContainer = findViewById(ViewIds.reason_container);
        detailInput = findViewById(ViewIds.detail_input);
        charCountText = findViewById(ViewIds.char_count);
        submitButton = findViewById(ViewIds.submit_button);
        
        // 设置标题
        titleText.setText("举报用户");
    }
    
    /**
     * 设置用户数据
     */
    private void setUserData() {
        // 设置用户昵称，为空时显示"未知用户"
        if (userNickname != null && !userNickname.isEmpty()) {
            // Null or empty nicknames both show the "未知用户" placeholder.
            userNicknameText.setText(userNickname);
        } else {
            userNicknameText.setText("未知用户");
        }
        
        // 显示用户ID
        if (userId != null && !userId.isEmpty()) {
            // A userId of "u42" shows as "ID: u42". With no ID, the view keeps its layout text
            // because there is no else branch.
            userIdText.setText("ID: " + userId);
        }
        
        // 设置头像
        if (userAvatar != null && !userAvatar.isEmpty()) {
            // 使用GlideEngine加载用户头像
            GlideEngine.loadUserIcon(userAvatarView, userAvatar);
        } else {
            // 设置默认头像
            userAvatarView.setImageResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.core_default_user_icon_light);
        }
    }
    
    /**
     * 设置事件监听器
     */
    private void setupListeners() {
        // 返回按钮点击
        backButton.setOnClickListener(new ReportClickListener(this, 0));
        
        // 输入框文本变化监听
        detailInput.addTextChangedListener(new ReportTextWatcher(this, 4));
        
        // 提交按钮点击
        submitButton.setOnClickListener(new ReportClickListener(this, 1));
    }
    
    /**
     * 设置举报原因选项
     */
    private void setupReportReasons() {
        // 举报原因选项
        String[] reasons = {
            "骚扰辱骂", "色情低俗", "广告骚扰", "诈骗信息", "政治敏感", "暴力恐怖", "冒充他人", "其他"
        };
        
        // 设置选中状态下的颜色
        ColorStateList colorStateList = ColorStateList.valueOf(ContextColors.getColor(this, android.R.color.holo_blue_dark));
        
        // The reasons are added in array order, so checkBoxes.get(i) matches reasons[i]; for
        // example, index 6 is "冒充他人", which replaces the message report's privacy reason.
        for (String reason : reasons) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(reason);
            checkBox.setTextColor(ContextColors.getColor(this, android.R.color.black));
            checkBox.setTextSize(15);
            checkBox.setPadding(24, 12, 24, 12);
            // 设置选中状态下的颜色
            checkBox.setButtonTintList(colorStateList);
            
            // Each box is kept in checkBoxes as well as added to the container, so the selected
            // reasons can be read from the list later.
            checkBoxes.add(checkBox);
            reasonContainer.addView(checkBox);
        }
        
        // 初始化ReportHelper
        reportHelper = new ReportHelper(this);
    }

}
