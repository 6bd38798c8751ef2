/*
 * One TUICallback class serves three login flows, chosen by branch, and its three Object fields
 * hold different types in each flow. Branch 0 completes sign-in for a LoginCallbackHandler's
 * activity: on success it saves tokens, uploads agreement consents, starts a deletion-status check
 * and opens MainActivity. Branch 1 wraps an IM login for AccountManager, recording the result code
 * and forwarding it to an optional inner callback. Any other branch follows an IM logout in
 * TokenManager. Whether that logout succeeds or fails, it logs in again, using payload as the user
 * id and extra as the user signature.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.HashMap;

public final class LoginFlowCallback extends TUICallback {
    public final Object contextHolder;
    public final Object payload;
    public final Object extra;
    public final int branch;

    /**
     * Field types must match the branch; a wrong type fails with ClassCastException only when a
     * callback method fires.
     */
    public LoginFlowCallback(Object contextHolder,  Object payload, Object extra, int branch) {
        this.branch = branch;
        this.contextHolder = contextHolder;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onError(final int code, final String desc) {
        int branch = this.branch;
        Object payload = this.payload;
        Object contextHolder = this.contextHolder;
        switch(branch) {
        // Error handling is handed, together with code and desc, to an ErrorTask that runs on the
        // login activity's UI thread.
        case 0:
            ((LoginCallbackHandler)contextHolder).activity.runOnUiThread(new ErrorTask(this, code, desc, 3));
            break;
        case 1:
            // The failing code is stored before the inner callback, which may be null, is told of
            // the error.
            AccountManager.getInstance().setImLoginCode(code);
            TUICallback callback = (TUICallback)payload;
            if (callback != null) {
               callback.onError(code, desc);
            }
            break;
        default:
            // The failed logout is logged, and login is then retried with an ImLoginCallback of
            // kind 1, whereas kind 0 is used after a successful logout.
            Logger2.e("TokenManager", "IM\u56de\u9000logout\u5931\u8d25: code=" + code + ", desc=" + desc);
            Context context = ((TokenManager)contextHolder).appContext;
            int sdkAppId = DigestUtils.sdkAppId;
            String imUserId = (String)payload;
            String imUserSig = (String)this.extra;
            TUILoginConfig loginConfig = new TUILoginConfig();
            
            ImLoginCallback loginCallback = new ImLoginCallback(1);
            TUILogin.login(context, sdkAppId, imUserId, imUserSig, loginConfig, loginCallback);
         }

    }

    @Override
    public final void onSuccess() {
        int branch = this.branch;
        Object contextHolder = this.contextHolder;
        Object extra = this.extra;
        Object payload = this.payload;
        switch(branch) {
        case 0:
            // In branch 0, payload is the IM user id and extra is the TokenInfo.
            final String imUser = (String)payload;
            AccountManager.getInstance().setUserId(imUser);
            AccountManager.getInstance().setImLoggedIn(true);
            final TokenInfo resp = (TokenInfo)extra;
            LoginCallbackHandler handler = (LoginCallbackHandler)contextHolder;
            LoginActivity activity = handler.activity;
            // Tokens are saved before the consent uploads and before the login screen is left.
            TokenManager.getInstance(activity).saveTokens(resp.getAccessToken(), resp.getRefreshToken(), resp.getExpiresIn(), resp.getRefreshExpiresIn(), resp.getImUserId(), resp.getImUserSig(), resp.getMsgSignSecret());
            // Records acceptance of the current agreement versions, falling back to locally stored ones
            String userId = BaseSdkManager.getUserId(activity);
            HashMap versions = activity.extras;
            String privacyVersion = (String)versions.get("PRIVACY_POLICY");
            String defaultVersion = "1.0.0";
            // Example: extras without PRIVACY_POLICY and no stored consent record give 1.0.0; when
            // a stored record exists, its version is used instead.
            if (privacyVersion == null) {
               ConsentRecord record = activity.agreementManager.getConsentRecord("PRIVACY_POLICY");
               if (record != null) {
                  privacyVersion = record.version;
               } else {
                  privacyVersion = "1.0.0";
               }
            }
            String termsVersion = (String)versions.get("TERMS_OF_SERVICE");
            if (termsVersion == null) {
               ConsentRecord record = activity.agreementManager.getConsentRecord("TERMS_OF_SERVICE");
               termsVersion = record != null ? record.version : defaultVersion;
            }
            // Each upload gets its own AgreementRecordCallback carrying the version that was sent,
            // with 0 for the privacy policy and 1 for the terms.
            activity.agreementManager.uploadConsent("PRIVACY_POLICY", privacyVersion, userId, new AgreementRecordCallback(privacyVersion, 0));
            activity.agreementManager.uploadConsent("TERMS_OF_SERVICE", termsVersion, userId, new AgreementRecordCallback(termsVersion, 1));
            activity.getClass();
            AccountDeletionRepository postLoginTask = new AccountDeletionRepository(activity);
            // The deletion-status load starts before the activity finishes, and its result goes to
            // a MultiTask holding both the activity and the repository.
            postLoginTask.loadDeletionStatus(new MultiTask(activity, 17, postLoginTask));
            Intent intent = new Intent(activity, MainActivity.class);
            // For a new user, MainActivity opens with imMainItemSelected set to 3 and a welcome
            // toast is shown.
            if (resp.isNewUser()) {
               intent.putExtra("imMainItemSelected", 3);
               ToastUtil.toastLongMessage(activity.getString(StringIds.welcome_new_user_edit_profile));
            }
            activity.startActivity(intent);
            // Passing 0, 0 turns off the transition animation between the two screens.
            activity.overridePendingTransition(0, 0);
            LoginNotifier.INSTANCE.onLoggedIn();
            // Calling finish after startActivity removes the login screen from the back stack.
            activity.finish();
            break;
        case 1:
            TUILoginConfig tuiLoginConfig = (TUILoginConfig)extra;
            // The stored code is reset to 0 unless the config asks only to initialise local
            // storage; a null config also resets it.
            if (tuiLoginConfig == null || !tuiLoginConfig.isInitLocalStorageOnly()) {
               AccountManager.getInstance().setImLoginCode(0);
            }
            // Counts every successful login through this branch, including local-storage-only
            // ones.
            ImSdkState.initCount++;

            TUICallback callback = (TUICallback)payload;
            if (callback != null) {
               callback.onSuccess();
            }
            break;
        default:
            // After a successful logout, login runs again with the same user id and signature.
            Context context = ((TokenManager)contextHolder).appContext;
            int sdkAppId = DigestUtils.sdkAppId;
            String imUserId = (String)payload;
            String imUserSig = (String)extra;
            TUILoginConfig loginConfig = new TUILoginConfig();
            ImLoginCallback loginCallback = new ImLoginCallback(0);
            TUILogin.login(context, sdkAppId, imUserId, imUserSig, loginConfig, loginCallback);
         }

    }
}
