/*
 * Account deletion page. onCreate binds the views, gives back, send-code, submit and cancel an
 * AccountDeletionClickListener with codes 0 to 3, and fills in the fixed warning text. It then
 * starts two asynchronous loads: user info through the shared userRepository with DeletionCallback
 * code 0, and the deletion status through AccountDeletionRepository with code 1. A loading dialog
 * is shown before the status request. showLoading and dismissLoading share one lazily built
 * dialog, and onDestroy stops the countdown timer and closes that dialog.
 */
package com.meldero.maiyou.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ActivityContext;
import app.core.AccountDeletionClickListener;
import app.core.AccountDeletionRepository;
import app.core.AppContainer;
import app.core.ColorResources;
import app.core.DeletionCallback;
import app.core.DeletionRequest;
import app.core.LayoutIds;
import app.core.SendCodeTimer;
import app.core.ViewIds;

/**
 * 账号注销页面
 */
public class AccountDeletionActivity extends ActivityContext {
    public ImageView backButton;
    public TextView statusText;
    public TextView warningText;
    public TextView phoneHintText;
    public EditText codeInput;
    public EditText reasonInput;
    public Button sendCodeButton;
    public Button submitButton;
    public Button cancelButton;
    public AccountDeletionRepository deletionManager;
    public DeletionRequest verificationHelper;
    public SendCodeTimer countDownTimer;
    public String pendingText = "";
    public ProgressDialog loadingDialog;

    /**
     * The first call builds a non-cancelable dialog; later calls only change the message and show
     * it again, so repeated calls reuse one dialog.
     */
    public final void showLoading(String message) {
        if (this.loadingDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.loadingDialog = progressDialog;
            progressDialog.setCancelable(false);
        }
        this.loadingDialog.setMessage(message);
        this.loadingDialog.show();
    }

    /**
     * Checks for null and for a showing dialog, so it can be called when no dialog was ever built
     * or when it is already closed.
     */
    public final void dismissLoading() {
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_account_deletion);
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(8208);
        // Built before any listener or load that may use it.
        this.deletionManager = new AccountDeletionRepository(this);
        this.backButton = (ImageView) findViewById(ViewIds.back_button);
        this.statusText = (TextView) findViewById(ViewIds.status_text);
        this.warningText = (TextView) findViewById(ViewIds.warning_text);
        this.phoneHintText = (TextView) findViewById(ViewIds.phone_hint_text);
        this.codeInput = (EditText) findViewById(ViewIds.code_input);
        this.reasonInput = (EditText) findViewById(ViewIds.reason_input);
        this.sendCodeButton = (Button) findViewById(ViewIds.send_code_btn);
        this.submitButton = (Button) findViewById(ViewIds.submit_btn);
        this.cancelButton = (Button) findViewById(ViewIds.cancel_btn);
        this.backButton.setOnClickListener(new AccountDeletionClickListener(this, 0));
        this.sendCodeButton.setOnClickListener(new AccountDeletionClickListener(this, 1));
        this.submitButton.setOnClickListener(new AccountDeletionClickListener(this, 2));
        this.cancelButton.setOnClickListener(new AccountDeletionClickListener(this, 3));
        this.warningText.setText("1. 账号注销后，您的所有数据将被永久删除且不可恢复\n2. 提交后会立即使其他已登录客户端下线，并进入15天冷静期\n3. 冷静期内重新登录即可撤销注销申请\n4. 15天后账号将被永久删除且不可恢复");
        AppContainer.getInstance(this).userRepository.fetchUserInfo(new DeletionCallback(this, 0));
        // Shown after the user-info request is sent and before the status request.
        showLoading("加载中...");
        this.deletionManager.loadDeletionStatus(new DeletionCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        // The timer may never have been created; when it was, cancel stops further ticks from
        // running after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Closing the dialog here keeps a showing dialog from outliving its window.
        dismissLoading();
    }
}
