/*
 * Result callback for the login screen's three server requests, chosen by kind: 0 resends a
 * verification code, 1 verifies it, and any other value sends the first code. A successful send
 * goes through showCodeSent, which sets countdownSeconds to 60 and posts the countdown; for the
 * first send it also swaps the phone field for the code field. A successful verify stores the
 * returned token, reports device build info to the IM SDK and logs in through TUILogin with the
 * returned user ID and signature. Failures show a toast, log the code and message, and for kinds
 * other than 0 turn a button back on.
 */
package app.core;

import android.view.View;
import android.text.TextUtils;

import com.meldero.maiyou.login.LoginActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallbackHandler implements ApiCallback3 {

    public final int kind;

    public final LoginActivity activity;

    public LoginCallbackHandler(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    public final void showCodeSent() {
        int kind = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0:
                // Kind 0 only restarts the countdown and shows the toast; both input layouts stay
                // as they are.
                loginActivity.isCountingDown = true;
                loginActivity.countdownSeconds = 60;
                loginActivity.countdownRunnable = new TaskRunnable2(loginActivity, 17);
                loginActivity.handler.post(loginActivity.countdownRunnable);
                ToastUtil.toastShortMessage(loginActivity.getString(StringIds.send_verify_code));
                return;
            default:
                loginActivity.phoneInputLayout.setVisibility(View.GONE);
                loginActivity.verificationInputLayout.setVisibility(View.VISIBLE);
                // Mask the middle digits of the phone number for display.
                String phone = loginActivity.phoneNumber;
                if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
                    int length = phone.length();
                    if (length <= 7) {
                        // Worked cases: "12345678901" shows as "123****8901", "1234567" keeps only
                        // "123****", and anything shorter than four characters is shown as given.
                        phone = phone.substring(0, 3) + "****";
                    } else {
                        phone = phone.substring(0, 3) + "****" + phone.substring(length - 4);
                    }
                }
                loginActivity.verificationSentHint.setText(loginActivity.getString(StringIds.verification_code_sent, new Object[]{loginActivity.countryCode + " " + phone}));
                loginActivity.codeInputs[0].requestFocus();
                loginActivity.isCountingDown = true;
                loginActivity.countdownSeconds = 60;
                // Each call stores a new countdownRunnable in the activity and posts it,
                // overwriting the previous reference.
                loginActivity.countdownRunnable = new TaskRunnable2(loginActivity, 17);
                loginActivity.handler.post(loginActivity.countdownRunnable);
                ToastUtil.toastShortMessage(loginActivity.getString(StringIds.send_verify_code));
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        int kind = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            // Kind 0 leaves both buttons unchanged; kind 1 re-enables the complete button, and any
            // other kind re-enables the get-code button.
            case 0:
                ToastUtil.toastShortMessage(loginActivity.getString(StringIds.send_code_failed) + ": " + str);
                int resendFlag = LoginActivity.NO_FLAG;
                Logger2.e("LoginActivity", "resendVerificationCode failed: code=" + i + ", message=" + str);
                return;
            case 1:
                loginActivity.completeVerificationButton.setEnabled(true);
                ToastUtil.toastShortMessage(loginActivity.getString(StringIds.verification_failed) + ": " + str);
                int verifyFlag = LoginActivity.NO_FLAG;
                Logger2.e("LoginActivity", "verifyCode failed: code=" + i + ", message=" + str);
                return;
            default:
                loginActivity.getCodeButton.setEnabled(true);
                ToastUtil.toastShortMessage(loginActivity.getString(StringIds.send_code_failed) + ": " + str);
                int sendFlag = LoginActivity.NO_FLAG;
                Logger2.e("LoginActivity", "sendVerificationCode failed: code=" + i + ", message=" + str);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.kind) {
            case 0:
                showCodeSent();
                return;
            case 1:
                TokenInfo result = (TokenInfo) response;
                // The token is handed to the network layer before the IM login starts.
                AppContainer.of(this.activity).network.setPolicyLabel(result.getToken());
                DemoInitializer demoInitializer = DemoInitializer.instance;
                int sdkAppId = result.getSdkAppId();
                // The push helper is created on first use and reused by later logins.
                if (demoInitializer.pushHelper == null) {
                    demoInitializer.pushHelper = new PushHelper(demoInitializer.context);
                }
                PushHelper pushHelper = demoInitializer.pushHelper;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("buildBrand", TUIBuild.getBrand());
                    jSONObject.put("buildManufacturer", TUIBuild.getManufacturer());
                    jSONObject.put("buildModel", TUIBuild.getModel());
                    jSONObject.put("buildVersionRelease", TUIBuild.getVersion());
                    jSONObject.put("buildVersionSDKInt", TUIBuild.getVersionInt());
                    V2TIMManager.getInstance().callExperimentalAPI("setBuildInfo", jSONObject.toString(), new CallbackDispatcher(pushHelper, 11));
                } catch (JSONException ignored) {
                }
                // The sdkAppId is stored globally first and then read back as appId for the login
                // call, so both hold the value from this response.
                DigestUtils.sdkAppId = sdkAppId;
                String userId = result.getUserId();
                String userSig = result.getUserSig();
                int registryState = ImListenerRegistry.DEFAULT_MODE;
                ImListenerRegistry imListenerRegistry = ConstantHolder.empty;
                LoginActivity loginActivity = this.activity;
                int appId = DigestUtils.sdkAppId;
                boolean pendingLaunch = OfflinePushHandler.pendingLaunch;
                TUILoginConfig config = new TUILoginConfig();
                // A fresh TUILoginConfig is used each time. The inner LoginFlowCallback carries
                // this handler, the user ID and the token result to the next step.
                TUILogin.login(loginActivity, appId, userId, userSig, config, new LoginFlowCallback(imListenerRegistry, new LoginFlowCallback(this, userId, result, 0), config, 1));
                return;
            default:
                showCodeSent();
                return;
        }
    }
}
