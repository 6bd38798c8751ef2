/*
 * Drives a phone-number and SMS-code sign-in screen. initViews, called from onCreate, binds the
 * views and wires listener objects that call back into this activity. sendVerificationCode
 * validates the number and asks the auth API for a code. submitSmsLogin joins the six code boxes
 * and posts them as JSON to the sms-login endpoint. Both actions first require the agreement
 * checkbox to be ticked and both consent records to exist; otherwise showAgreementDialog opens a
 * non-cancelable prompt whose flags record which action was blocked. Local broadcast receivers for
 * language and theme changes are registered in onCreate and released in onDestroy, together with
 * the countdown and the dialog.
 */
package com.meldero.maiyou.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.util.HashMap;

import app.core.AgreementSpanListener;
import app.core.ApiCallback2;
import app.core.AppContainer;
import app.core.ServiceBundle;
import app.core.AuthParams;
import app.core.BackspaceFocusListener;
import app.core.BaseSdkManager;
import app.core.ChangeReceiver;
import app.core.CodeTextWatcher;
import app.core.DialogButtonListener;
import app.core.DialogCancelAction;
import app.core.DialogThemes;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.LayoutIds;
import app.core.LocalBroadcastHub;
import app.core.LoginCallbackHandler;
import app.core.LoginClickListener;
import app.core.LoginDialogDismissListener;
import app.core.Logger2;
import app.core.MediaTypes;
import app.core.PhoneTextWatcher;
import app.core.PolicyConsentManager;
import app.core.ConsentRecord;
import app.core.RequestBodies;
import app.core.AuthApi;
import app.core.SmsLoginRequest;
import app.core.StringIds;
import app.core.TaskRunnable2;
import app.core.Utils;
import app.core.ViewIds;

public class LoginActivity extends BaseLightActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Six single-character boxes, one per code digit, bound in initViews; their array order is the
     * order the code is joined in submitSmsLogin.
     */
    public final EditText[] codeInputs = new EditText[6];
    public TextView completeVerificationButton;
    public TextView privacyPolicyText;

    /**
     * Bound to the main looper so posted runnables such as the countdown run on the UI thread;
     * onDestroy removes the countdown from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AlertDialog agreementDialog;
    public static final int NO_FLAG = 0;
    public ImageView logoView;

    public LinearLayout phoneInputLayout;
    public LinearLayout countryCodeSelector;
    public TextView countryCodeText;
    public TextView modifyPhoneButton;
    public CheckBox agreementCheckBox;   // 用户协议勾选框

    public TextView getCodeButton;
    public LinearLayout verificationInputLayout;
    public TextView userAgreementText;

    public TextView verificationSentHint;
    public TextView resendHint;
    public EditText phoneInput;
    public PolicyConsentManager agreementManager;
    public TaskRunnable2 countdownRunnable;
    /**
     * Flags of the agreement dialog currently showing, as last passed to showAgreementDialog; a
     * repeat request with equal flags leaves that dialog open instead of rebuilding it.
     */
    public boolean dialogPendingLogin = false;
    public boolean dialogPendingAction = true;
    /**
     * Raised only around the programmatic setChecked(false) in initViews, marking that change as
     * not coming from the user.
     */
    public boolean suppressCheckListener = false;
    public String phoneNumber = "";
    /**
     * Default dialing prefix; replaced by the text of countryCodeText each time a code send passes
     * validation.
     */
    public String countryCode = "+86";
    public int countdownSeconds = 60;
    /**
     * Epoch milliseconds of the last code send that passed validation; the initial 0 lets the
     * first send through the 3-second guard.
     */
    public long lastSendTime = 0;
    public boolean isCountingDown = false;

    public final HashMap extras = new HashMap<>();
    public ChangeReceiver themeChangedReceiver;

    public ChangeReceiver languageChangedReceiver;

    /**
     * Disables the exit animation for every finish, including the one triggered from onKeyDown.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Enables the complete-verification button only when all six boxes hold text. The loop stops
     * at the first empty box, so boxes 1 to 5 filled with box 6 empty leaves the button disabled.
     */
    public final void updateVerifyButtonState() {
        boolean allFilled = true;
        for (EditText input : codeInputs) {
            if (TextUtils.isEmpty(input.getText())) {
                allFilled = false;
                break;
            }
        }
        completeVerificationButton.setEnabled(allFilled);
    }

    /**
     * Ticking the box alone is not enough to log in: both the privacy-policy and terms-of-service
     * records must also exist. When either is missing, the dialog opens with pendingLogin true,
     * marking login as the blocked action.
     */
    public final void submitSmsLogin() {
        boolean accepted = false;
        if (agreementCheckBox.isChecked()) {
            ConsentRecord privacyPolicyAgreement = agreementManager.getConsentRecord("PRIVACY_POLICY");
            ConsentRecord userAgreement = agreementManager.getConsentRecord("TERMS_OF_SERVICE");
            if (privacyPolicyAgreement != null && userAgreement != null) {
                accepted = true;
            }
        }
        if (!accepted) {
            showAgreementDialog(true, true);
            return;
        }

        // Joins the boxes in index order, and only a total length of exactly six passes. With five
        // filled boxes the string has five characters and the error toast is shown.
        StringBuilder codeBuilder = new StringBuilder();
        for (EditText input : codeInputs) {
            codeBuilder.append(input.getText().toString());
        }
        String code = codeBuilder.toString();
        if (code.length() != 6) {
            ToastUtil.toastShortMessage(getString(StringIds.verification_code_error));
            return;
        }
        // Disabled before the request is queued, so a second tap cannot start another login while
        // the first is in flight.
        completeVerificationButton.setEnabled(false);

        // 调用登录逻辑
        AuthParams authParams = BaseSdkManager.collectAuthParams(this);
        AuthApi smsApi = AppContainer.getInstance(this).api;
        LoginCallbackHandler callback = new LoginCallbackHandler(this, 1);
        // Uses the phone number and country code saved by sendVerificationCode, not the current
        // field contents, so editing the field after sending does not change which number logs in.
        SmsLoginRequest request = new SmsLoginRequest(phoneNumber, countryCode, code, authParams);
        String body = smsApi.gson.toJson(request);
        StringBuilder urlBuilder = new StringBuilder();
        ServiceBundle environment = smsApi.environment;
        // The URL is the environment's base URL with the sms-login path appended, and the body is
        // the request serialized as JSON by the API's Gson instance.
        HttpRequest httpRequest = HttpUtils.buildPost(
                HttpUtils.joinUrl(urlBuilder, (String) environment.baseUrl, "/api/v1/auth/sms-login"),
                RequestBodies.create(body, MediaTypes.JSON));
        HttpClient client = (HttpClient) environment.client;
        // enqueue runs the call asynchronously; the outcome reaches LoginCallbackHandler through
        // ApiCallback2, and both are built with selector 1.
        HttpUtils.newCall(client, client, httpRequest, false).enqueue(new ApiCallback2(smsApi, callback, 1));
    }

    /**
     * Binds every view and listener; called once from onCreate, after the broadcast receivers are
     * registered.
     */
    public final void initViews() {
        setContentView(LayoutIds.login_for_dev_activity);
        // Copies the configuration's layout direction onto the content root so right-to-left
        // locales mirror the form.
        int appDirection = getResources().getConfiguration().getLayoutDirection();
        findViewById(android.R.id.content).setLayoutDirection(appDirection);

        logoView = findViewById(ViewIds.logo);

        View decorView = getWindow().getDecorView();
        // Lets content draw under the status bar, which is then made transparent, while the
        // navigation bar stays white.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.WHITE);

        phoneInputLayout = findViewById(ViewIds.phone_input_layout);
        getCodeButton = findViewById(ViewIds.get_code_btn);
        phoneInput = findViewById(ViewIds.phone_number_input);
        countryCodeSelector = findViewById(ViewIds.country_code_selector);
        countryCodeText = findViewById(ViewIds.country_code_text);
        userAgreementText = findViewById(ViewIds.user_agreement_text);
        privacyPolicyText = findViewById(ViewIds.privacy_policy_text);
        agreementCheckBox = findViewById(ViewIds.agreement_checkbox);

        verificationInputLayout = findViewById(ViewIds.verification_input_layout);

        verificationSentHint = findViewById(ViewIds.verification_sent_hint);
        this.codeInputs[0] = findViewById(ViewIds.code_input_1);
        this.codeInputs[1] = findViewById(ViewIds.code_input_2);
        this.codeInputs[2] = findViewById(ViewIds.code_input_3);
        this.codeInputs[3] = findViewById(ViewIds.code_input_4);
        this.codeInputs[4] = findViewById(ViewIds.code_input_5);
        this.codeInputs[5] = findViewById(ViewIds.code_input_6);
        resendHint = findViewById(ViewIds.resend_hint);
        completeVerificationButton = findViewById(ViewIds.complete_verification_btn);
        modifyPhoneButton = findViewById(ViewIds.modify_phone_btn);

        // 设置手机号输入框类型和过滤器
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // Eleven characters matches the eleven-digit pattern that sendVerificationCode checks.
        phoneInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });

        // 设置点击监听
        countryCodeSelector.setOnClickListener(new DialogCancelAction(0));
        getCodeButton.setOnClickListener(new LoginClickListener(this, 5));

        // 设置手机号输入监听
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this, 5));

        // 设置协议点击事件
        userAgreementText.setOnClickListener(new LoginClickListener(this, 6));
        privacyPolicyText.setOnClickListener(new LoginClickListener(this, 7));

        // --- 验证码 EditText 监听 ---
        for (int i = 0; i < this.codeInputs.length; i++) {
            this.codeInputs[i].addTextChangedListener(new CodeTextWatcher(this, i));
            this.codeInputs[i].setOnKeyListener(new BackspaceFocusListener(this, i));
        }

        // 设置验证倒计时/重发事件
        resendHint.setOnClickListener(new LoginClickListener(this, 0));

        // 设置完成验证事件
        completeVerificationButton.setOnClickListener(new LoginClickListener(this, 1));

        // 设置修改手机号事件
        modifyPhoneButton.setOnClickListener(new LoginClickListener(this, 2));

        // The checkbox is reset to unchecked on every creation, so the first send or login goes to
        // the agreement dialog until the user ticks it. The suppress flag wraps only this reset.
        agreementManager = PolicyConsentManager.getInstance(this);
        suppressCheckListener = true;
        agreementCheckBox.setChecked(false);
        suppressCheckListener = false;
        // findViewById may return null here; the check leaves the checkbox listener below as the
        // only agreement toggle in that case.
        View agreementLayout = findViewById(ViewIds.agreement_layout);
        if (agreementLayout != null) {
            agreementLayout.setOnClickListener(new LoginClickListener(this, 3));
        }

        agreementCheckBox.setOnClickListener(new LoginClickListener(this, 4));
    }

    /**
     * Gates the send on consent and passes pendingLogin false, so the dialog records that sending
     * a code, not login, was blocked.
     */
    public final void sendVerificationCode() {
        boolean accepted = false;
        if (agreementCheckBox.isChecked()) {
            ConsentRecord privacyPolicyAgreement = agreementManager.getConsentRecord("PRIVACY_POLICY");
            ConsentRecord userAgreement = agreementManager.getConsentRecord("TERMS_OF_SERVICE");
            if (privacyPolicyAgreement != null && userAgreement != null) {
                accepted = true;
            }
        }
        if (!accepted) {
            showAgreementDialog(false, true);
            return;
        }

        // Trimmed so surrounding spaces neither fail the pattern nor reach the API.
        String phone = phoneInput.getText().toString().trim();
        // 验证手机号
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShortMessage(getString(StringIds.input_phone));
            return;
        }
        boolean isPhoneInvalid = TextUtils.isEmpty(phone);
        if (!isPhoneInvalid) {
            // Accepts eleven digits that start with 1 and have a second digit from 3 to 9.
            // 13812345678 passes, while 12812345678 and 1381234567 fail.
            isPhoneInvalid = !phone.matches("^1[3-9]\\d{9}$");
        }
        if (isPhoneInvalid) {
            ToastUtil.toastShortMessage("请输入正确的手机号");
            return;
        }

        // 防止快速重复点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSendTime < 3000L) {
            ToastUtil.toastShortMessage(getString(StringIds.please_wait));
            return;
        }
        lastSendTime = currentTime;

        // 保存手机号和国家代码
        phoneNumber = phone;
        String currentCountryCode = countryCodeText.getText().toString();
        countryCode = currentCountryCode;

        // 禁用获取验证码按钮
        getCodeButton.setEnabled(false);

        // 显示发送中提示
        ToastUtil.toastShortMessage(getString(StringIds.sending_code));

        // 调用发送验证码API
        AuthApi smsApi = AppContainer.getInstance(this).api;
        // sendCode gets the trimmed number and the just-saved country code; the result is
        // delivered to LoginCallbackHandler with selector 2.
        smsApi.sendCode(phone, countryCode, new LoginCallbackHandler(this, 2));

    }

    /**
     * pendingLogin and pendingAction are stored and handed to both button listeners with the
     * dialog. A dialog already showing with equal flags is kept, and one with different flags is
     * dismissed and replaced, so at most one agreement dialog is open.
     */
    public final void showAgreementDialog(boolean pendingLogin, boolean pendingAction) {
        if (agreementDialog != null && agreementDialog.isShowing()) {
            if (dialogPendingLogin == pendingLogin && dialogPendingAction == pendingAction) {
                return;
            }
            agreementDialog.dismiss();
        }
        dialogPendingLogin = pendingLogin;
        dialogPendingAction = pendingAction;

        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                DialogThemes.TransparentDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(LayoutIds.dialog_agreement_prompt, null);
        builder.setView(dialogView);

        // Stored before show so later calls to this method and onDestroy can find and dismiss it.
        final AlertDialog dialog = builder.create();
        agreementDialog = dialog;

        // 设置Dialog关闭监听
        dialog.setOnDismissListener(new LoginDialogDismissListener(this, dialog));
        dialog.setCancelable(false); // 防止返回键关闭
        dialog.setCanceledOnTouchOutside(false); // 防止点击外部关闭
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Each of the three link texts becomes a clickable span only if indexOf finds it in the
        // prompt string; when it returns -1 that span is skipped. Example: a six-character
        // user-agreement text starting at index 8 gets a span from 8 to 14, end exclusive.
        TextView contentText = dialogView.findViewById(ViewIds.agreement_prompt_content);
        String content = getString(StringIds.agreement_prompt_content);
        String userAgreement = getString(StringIds.user_agreement);
        String privacyPolicy = getString(StringIds.privacy_policy);
        String thirdPartySdk = getString(StringIds.third_party_sdk_list);
        SpannableString spannable = new SpannableString(content);
        int startUser = content.indexOf(userAgreement);
        if (startUser >= 0) {
            spannable.setSpan(new AgreementSpanListener(this, 0),
                    startUser, startUser + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int startPrivacy = content.indexOf(privacyPolicy);
        if (startPrivacy >= 0) {
            spannable.setSpan(new AgreementSpanListener(this, 1),
                    startPrivacy, startPrivacy + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int startThird = content.indexOf(thirdPartySdk);
        if (startThird < 0) {
            String bracketed = Utils.concatThree("《", thirdPartySdk, "》");
            startThird = content.indexOf(bracketed);
            if (startThird >= 0) {
                thirdPartySdk = bracketed;
            }
        }
        if (startThird >= 0) {
            spannable.setSpan(new AgreementSpanListener(this, 2),
                    startThird, startThird + thirdPartySdk.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentText.setText(spannable);
        // LinkMovementMethod is what lets the click spans receive taps; the transparent highlight
        // hides the tap background.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(android.graphics.Color.TRANSPARENT);

        // Both buttons get the same dialog and flags and differ only in the final selector, 0 here
        // and 1 for the agree button.
        dialogView.findViewById(ViewIds.btn_disagree)
                .setOnClickListener(new DialogButtonListener(this, dialog, pendingAction, pendingLogin, 0));
        dialogView.findViewById(ViewIds.btn_agree)
                .setOnClickListener(new DialogButtonListener(this, dialog, pendingAction, pendingLogin, 1));

        dialog.show();
    }

    /**
     * Creates the receivers with selectors 0 and 1 and registers them with the local hub for the
     * language and theme action strings before the views are built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageChangedReceiver = new ChangeReceiver(this, 0);
        themeChangedReceiver = new ChangeReceiver(this, 1);

        IntentFilter languageFilter = new IntentFilter();
        IntentFilter themeFilter = new IntentFilter();
        languageFilter.addAction("demoLanguageChangedAction");
        themeFilter.addAction("demoThemeChangedAction");
        LocalBroadcastHub.getInstance(this).register(languageChangedReceiver, languageFilter);
        LocalBroadcastHub.getInstance(this).register(themeChangedReceiver, themeFilter);
        initViews();
    }

    /**
     * Removing the countdown runnable stops it firing after destruction. Receivers are nulled
     * after unregistering, so a repeated call skips them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 清理倒计时Runnable
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        isCountingDown = false;
        countdownSeconds = 60;

        if (themeChangedReceiver != null) {
            LocalBroadcastHub.getInstance(this).unregister(themeChangedReceiver);
            themeChangedReceiver = null;
        }
        if (languageChangedReceiver != null) {
            LocalBroadcastHub.getInstance(this).unregister(languageChangedReceiver);
            languageChangedReceiver = null;
        }

        if (agreementDialog != null) {
            // Any exception from dismiss during teardown is swallowed so the reference is still
            // cleared.
            try {
                agreementDialog.dismiss();
            } catch (Exception _e) {
            }
            agreementDialog = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the platform back key; after finishing, the event is still passed to the
        // superclass.
        switch(keyCode) {
            case 4:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null or empty URLs are ignored silently. A missing handler activity and any other launch
     * failure each produce a log line and a toast, so a failed open never throws to the caller.
     */
    public final void openWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.w("LoginActivity", "No activity can handle web intent: ".concat(url));
                ToastUtil.toastShortMessage("当前设备无法打开网页链接");
            } catch (Exception e) {
                Logger2.e("LoginActivity", "openWebUrl failed: " + e.getMessage());
                ToastUtil.toastShortMessage("打开链接失败，请稍后重试");
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
