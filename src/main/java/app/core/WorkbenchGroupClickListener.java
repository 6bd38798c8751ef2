/*
 * One click listener for the group-creation screen, with the mode set per button. Submission trims
 * both inputs and checks them in order, confirms a logged-in user and at least one valid token,
 * then creates the group directly or hands off to a background thread when an avatar was picked.
 * Each failed check shows a short toast, and login failures also close the screen.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;

// mode 0 closes the screen, 1 picks an avatar image, any other value submits the form
public final class WorkbenchGroupClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateWorkbenchGroupActivity activity;

    public WorkbenchGroupClickListener(CreateWorkbenchGroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Opens the picker limited to image MIME types.
                this.activity.imagePickerLauncher.launch("image/*");
                return;
            default:
                String groupName = this.activity.groupNameInput.getText().toString().trim();
                String activationCode = this.activity.activationCodeInput.getText().toString().trim();
                // The name is checked before the code, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(groupName)) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "请输入直播间名称", 0).show();
                } else if (TextUtils.isEmpty(activationCode)) {
                    Toast.makeText(this.activity, "请输入激活码", 0).show();
                } else {
                    AccountManager accountManager = AccountManager.getInstance();
                    // A null manager or an empty user id counts as not logged in.
                    if (accountManager != null && !TextUtils.isEmpty(accountManager.getUserId())) {
                        TokenManager tokenManager = TokenManager.getInstance(this.activity);
                        // Proceeds if either token is still valid; only both being invalid ends
                        // the screen.
                        if (!tokenManager.isAccessTokenValid() && !tokenManager.isRefreshTokenValid()) {
                            Toast.makeText(this.activity, "登录已过期，请重新登录", 0).show();
                            this.activity.finish();
                            return;
                        }
                        // With an avatar, a progress message shows first and a new thread runs a
                        // TaskDispatcher with the trimmed inputs, off the main thread.
                        if (this.activity.avatarUri != null) {
                            this.activity.showProgress("正在处理图片...");
                            (new Thread(new TaskDispatcher(this.activity, groupName, activationCode, 11))).start();
                        } else {
                            // Without an avatar the group is created at once with a null image
                            // argument.
                            this.activity.createGroup(groupName, activationCode, null);
                        }
                    } else {
                        Toast.makeText(this.activity, "请先登录", 0).show();
                        this.activity.finish();
                    }
                }
                return;
        }
    }
}
