/*
 * Lets the user fill in a group name, an activation code and an avatar, then create a group
 * through the workbench backend. The listener and result-callback objects are each built with this
 * activity and an integer that picks their behaviour. createGroup shows a spinner dialog and posts
 * the request as JSON asynchronously. It hands the response to an ApiCallback that wraps a
 * CallbackDispatcher bound to this activity. openChatAndFinish opens the new group's chat through
 * TUICore and closes the page. The single progress dialog is created lazily, reused across calls,
 * and dismissed in onDestroy.
 */
package com.meldero.maiyou.workbench;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUICore;

import app.core.ActivityContext;
import app.core.ApiCallback;
import app.core.AppContainer;
import app.core.CallbackDispatcher;
import app.core.ColorResources;
import app.core.CreateGroupRequest;
import app.core.CreateGroupResultCallback;
import app.core.DrawableResources;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.Logger2;
import app.core.MediaTypes;
import app.core.RequestBodies;
import app.core.AvatarPickContract;
import androidx.activity.result.ActivityResultLauncher;
import app.core.ServiceBundle;
import app.core.ViewIds;
import app.core.WorkbenchApi;
import app.core.WorkbenchGroupClickListener;

public class CreateWorkbenchGroupActivity extends ActivityContext {

    public static final int NONE = 0;

    private static final String TAG = "CreateWorkbenchGroup";

    public ImageView backButton;
    public FrameLayout avatarContainer;
    public ImageView avatarImage;
    public TextView avatarPlaceholder;
    public EditText groupNameInput;
    public EditText activationCodeInput;
    public Button createButton;
    public ProgressDialog progressDialog;

    public Uri avatarUri;
    public String avatarUrl;
    public ActivityResultLauncher imagePickerLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置沉浸式状态栏
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        // Asks for dark status-bar icons so they stay visible over the light page background set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 0x00000010);

        setContentView(LayoutIds.activity_create_workbench_group);

        // 注册选择结果回调
        imagePickerLauncher = registerForActivityResult(new AvatarPickContract(0), new CreateGroupResultCallback(this, 0));

        // initViews has to run before setupListeners, because the listeners are attached to the
        // fields it fills. In the other order, setOnClickListener would hit null views.
        initViews();
        setupListeners();
    }

    private void initViews()
    {
        backButton = findViewById(ViewIds.back_btn);
        avatarContainer = findViewById(ViewIds.avatar_container);
        avatarImage = findViewById(ViewIds.avatar_image);
        avatarPlaceholder = findViewById(ViewIds.avatar_placeholder);
        groupNameInput = findViewById(ViewIds.group_name_input);
        activationCodeInput = findViewById(ViewIds.activation_code_input);
        createButton = findViewById(ViewIds.create_btn);
    }

    private void setupListeners()
    {
        // 返回按钮
        backButton.setOnClickListener(new WorkbenchGroupClickListener(this, 0));

        // 头像选择
        avatarContainer.setOnClickListener(new WorkbenchGroupClickListener(this, 1));

        // 创建按钮
        createButton.setOnClickListener(new WorkbenchGroupClickListener(this, 2));
    }

    /**
     * Static and given the activity explicitly so that callback objects holding the activity can
     * call it. The page is finished on success and on failure, so it never stays open after this
     * call.
     */
    public static void openChatAndFinish(CreateWorkbenchGroupActivity activity, String groupId)
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putString("chatId", groupId);
            // The bundle keys chatId, chatType and groupType are read by the TUI group chat page
            // on the other side.
            bundle.putInt("chatType", 2); // 2 表示群聊
            bundle.putString("groupType", "Public");

            // 使用 TUICore 启动群聊界面
            TUICore.startActivity("TUIGroupChatActivity", bundle);

            // 关闭当前页面
            activity.finish();
        } catch (Exception e)
        {
            // A failed launch is logged and shown as a toast, and the page still closes.
            Logger2.e(TAG, "打开聊天界面失败: " + e.getMessage());
            Toast.makeText(activity, "打开聊天界面失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * No input checks happen here, so callers pass the values as they are. Nothing in this method
     * hides the spinner; only dismissProgressDialog and onDestroy do.
     */
    public final void createGroup(String groupName, String activationCode, String groupAvatarUrl)
    {
        // 显示加载对话框
        showProgress("正在创建扣排群...");

        // 创建群
        CreateGroupRequest request = new CreateGroupRequest(groupName, activationCode, groupAvatarUrl);
        WorkbenchApi workbenchApi = AppContainer.from(this).workbenchApi;
        CallbackDispatcher callback = new CallbackDispatcher(this, 24);
        // The URL is built as the environment's baseUrl followed by the create-group path, in a
        // fresh builder.
        StringBuilder urlBuilder = new StringBuilder();
        ServiceBundle services = workbenchApi.env;
        HttpRequest httpRequest = HttpUtils.postRequest(
                HttpUtils.concat(urlBuilder, (String) services.baseUrl, "/api/v1/workbench/create-group"),
                RequestBodies.create(workbenchApi.gson.toJson(request), MediaTypes.JSON));
        HttpClient httpClient = (HttpClient) services.httpClient;
        // enqueue returns at once, and the reply arrives later on the callback while the spinner
        // is showing.
        HttpUtils.newCall(httpClient, httpClient, httpRequest, false).enqueue(new ApiCallback(workbenchApi, callback, 5));
    }

    /**
     * The dialog is built once and reused. The tint is applied after show() because the dialog's
     * progress view only exists after its first show. On the first call the dialog is created,
     * shown and tinted, so the second block is skipped. On a later call after a dismiss, the first
     * block is skipped, and the second block updates the message, shows the dialog again and
     * re-tints it.
     */
    public final void showProgress(String message)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot hide the spinner while a request is pending.
            progressDialog.setCancelable(false);

            // 设置圆角背景
            if (progressDialog.getWindow() != null)
            {
                progressDialog.getWindow().setBackgroundDrawableResource(DrawableResources.dialog_rounded_bg);
            }

            try
            {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                // 获取进度条并设置颜色
                android.widget.ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
                if (progressBar != null)
                {
                    progressBar.getIndeterminateDrawable().setColorFilter(
                            getResources().getColor(ColorResources.btn_blue_standard_color),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e)
            {
                // 如果设置失败，使用系统默认样式
                Logger2.e(TAG, "设置进度条颜色失败: " + e.getMessage());
            }
        }
        // The message is updated on every call, even when the dialog is already showing.
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
        {
            progressDialog.show();

            // 设置进度条颜色
            try
            {
                android.widget.ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
                if (progressBar != null)
                {
                    progressBar.getIndeterminateDrawable().setColorFilter(
                            getResources().getColor(ColorResources.btn_blue_standard_color),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e)
            {
                Logger2.e(TAG, "设置进度条颜色失败: " + e.getMessage());
            }
        }
    }

    public final void dismissProgressDialog()
    {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving its activity's window, which Android
        // reports as a leaked window.
        dismissProgressDialog();
    }
}
