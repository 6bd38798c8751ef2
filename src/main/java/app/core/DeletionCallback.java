/*
 * Handles the results of the account-deletion requests made by AccountDeletionActivity, and picks
 * its behaviour from the action code given at construction. On success, onSuccess writes into the
 * activity's views and fields. Action 2 and any code outside 0–3 go on to performAction. On error,
 * onError logs the failure, shows a short toast and, for most actions, clears the loading
 * indicator. The activity is shared mutable state, so each instance reads and replaces fields such
 * as countDownTimer, pendingText and verificationHelper.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.profile.AccountDeletionActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

public final class DeletionCallback implements ApiCallback3 {

    /**
     * Selects the branch: 0 loads the phone, 1 loads the deletion status, 2 sends the verification
     * code and 3 submits the request. Any other value takes the default branch, which the error
     * log labels as cancellation.
     */
    public final int action;
    public final AccountDeletionActivity activity;

    /**
     * Holds the success handling for action 2 and the default action, since onSuccess routes only
     * those two here; any other code would fall into the default path.
     */
    public final void performAction() {
        int action = this.action;
        AccountDeletionActivity activity = this.activity;
        switch (action) {
            case 2:
                activity.dismissLoading();
                ToastUtil.toastShortMessage("验证码已发送");

                // 开始倒计时
                if (activity.countDownTimer != null) {
                    // Cancels the running timer before it is replaced, so two countdowns never
                    // drive the same button.
                    activity.countDownTimer.cancel();
                }
                activity.countDownTimer = new SendCodeTimer(activity);
                activity.countDownTimer.start();
                break;
            default:
                activity.dismissLoading();
                ToastUtil.toastShortMessage("注销申请已撤销");

                // Shows the loading indicator again right after dismissing it, because the status
                // reload that follows needs its own indicator.
                activity.showLoading("加载中...");
                // The new action-1 callback rebuilds the screen from fresh status, so the
                // non-pending branch re-enables the inputs and hides the cancel button.
                activity.deletionManager.loadDeletionStatus(
                        new DeletionCallback(activity, 1));
                break;
        }
    }

    /**
     * The activity must be non-null, because every branch dereferences it without a check.
     */
    public DeletionCallback(AccountDeletionActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        int action = this.action;
        AccountDeletionActivity activity = this.activity;
        switch (action) {
            case 0:
                ApiPhoneInfo phoneInfo = (ApiPhoneInfo) result;
                // If the phone info or its display phone is null, the earlier hint text is left as
                // it was.
                if (phoneInfo != null && phoneInfo.getDisplayPhone() != null) {
                    // The display phone is kept in pendingText so other code on the activity can
                    // reuse it.
                    activity.pendingText = phoneInfo.getDisplayPhone();
                    activity.phoneHintText.setText(
                            "验证码将发送至：" + activity.pendingText);
                }
                break;
            case 1:
                DeletionRequest deletionRequest = (DeletionRequest) result;
                activity.dismissLoading();

                // Stored even when null, before the null check below, so a null result clears any
                // previous request.
                activity.verificationHelper = deletionRequest;

                // With a null request the loading indicator is still dismissed, but the views keep
                // their current state.
                if (deletionRequest != null) {
                    if (deletionRequest.isPending()) {
                        String scheduledDate = deletionRequest.getScheduledDeleteTime();
                        // A null or empty time becomes an empty string, so %s never prints "null".
                        // Every "T" is replaced, so "aTb" becomes "a b".
                        String formattedDate2 = !TextUtils.isEmpty(scheduledDate) ?
                                scheduledDate.replace("T", " ") : "";

                        // %d only accepts an integral value from getRemainingDays; any other type
                        // makes String.format throw.
                        activity.statusText.setText(String.format(
                                "您已提交账号注销申请\n" +
                                        "计划删除时间：%s\n" +
                                        "剩余天数：%d天",
                                formattedDate2,
                                deletionRequest.getRemainingDays()
                        ));
                        activity.statusText.setTextColor(
                                activity.getResources().getColor(android.R.color.holo_orange_dark)
                        );

                        // A pending request locks all submission inputs, leaving only the cancel
                        // button active and visible.
                        activity.codeInput.setEnabled(false);
                        activity.reasonInput.setEnabled(false);
                        activity.sendCodeButton.setEnabled(false);
                        activity.submitButton.setEnabled(false);

                        activity.cancelButton.setEnabled(true);
                        activity.cancelButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.statusText.setText("您当前没有待处理的注销申请");
                        activity.statusText.setTextColor(
                                activity.getResources().getColor(android.R.color.darker_gray)
                        );

                        // With no pending request the form is unlocked and the cancel button is
                        // removed from layout.
                        activity.codeInput.setEnabled(true);
                        activity.reasonInput.setEnabled(true);
                        activity.sendCodeButton.setEnabled(true);
                        activity.submitButton.setEnabled(true);
                        activity.cancelButton.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                performAction();
                break;
            case 3:
                DeletionSubmitResult submitResponse = (DeletionSubmitResult) result;
                activity.dismissLoading();

                String dateStr = submitResponse.getScheduledDeleteTime();
                // Uses the same empty-or-replace rule as the status branch, so the scheduled time
                // shows the same way in both places.
                String formattedDate = !TextUtils.isEmpty(dateStr) ?
                        dateStr.replace("T", " ") : "";

                String message = String.format(
                        "账号注销申请已提交\n\n" +
                                "计划删除时间：%s\n" +
                                "冷静期：%d天\n\n" +
                                "冷静期内您将无法登录，" +
                                "但可以撤销注销申请。\n" +
                                "冷静期结束后，账号数据" +
                                "将被永久删除且不可恢复。",
                        formattedDate,
                        submitResponse.getCoolingOffDays()
                );

                TUIKitDialog dialog = new TUIKitDialog(activity);
                // The dialog can't be dismissed by back or by an outside touch, so its positive
                // button is the only way to leave it.
                dialog.builder()
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .setTitle("提交成功")
                        .setMessage(message)
                        .setDialogWidth(0.75f)
                        .setPositiveButton("确定",
                                new AccountDeletionClickListener(activity, 5))
                        .show();
                break;
            default:
                performAction();
                break;
        }
    }

    @Override
    public final void onError(int code, String message) {
        int action = this.action;
        AccountDeletionActivity activity = this.activity;
        switch (action) {
            case 0:
                Logger2.e("AccountDeletionActivity",
                        "loadUserPhone failed: " + code + ", " + message);
                // This branch doesn't call dismissLoading; only the hint text changes.
                activity.phoneHintText.setText("无法获取手机号");
                break;
            case 1:
                activity.dismissLoading();
                Logger2.e("AccountDeletionActivity",
                        "loadDeletionStatus failed: " +
                                code + ", " + message);
                ToastUtil.toastShortMessage("加载状态失败: " + message);
                break;
            case 2:
                activity.dismissLoading();
                // Re-enables the send button so the user can request a code again after the
                // failure.
                activity.sendCodeButton.setEnabled(true);
                Logger2.e("AccountDeletionActivity",
                        "sendVerificationCode failed: " +
                                code + ", " + message);
                ToastUtil.toastShortMessage("发送失败: " + message);
                break;
            case 3:
                activity.dismissLoading();
                Logger2.e("AccountDeletionActivity",
                        "submitDeletionRequest failed: " +
                                code + ", " + message);
                ToastUtil.toastShortMessage("提交失败: " + message);
                break;
            default:
                activity.dismissLoading();
                Logger2.e("AccountDeletionActivity",
                        "cancelDeletionRequest failed: " +
                                code + ", " + message);
                ToastUtil.toastShortMessage("撤销失败: " + message);
                break;
        }
    }
}
