/*
 * Shows the message being reported, with the sender's avatar, nickname and ID and the message
 * text, above reason check boxes, a detail field with a character count and a submit button.
 * onCreate makes the system bars transparent and copies the intent extras into public fields. It
 * then runs initViews, setMessageData, setupListeners and setupReportReasons in that order. Views
 * must be looked up before data or listeners touch them, and ReportHelper is created last, inside
 * setupReportReasons. No extra is required: a missing string falls back to a placeholder or leaves
 * the view unchanged.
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
import app.core.ReportHelper;
import app.core.ReportMessageClickListener;
import app.core.ReportTextWatcher;
import app.core.ViewIds;

/**
 * 举报消息页面
 */
public class ReportMessageActivity extends BaseToolbarActivity {
    public static final int w = 0;
    
    // View references
    public ImageView backButton;
    public TextView titleText;
    public ShadeImageView senderAvatarView;
    public TextView senderNicknameText;
    public TextView senderIdText;
    public TextView messageContentText;
    public LinearLayout reasonContainer;
    public EditText detailInput;
    public TextView charCountText;
    public Button submitButton;
    
    // Data
    public String messageId;
    public String senderId;
    public String senderNickname;
    public String senderAvatar;
    public String messageText;
    public String conversationType;
    public String conversationId;
    public String groupId;
    public long msgSeq;
    
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public ReportHelper reportHelper;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report_message);
        
        Window window = getWindow();
        
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        
        // 设置状态栏和导航栏为透明
        window.setStatusBarColor(ContextColors.getColor(this, android.R.color.transparent));
        // Window bar colors take effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which
        // is why that flag is added first. With both bars transparent, the window content shows
        // behind them, so the light-bar flags below are what keep the icons dark and visible.
        window.setNavigationBarColor(ContextColors.getColor(this, android.R.color.transparent));
        
        // 确保状态栏和导航栏图标颜色
        View decor = window.getDecorView();
        // OR-ing onto the current visibility keeps any flags already set on the decor view instead
        // of replacing them.
        int flags = decor.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 浅色背景用深色文字
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 导航栏使用深色图标
        decor.setSystemUiVisibility(flags);
        
        // 获取传入参数
        messageId = getIntent().getStringExtra("messageId");
        senderId = getIntent().getStringExtra("senderId");
        senderNickname = getIntent().getStringExtra("senderNickname");
        senderAvatar = getIntent().getStringExtra("senderAvatar");
        messageText = getIntent().getStringExtra("messageText");
        conversationType = getIntent().getStringExtra("conversationType");
        conversationId = getIntent().getStringExtra("conversationId");
        groupId = getIntent().getStringExtra("groupId");
        // getLongExtra returns the default 0 when the extra is absent, so a msgSeq of 0 cannot be
        // told apart from a missing sequence number.
        msgSeq = getIntent().getLongExtra("msgSeq", 0);
        
        getIntent().getLongExtra("msgTime", 0);
        
        // 初始化视图
        initViews();
        
        // 设置数据
        setMessageData();
        
        // 设置事件监听器
        setupListeners();
        
        // 初始化举报原因选项
        setupReportReasons();
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        // findViewById returns null for an ID the layout lacks, and setMessageData, setupListeners
        // and setupReportReasons all dereference these fields without checks. The layout must
        // therefore define every one of these IDs.
        backButton = findViewById(ViewIds.back_button);
        titleText = findViewById(ViewIds.title_text);
        senderAvatarView = findViewById(ViewIds.sender_avatar);
        senderNicknameText = findViewById(ViewIds.sender_nickname);
        senderIdText = findViewById(ViewIds.sender_id);
        messageContentText = findViewById(ViewIds.message_content);
        reasonContainer = findViewById(ViewIds.reason_container);
        detailInput = findViewById(ViewIds.detail_input);
        charCountText = findViewById(ViewIds.char_count);
        submitButton = findViewById(ViewIds.submit_button);
        
        // 设置标题
        titleText.setText("举报消息");
    }
    
    /**
     * 设置消息数据
     */
    private void setMessageData() {
        // 设置发送者昵称，为空时显示"未知用户"
        if (senderNickname != null && !senderNickname.isEmpty()) {
            // Both null and empty nicknames fall through to the placeholder, so the nickname view
            // is never left with the layout's own text.
            senderNicknameText.setText(senderNickname);
        } else {
            senderNicknameText.setText("未知用户");
        }
        
        // 显示用户ID
        if (senderId != null && !senderId.isEmpty()) {
            // An ID such as "u42" shows as "ID: u42". When the ID is null or empty there is no
            // else branch, so the view keeps whatever text the layout gave it.
            senderIdText.setText("ID: " + senderId);
        }
        
        // 设置头像
        if (senderAvatar != null && !senderAvatar.isEmpty()) {
            // 使用GlideEngine加载用户头像
            GlideEngine.loadUserIcon(senderAvatarView, senderAvatar);
        } else {
            // 设置默认头像
            senderAvatarView.setImageResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.core_default_user_icon_light);
        }
        
        // 设置消息内容
        if (messageText != null && !messageText.isEmpty()) {
            // Any message arriving with null or empty text, whatever its actual type, shows the
            // "[非文本消息]" placeholder instead of a blank area.
            messageContentText.setText(messageText);
        } else {
            messageContentText.setText("[非文本消息]");
        }
    }
    
    /**
     * 设置事件监听器
     */
    private void setupListeners() {
        // 返回按钮点击
        backButton.setOnClickListener(new ReportMessageClickListener(this, 0));
            
        // 输入框文本变化监听
        detailInput.addTextChangedListener(new ReportTextWatcher(this, 3));
            
        // 提交按钮点击
        submitButton.setOnClickListener(new ReportMessageClickListener(this, 1));
    }
    
    /**
     * 设置举报原因选项
     */
    private void setupReportReasons() {
        // 举报原因选项（消息举报）
        String[] reasons = {
            "骚扰辱骂", "色情低俗", "广告骚扰", "诈骗信息", "政治敏感", "暴力恐怖", "侵犯隐私", "其他"
        };
        
        // 设置选中状态下的颜色
        ColorStateList colorStateList = ColorStateList.valueOf(ContextColors.getColor(this, android.R.color.holo_blue_dark));
        
        // The array order fixes both the on-screen order and the indices in checkBoxes; for
        // example, checkBoxes.get(6) is "侵犯隐私". This list has two more reasons than the group
        // report.
        for (String reason : reasons) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(reason);
            checkBox.setTextColor(ContextColors.getColor(this, android.R.color.black));
            checkBox.setTextSize(15);
            checkBox.setPadding(24, 12, 24, 12);
            // 设置选中状态下的颜色
            checkBox.setButtonTintList(colorStateList);
            
            // Each box is kept in checkBoxes as well as added to the container, so the selected
            // reasons can later be read from the list without walking the container's children.
            checkBoxes.add(checkBox);
            reasonContainer.addView(checkBox);
        }
        
        // 初始化ReportHelper
        reportHelper = new ReportHelper(this);
    }

}
