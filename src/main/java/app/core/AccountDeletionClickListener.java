/*
 * Drives the account deletion screen; one listener class serves several of its buttons, and the
 * action code given at construction picks the branch each click runs. Action 1 posts a send-code
 * request, and action 2 checks the entered code and opens a confirmation dialog whose positive
 * button is a DialogClickListener with action 0, which performs the submit. Action 3 opens a
 * revoke confirmation whose positive button is a new instance of this class with action 4, which
 * cancels the pending request. Async results come back through DeletionCallback instances with
 * their own codes, and any other action code logs out.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.profile.AccountDeletionActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

/**
 * 账号注销页面的按钮点击事件
 */
public final class AccountDeletionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 closes the screen, 1 to 4 drive the deletion flow, and any
     * other value logs out.
     */
    public final int action;
    public final AccountDeletionActivity activity;

    public AccountDeletionClickListener(AccountDeletionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // 发送注销验证码
                activity.showLoading("发送中...");
                // Disabling the send button before enqueueing keeps repeated taps from firing more
                // send-code requests while this one is in flight.
                activity.sendCodeButton.setEnabled(false);
                AccountDeletionRepository deletionManager = activity.deletionManager;
                DeletionCallback callback = new DeletionCallback(activity, 2);
                StringBuilder builder = new StringBuilder();
                ServiceBundle apiContext = deletionManager.env;
                // The URL is the env baseUrl with the endpoint path appended, and the body is the
                // empty JSON object.
                HttpRequest apiRequest = HttpUtils.postRequest(
                        HttpUtils.concat(builder, (String) apiContext.baseUrl, "/api/v1/auth/send-deletion-code"),
                        RequestBodies.create("{}", MediaTypes.JSON));
                HttpClient client = (HttpClient) apiContext.client;
                // The call is enqueued asynchronously; ResponseCallback gets a null result class,
                // the label sendDeletionCode and code 0, and forwards to the DeletionCallback
                // built above with code 2.
                HttpUtils.newCall(client, client, apiRequest, false)
                        .enqueue(new ResponseCallback(deletionManager, callback, null, "sendDeletionCode", 0));
                return;
            }
            case 2: {
                // Both inputs are trimmed, so a code of only spaces counts as empty and is
                // rejected below.
                String code = activity.codeInput.getText().toString().trim();
                String reason = activity.reasonInput.getText().toString().trim();
                // Only the code is required; an empty reason is passed on as an empty string.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("请输入验证码");
                } else {
                    // Nothing is sent yet: submission happens only when the positive button fires,
                    // using the code and reason captured at this click.
                    new TUIKitDialog(activity).builder().setCancelable(true).setCancelOutside(true)
                            .setTitle("确认注销账号")
                            .setMessage("提交后会立即使其他已登录客户端下线，并进入15天冷静期，期间重新登录可撤销。\n\n冷静期结束后，账号数据将被永久删除且不可恢复。\n\n确认提交注销申请？")
                            .setDialogWidth(0.75F)
                            .setPositiveButton("确认注销", new DialogClickListener(activity, code, reason, 0))
                            .setNegativeButton("取消", new NegativeButtonListener(2)).show();
                }
                return;
            }
            case 3: {
                new TUIKitDialog(activity).builder().setCancelable(true).setCancelOutside(true)
                        .setTitle("确认撤销注销申请").setDialogWidth(0.75F)
                        .setPositiveButton("确认撤销", new AccountDeletionClickListener(activity, 4))
                        .setNegativeButton("取消", new NegativeButtonListener(1)).show();
                return;
            }
            case 4: {
                DeletionRequest status = activity.verificationHelper;
                if (status != null && status.isPending()) {
                    activity.showLoading("撤销中...");
                    // The null check makes cancelDeletion receive an empty string rather than the
                    // text "null" that String.valueOf would give for a null id.
                    String requestId = activity.verificationHelper.getRequestId() != null
                            ? String.valueOf(activity.verificationHelper.getRequestId()) : "";
                    activity.deletionManager.cancelDeletion(requestId, new DeletionCallback(activity, 4));
                } else {
                    ToastUtil.toastShortMessage("没有待处理的注销申请");
                }
                return;
            }
            default: {
                // Push is unregistered only when the static instance has been set; logout runs
                // either way and reports to LogoutCallback with code 2.
                DemoInitializer demoInitializer = DemoInitializer.instance;
                if (demoInitializer != null) {
                    demoInitializer.unregisterPush();
                }
                TUILogin.logout(new LogoutCallback(activity, 2));
                return;
            }
        }
    }
}
