/*
 * One click handler for the login screen's controls, with action selecting the behaviour. Action 0
 * requests an SMS code, 1 submits the code login, 2 goes back from code entry to phone entry, 3
 * and 4 enforce the agreement checkbox, 5 sends the code through the activity, 6 opens the terms
 * page and any other value the privacy page. It reads and resets the activity's countdown,
 * throttle and input fields directly, so those fields must stay in step with the activity's own
 * logic.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldero.maiyou.login.LoginActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity activity = this.activity;
        switch (action) {
            case 0:
                // While a countdown runs the click does nothing, not even a toast.
                if (!activity.isCountingDown) {
                    long currentTime = System.currentTimeMillis();
                    // Throttle repeated code requests
                    if (currentTime - activity.lastSendTime < 3000) {
                        ToastUtil.toastShortMessage(activity.getString(StringIds.please_wait));
                    } else {
                        // Stamped before the request is made, so even a send that fails blocks
                        // retries for 3 seconds.
                        activity.lastSendTime = currentTime;
                        for (EditText codeInput : activity.codeInputs) {
                            codeInput.setText("");
                        }
                        activity.codeInputs[0].requestFocus();
                        ToastUtil.toastShortMessage(activity.getString(StringIds.sending_code));
                        AppContainer.getInstance(activity).loginService.requestSmsCode(activity.phoneNumber,
                                activity.countryCode, new LoginCallbackHandler(activity, 0));
                    }
                }
                break;
            case 1:
                activity.submitSmsLogin();
                break;
            case 2:
                activity.verificationInputLayout.setVisibility(View.GONE);
                activity.phoneInputLayout.setVisibility(View.VISIBLE);
                TaskRunnable2 countdownRunnable = activity.countdownRunnable;
                // Cancels the pending countdown tick so it cannot fire after returning to phone
                // entry.
                if (countdownRunnable != null) {
                    activity.handler.removeCallbacks(countdownRunnable);
                    activity.countdownRunnable = null;
                }
                activity.isCountingDown = false;
                activity.countdownSeconds = 60;
                for (EditText input : activity.codeInputs) {
                    input.setText("");
                }
                // The get-code button follows whether a phone number is entered, and completion is
                // disabled because the code fields were just cleared.
                activity.getCodeButton.setEnabled(!TextUtils.isEmpty(activity.phoneInput.getText()));
                activity.completeVerificationButton.setEnabled(false);
                break;
            case 3:
                CheckBox agreementCheck = activity.agreementCheckBox;
                if (!agreementCheck.isChecked()) {
                    activity.showAgreementDialog(false, false);
                }
                break;
            case 4:
                if (!activity.suppressCheckListener) {
                    CheckBox agreementCheck2 = activity.agreementCheckBox;
                    if (agreementCheck2.isChecked()) {
                        // The flag is raised only around the programmatic setChecked(false), so
                        // code that checks it, including the guard in case 4, can tell this change
                        // from a user tap.
                        activity.suppressCheckListener = true;
                        agreementCheck2.setChecked(false);
                        activity.suppressCheckListener = false;
                        activity.showAgreementDialog(false, false);
                    }
                }
                break;
            case 5:
                activity.sendVerificationCode();
                break;
            case 6:
                activity.openWebUrl("https://company.example/terms.html");
                break;
            default:
                activity.openWebUrl("https://company.example/privacy.html");
                break;
        }
    }
}
