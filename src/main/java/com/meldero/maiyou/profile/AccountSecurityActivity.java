/*
 * Account and security page. onCreate binds the back button, phone-binding row, phone number text
 * and deletion row. It wires back and deletion to AccountSecurityClickListener codes 0 and 1, and
 * the phone row to DialogCancelAction code 3. It then shows a non-cancelable loading dialog and
 * requests the user info with a CallbackDispatcher holding this activity. onDestroy closes the
 * dialog if it is still showing.
 */
package com.meldero.maiyou.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AccountSecurityClickListener;
import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.CallbackDispatcher;
import app.core.ColorResources;
import app.core.DialogCancelAction;
import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends ActivityContext {
    public static final int DEFAULT_CODE = 0;

    public ImageView backButton;
    public LinearLayout phoneBindingItem;
    public TextView phoneNumberText;
    public LinearLayout accountDeletionItem;
    public ProgressDialog loadingDialog;

    public final void dismissLoading() {
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_account_security);
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(8208);
        this.backButton = (ImageView) findViewById(ViewIds.back_button);
        this.phoneBindingItem = (LinearLayout) findViewById(ViewIds.phone_binding_item);
        this.phoneNumberText = (TextView) findViewById(ViewIds.phone_number_text);
        this.accountDeletionItem = (LinearLayout) findViewById(ViewIds.account_deletion_item);
        this.backButton.setOnClickListener(new AccountSecurityClickListener(this, 0));
        this.phoneBindingItem.setOnClickListener(new DialogCancelAction(3));
        this.accountDeletionItem.setOnClickListener(new AccountSecurityClickListener(this, 1));
        // The dialog is built once and kept in loadingDialog, the same field dismissLoading
        // checks.
        if (this.loadingDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.loadingDialog = progressDialog;
            progressDialog.setCancelable(false);
        }
        this.loadingDialog.setMessage("加载中...");
        this.loadingDialog.show();
        // The request goes out only after the dialog is showing, so a quick reply never finds it
        // missing.
        AppContainer.getInstance(this).userRepository.fetchUserInfo(new CallbackDispatcher(this, 15));
    }

    @Override
    public final void onDestroy() {
        // Closing here keeps the dialog from outliving the activity when no reply has closed it.
        super.onDestroy();
        dismissLoading();
    }
}
