/*
 * Routes callbacks from the IM SDK, network requests, the QR scanner and a Reed-Solomon decoder
 * through one class, where the kind chosen at construction selects a branch in every method and
 * decides what type the target is cast to. Success results enter through onSuccess, failures
 * through onError and scan results through onComplete; list results are passed on from onSuccess
 * to handleResults. Most branches update an activity, fragment or token manager and move screen
 * work onto the UI thread with runOnUiThread, ThreadUtils or a Handler. correctErrors uses a
 * GaloisField target, and size2 reports the length of wrapped byte data.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.chat.ReportGroupActivity;
import com.meldero.maiyou.chat.ReportMessageActivity;
import com.meldero.maiyou.chat.ReportUserActivity;
import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.AccountSecurityActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.profile.PrivacySettingsActivity;
import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.meldero.maiyou.qrcode.QRCodeScanActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Shared callback implementation; {@code kind} selects how the {@code target} is handled.
 */
public final class CallbackDispatcher implements CompletionCallback, ApiCallback3, ResultListener, V2TIMValueCallback, DataListener {
    /**
     * Every callback method switches on this value, and a kind a switch does not list falls to
     * that method's default branch, so each kind must be paired with the target type its branches
     * cast to.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind and is cast on each use, so a mismatched pair fails with a
     * ClassCastException only when the callback fires; the kind 23 branches of onError and
     * handleResults allow it to be null.
     */
    public final Object target;

    /**
     * Nothing is validated here; whether target and kind fit is only tested when a callback casts
     * the target.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackDispatcher() {
        // Kind 3 (the security log upload) needs no target.
        this.kind = 3;
        this.target = null;
    }

    /**
     * Wraps the bytes as a kind 1 dispatcher, whose size2 then returns the byte array length; a
     * null access object is rejected with a NullPointerException before anything is wrapped.
     */
    public static CallbackDispatcher fromBytes(byte[] bytes, ReferenceType access) {
        if (access != null) {
            return new CallbackDispatcher(ByteData.of(bytes), 1);
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    @Override
    public final void onComplete(NamedPair result) {
        switch (this.kind) {
            // Kind 5 pauses the barcode view before beeping, then posts a TaskRunner carrying the
            // result to the session's handler, so the result is handled on that handler's thread
            // and not on the caller's.
            case 5: {
                ((ScanSession) this.target).scanner.getBarcodeView().pause();
                BeepPlayer beepPlayer = ((ScanSession) this.target).beepPlayer;
                // The enabled check and playBeep run under the player's monitor, so they do not
                // interleave with other code that locks the same player.
                synchronized (beepPlayer) {
                    if (beepPlayer.beepEnabled) {
                        beepPlayer.playBeep();
                    }
                }
                ((ScanSession) this.target).handler.post(new TaskRunner(this, 15, result));
                return;
            }
            default: {
                // Every kind other than 5 treats the target as the QR scan activity and passes it
                // only the decoded text of the result's first element.
                QRCodeScanActivity activity = (QRCodeScanActivity) this.target;
                // Results that arrive while one is being handled find isDecoding set and are
                // ignored.
                if (!activity.isDecoding) {
                    activity.isDecoding = true;
                    activity.handleScanResult(result.first.text);
                }
                return;
            }
        }
    }

    /**
     * Reed-Solomon correction of {@code received} in place, using {@code twoS} check symbols.
     */
    public final void correctErrors(int[] received, int twoS) throws CorrectionException {
        // The target must be the Galois field, so only a dispatcher built with a GaloisField
        // target can run this; received is read as polynomial coefficients, and the position
        // formula below treats index 0 as the highest-degree term.
        GaloisField field = (GaloisField) this.target;
        FieldPolynomial poly = new FieldPolynomial(field, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial evaluated at expTable[generatorStart + i], stored
        // in reverse order; with twoS = 4 the first syndrome lands in index 3 and the last in
        // index 0. If all of them are zero, received is left untouched.
        for (int i = 0; i < twoS; i++) {
            int eval = poly.evaluateAt(field.expTable[field.generatorStart + i]);
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        // The Euclidean run starts from x^twoS and the syndrome polynomial, swapped when needed so
        // that remainder holds the polynomial of higher degree.
        FieldPolynomial divisor = new FieldPolynomial(field, syndromeCoefficients);
        FieldPolynomial remainder = field.buildMonomial(twoS, 1);
        if (remainder.coefficients.length - 1 < divisor.coefficients.length - 1) {
            FieldPolynomial temp = remainder;
            remainder = divisor;
            divisor = temp;
        }
        FieldPolynomial tLast = field.zeroPoly;
        FieldPolynomial t = field.onePoly;
        // Extended Euclidean algorithm yields the error locator (t) and evaluator (divisor)
        while ((divisor.coefficients.length - 1) * 2 >= twoS) {
            // The outer loop stops once the divisor's degree falls below twoS / 2, so with twoS =
            // 4 a divisor of degree 1 ends it; a zero divisor before that point means the
            // syndromes cannot be resolved.
            if (divisor.isZero()) {
                throw new CorrectionException("r_{i-1} was zero");
            }
            int[] divisorCoefficients = divisor.coefficients;
            // The inverse of the divisor's leading coefficient scales every quotient term, so each
            // step cancels the remainder's leading term exactly.
            int dltInverse = field.inverse(divisor.getCoefficient(divisorCoefficients.length - 1));
            FieldPolynomial quotient = field.zeroPoly;
            int[] remainderCoefficients;
            // Long division: each pass subtracts the divisor shifted by degreeDiff and scaled, so
            // a remainder of degree 4 over a divisor of degree 2 first uses degreeDiff 2. The pass
            // ends when the remainder's degree drops below the divisor's or the remainder becomes
            // zero.
            while (true) {
                remainderCoefficients = remainder.coefficients;
                if (remainderCoefficients.length - 1 < divisorCoefficients.length - 1 || remainder.isZero()) {
                    break;
                }
                int degreeDiff = remainderCoefficients.length - 1 - (divisorCoefficients.length - 1);
                int scale = field.multiply(remainder.getCoefficient(remainderCoefficients.length - 1), dltInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                remainder = remainder.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale));
            }
            // t follows the recurrence t_new = quotient·t − tLast, with addOrSubtract serving as
            // the subtraction.
            FieldPolynomial newT = quotient.multiply(t).addOrSubtract(tLast);
            // Checks that the division lowered the remainder below the divisor's degree; without
            // that, the swap below would not move the algorithm forward.
            if (remainderCoefficients.length - 1 >= divisorCoefficients.length - 1) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder
                        + ", rLast: " + divisor);
            }
            // The old divisor becomes the next dividend and the new remainder becomes the next
            // divisor, while t and tLast shift in the same way.
            FieldPolynomial temp = remainder;
            remainder = divisor;
            divisor = temp;
            tLast = t;
            t = newT;
        }
        // Both polynomials are scaled by the inverse of t(0) so that sigma(0) = 1; a zero constant
        // term has no inverse, so correction fails.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new CorrectionException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        FieldPolynomial sigma = t.multiplyScalar(inverse);
        FieldPolynomial omega = divisor.multiplyScalar(inverse);
        // The degree of the normalized locator is the number of errors assumed.
        int numErrors = sigma.coefficients.length - 1;
        int[] errorLocations;
        // With a single error the location is read straight from the degree-1 coefficient of
        // sigma, so no root search is needed.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            // Otherwise each nonzero element 1 through size − 1 is tried as a root of sigma, each
            // root i gives the location inverse(i), and the search stops once numErrors roots are
            // found. Finding fewer roots than the degree means the locator is inconsistent.
            errorLocations = new int[numErrors];
            int found = 0;
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new CorrectionException("Error locator degree does not match number of roots");
            }
        }
        int count = errorLocations.length;
        int[] errorMagnitudes = new int[count];
        // Each magnitude is omega evaluated at X_i^-1, divided by the product over j ≠ i of (1 +
        // X_j·X_i^-1).
        for (int i = 0; i < count; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < count; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], xiInverse);
                    // The conditional flips the lowest bit of term, which adds 1 under the XOR
                    // addition this field uses; term 6 becomes 7 and term 7 becomes 6.
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            // When generatorStart is nonzero the magnitude is multiplied once more by X_i^-1; with
            // generatorStart 0 the value from the line above is kept.
            if (field.generatorStart != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log of the location is the error's power of x, counted back from the end of the
            // array: a length of 10 with log 2 gives index 7. A log larger than length − 1 would
            // fall outside the array and is reported as a bad location.
            int position = received.length - 1 - field.logTable[location];
            if (position < 0) {
                throw new CorrectionException("Bad error location");
            }
            // Corrections are applied by XOR one location at a time, so an exception thrown for a
            // later location leaves the earlier positions already changed.
            received[position] ^= errorMagnitudes[i];
        }
    }

    /**
     * Batch completions are ignored for every kind.
     */
    @Override
    public final void onBatchComplete(List list) {
    }

    /**
     * A member map is handed on to a kind 23 target, the ResultCallback7 that asked for it.
     */
    @Override
    public final void onResult(java.util.Map result) {
        ((ResultCallback7) this.target).onResult(result);
    }

    @Override
    public final void onError(int code, String desc) {
        switch (this.kind) {
            case 7: {
                int flag = SplashActivity.defaultValue;
                // Kind 7 logs the failed configuration fetch, shows a short toast and sends the
                // splash screen to login.
                Logger2.e("SplashActivity", "获取应用配置失败: code=" + code + ", message=" + desc);
                ToastUtil.toastShortMessage("获取配置失败: " + desc);
                ((SplashActivity) this.target).navigateToLogin();
                return;
            }
            case 11: {
                int state = PushHelper.state;
                ErrorMessageConverter.convertIMError(code, desc);
                return;
            }
            case 12: {
                int flag = LoginActivity.NO_FLAG;
                // Kind 12 only logs a warning on failure; unlike success, it does not reach
                // onAutoLogoutDone.
                Logger2.w("LoginActivity", "自动撤销注销申请失败: " + code + ", " + desc);
                return;
            }
            case 13: {
                WeakReference reference = MainActivity.currentActivity;
                // Kind 13 logs the converted IM error and leaves the pending conversation map
                // unchanged.
                Logger2.e("MainActivity", ErrorLogger.buildMessage("triggerClearAllUnreadMessage->markConversation error:", code, ", desc:").append(ErrorMessageConverter.convertIMError(code, desc)).toString());
                return;
            }
            case 14: {
                Logger2.e("TokenManager", "Token刷新失败: code=" + code + ", message=" + desc);
                // Kind 14 reports codes 400, 401, 403 and 404 to the token manager as an
                // authentication failure; any other code, such as 500, ends the refresh as a plain
                // failure with authFailed false.
                boolean authFailed = code == 400 || code == 401 || code == 403 || code == 404;
                ((TokenManager) this.target).onRefreshFinished(false, null, desc, authFailed);
                return;
            }
            case 15: {
                // Kind 15 dismisses the loading indicator before putting a failure text in place
                // of the phone number.
                AccountSecurityActivity activity = (AccountSecurityActivity) this.target;
                int flag = AccountSecurityActivity.DEFAULT_CODE;
                activity.dismissLoading();
                Logger2.e("AccountSecurityActivity", "loadUserPhone failed: " + code + ", " + desc);
                activity.phoneNumberText.setText("获取失败");
                return;
            }
            case 16:
                ((NotificationSettingsActivity) this.target).runOnUiThread(new ErrorTask(this, code, desc, 5));
                return;
            case 17: {
                int flag = PrivacySettingsActivity.initialFlag;
                // Kinds 17 and 18 only log the failed user-info request and leave the screen as it
                // was.
                Logger2.e("PrivacySettingsActivity", "getUsersInfo failed, code: " + code + ", desc: " + desc);
                return;
            }
            case 18: {
                int flag = ProfileLayout.initialFlag;
                Logger2.e("ProfileLayout", "getUsersInfo failed, code: " + code + ", desc: " + desc);
                return;
            }
            // Kind 19 ignores errors.
            case 19:
                return;
            case 20: {
                Logger2.e("GroupQRCodeActivity", "Failed to get group info: " + code + ", " + desc);
                // Kind 20 has no group info to show, so it closes the activity after a short
                // toast.
                Activity activity = (GroupQRCodeActivity) this.target;
                Toast.makeText(activity, "获取群信息失败", 0).show();
                activity.finish();
                return;
            }
            // Kind 23 passes the error on to its callback when one is set, then falls through to
            // the empty return of case 22.
            case 23: {
                ResultCallback7 callback = (ResultCallback7) this.target;
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
            case 22:
                return;
            case 24: {
                CreateWorkbenchGroupActivity activity = (CreateWorkbenchGroupActivity) this.target;
                int flag = CreateWorkbenchGroupActivity.NONE;
                // Kind 24 dismisses the progress dialog and shows the description in a long toast.
                activity.dismissProgressDialog();
                Logger2.e("CreateWorkbenchGroup", "创建扣排群失败: code=" + code + ", message=" + desc);
                Toast.makeText(activity, "创建失败: " + desc, 1).show();
                return;
            }
            case 25:
                // Kind 25 posts its UI task only while the fragment is attached to an activity.
                if (((LivestreamWorkbenchFragment) this.target).getActivity() != null) {
                    ((LivestreamWorkbenchFragment) this.target).getActivity().runOnUiThread(new StaticUiTask(3));
                }
                return;
            case 26:
                // Kind 26 shows a toast only while the fragment is added, and replaces a null or
                // blank description with a default text.
                if (((PersonalWorkbenchFragment) this.target).isAdded()) {
                    ToastUtil.toastShortMessage(desc == null || desc.trim().isEmpty() ? "打开麦友设计失败" : desc);
                }
                return;
            case 27: {
                Activity activity = (GroupMemberBenefitActivity) this.target;
                // Kind 27 replaces an empty description with an admin-only message for code 403
                // and a generic failure text otherwise; a 403 also closes the activity, whatever
                // the description.
                if (TextUtils.isEmpty(desc)) {
                    if (code == 403) {
                        desc = "本配置只允许管理员设置";
                    } else {
                        desc = "加载失败";
                    }
                }
                Toast.makeText(activity, desc, 0).show();
                if (code == 403) {
                    activity.finish();
                }
                return;
            }
            default: {
                // The default kind treats the target as a gift names panel and posts a
                // DispatchRunnable3 only when the panel's context is an Activity; otherwise the
                // error is dropped.
                Context context = ((GiftNamesPanel) this.target).context;
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new DispatchRunnable3(this, 6));
                }
                return;
            }
        }
    }

    public final int size2() {
        // Kind 0 reports the size of its ByteString2 target, and every other kind the byte array
        // length of a ByteData target, such as the kind 1 dispatcher that fromBytes builds.
        switch (this.kind) {
            case 0:
                return ((ByteString2) this.target).size();
            default:
                return ((ByteData) this.target).bytes.length;
        }
    }

    public final void onAutoLogoutDone() {
        // Only kind 12 acts: it posts a StaticUiTask to the UI thread of the login activity that
        // owns the MultiTask target; other kinds, including 22, which onSuccess also sends here,
        // return at once.
        switch (this.kind) {
            case 12: {
                int flag = LoginActivity.NO_FLAG;
                ((LoginActivity) ((MultiTask) this.target).owner).runOnUiThread(new StaticUiTask(1));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Kinds 13, 17 to 20, 23, 25 and the default pass the result list on to handleResults, and
        // kinds 12 and 22 go to onAutoLogoutDone.
        switch (this.kind) {
            case 7: {
                // Kind 7 first stores the SDK app ID from the result, then chooses between
                // resuming the stored session and showing login.
                DigestUtils.sdkAppId = ((SdkAppIdHolder) result).getSdkAppId();
                AccountManager accountManager = AccountManager.getInstance();
                SplashActivity activity = (SplashActivity) this.target;
                TokenManager tokenManager = TokenManager.getInstance(activity);
                String txAccount = tokenManager.getTxAccount();
                String userSig = tokenManager.getSecondaryToken();
                // A missing account user ID is filled in from the stored IM account before the
                // login checks run.
                if (accountManager != null && TextUtils.isEmpty(accountManager.getUserId()) && !TextUtils.isEmpty(txAccount)) {
                    accountManager.setUserId(txAccount);
                }
                boolean hasCredentials = !TextUtils.isEmpty(txAccount) && !TextUtils.isEmpty(userSig);
                boolean loggedIn = accountManager != null && accountManager.isLoggedIn().booleanValue();
                boolean accessValid = tokenManager.isAccessTokenValid();
                boolean refreshValid = tokenManager.isRefreshTokenValid();
                int flag = SplashActivity.defaultValue;
                // Logged in with credentials and an expired access token but a valid refresh token
                // leads to a refresh through LoginCallback; a valid access token sets status 9510
                // and logs straight into IM with the stored secondary token. Every other case goes
                // to login.
                if (loggedIn && hasCredentials && (accessValid || refreshValid)) {
                    if (!accessValid && refreshValid) {
                        tokenManager.refreshAccessToken(new LoginCallback(this, accountManager, tokenManager, 0));
                    } else {
                        accountManager.setStatusCode(9510);
                        activity.loginWithUserSig(tokenManager.getTxAccount(), tokenManager.getSecondaryToken(), true);
                    }
                } else {
                    // Stored tokens are cleared only when credentials exist but both tokens have
                    // expired.
                    if (hasCredentials && !accessValid && !refreshValid) {
                        tokenManager.clearTokens();
                    }
                    activity.navigateToLogin();
                }
                return;
            }
            case 11: {
                int state = PushHelper.state;
                return;
            }
            case 12:
                this.onAutoLogoutDone();
                return;
            case 13:
                this.handleResults((List) result);
                return;
            case 14: {
                TokenInfo update = (TokenInfo) result;
                // Kind 14 compares the new userSig with the stored one to decide whether the IM
                // session must get the new signature.
                String currentUserSig = ((TokenManager) this.target).getSecondaryToken();
                String newUserSig = update.getUserSig();
                boolean userSigChanged = newUserSig != null && !newUserSig.isEmpty() && !newUserSig.equals(currentUserSig);
                TokenManager tokenManager = (TokenManager) this.target;
                String storedSecret;
                // The stored secret is read under the manager's monitor, and any exception while
                // reading it yields null instead of failing the refresh.
                synchronized (tokenManager) {
                    try {
                        storedSecret = tokenManager.prefs.getString("msg_sign_secret", null);
                    } catch (Exception e) {
                        storedSecret = null;
                    }
                }
                String newSecret = update.getMsgSignSecret();
                // A null or empty new message-signing secret keeps the stored one.
                String msgSignSecret = newSecret != null && !newSecret.isEmpty() ? newSecret : storedSecret;
                // A null or empty new userSig keeps the current one, and userSigChanged is false
                // for it, so no IM update is posted.
                tokenManager.saveTokens(update.getAccessToken(), update.getRefreshToken(), update.getAccessTokenExpiry(), update.getRefreshTokenExpiry(), update.getUserId(), !TextUtils.isEmpty(newUserSig) ? newUserSig : currentUserSig, msgSignSecret);
                if (userSigChanged) {
                    String userId = update.getUserId();
                    // A changed userSig is posted to the UI thread only when both userId and
                    // userSig are non-empty; otherwise a warning is logged. Either way the refresh
                    // is then reported as successful.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(newUserSig)) {
                        ThreadUtils.runOnUiThread(new TaskDispatcher(tokenManager, userId, newUserSig, 9));
                    } else {
                        Logger2.w("TokenManager", "刷新IM userSig跳过：userId/userSig为空");
                    }
                }
                tokenManager.onRefreshFinished(true, update, null, false);
                return;
            }
            case 15: {
                ApiPhoneInfo phoneInfo = (ApiPhoneInfo) result;
                AccountSecurityActivity activity = (AccountSecurityActivity) this.target;
                int flag = AccountSecurityActivity.DEFAULT_CODE;
                activity.dismissLoading();
                // Kind 15 replaces the phone text only when a display phone is present; otherwise
                // the previous text stays after loading is dismissed.
                if (phoneInfo != null && phoneInfo.getDisplayPhone() != null) {
                    activity.phoneNumberText.setText(phoneInfo.getDisplayPhone());
                }
                return;
            }
            case 16: {
                // Kind 16 passes the receive-option info to the UI thread in a UiTaskRunnable of
                // type 1.
                V2TIMReceiveMessageOptInfo info = (V2TIMReceiveMessageOptInfo) result;
                ((NotificationSettingsActivity) this.target).runOnUiThread(new UiTaskRunnable(this, 1, info));
                return;
            }
            case 17:
                this.handleResults((List) result);
                return;
            case 18:
                this.handleResults((List) result);
                return;
            case 19:
                this.handleResults((List) result);
                return;
            case 20:
                this.handleResults((List) result);
                return;
            case 22:
                this.onAutoLogoutDone();
                return;
            case 23:
                this.handleResults((List) result);
                return;
            case 24: {
                GroupInfo2 groupInfo = (GroupInfo2) result;
                CreateWorkbenchGroupActivity activity = (CreateWorkbenchGroupActivity) this.target;
                int flag = CreateWorkbenchGroupActivity.NONE;
                // Kind 24 dismisses the progress dialog first; a null result or an empty group ID
                // counts as an anomaly and only shows a toast.
                activity.dismissProgressDialog();
                String groupId = null;
                if (groupInfo != null) {
                    groupId = groupInfo.getGroupId();
                }
                if (TextUtils.isEmpty(groupId)) {
                    Logger2.e("CreateWorkbenchGroup", "创建扣排群成功但 groupId 为空");
                    Toast.makeText(activity, "创建成功但群信息异常，请稍后重试", 1).show();
                } else {
                    Toast.makeText(activity, "直播间创建成功！", 1).show();
                    // The soft keyboard is hidden when a view has focus, then the follow-up task
                    // carrying the group ID runs 500 ms later on a Handler bound to the current
                    // thread's looper.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    }
                    (new Handler()).postDelayed(new UiTaskRunnable(this, 7, groupId), 500L);
                }
                return;
            }
            case 25:
                this.handleResults((List) result);
                return;
            case 26: {
                OfficialAccountResult account = (OfficialAccountResult) result;
                // Kind 26 acts only while the fragment is added: a non-blank account ID is trimmed
                // and opens a chat, while a missing one shows the result's message or a default
                // text.
                if (((PersonalWorkbenchFragment) this.target).isAdded()) {
                    String accountId;
                    if (account != null) {
                        accountId = account.getAccountId();
                    } else {
                        accountId = null;
                    }
                    if (accountId != null && !accountId.trim().isEmpty()) {
                        OfflinePushHandler.openChat(1, accountId.trim(), "麦友设计");
                    } else {
                        String message = null;
                        if (account != null) {
                            message = account.getMessage();
                        }
                        ToastUtil.toastShortMessage(message == null || message.trim().isEmpty() ? "官方账号未配置" : message);
                    }
                }
                return;
            }
            case 27: {
                BenefitQuota quota = (BenefitQuota) result;
                GroupMemberBenefitActivity activity = (GroupMemberBenefitActivity) this.target;
                int limit;
                // Kind 27 clamps the limit to zero or more, so a limit of -3 becomes 0, and a null
                // quota or limit also gives 0.
                if (quota != null) {
                    if (quota.getLimit() != null) {
                        limit = Math.max(quota.getLimit().intValue(), 0);
                    } else {
                        limit = 0;
                    }
                } else {
                    limit = 0;
                }
                activity.benefitQuota = limit;
                // Used slots come from assignedCount when it is present, else from the member list
                // size, else 0; for example, a null assignedCount with 4 members gives 4.
                activity.benefitUsed = quota != null && quota.getAssignedCount() != null ? Math.max(quota.getAssignedCount().intValue(), 0)
                        : quota != null && quota.getMembers() != null ? quota.getMembers().size() : 0;
                boolean available = quota != null && quota.isGroupAvailable();
                // Every line below branches on whether the group benefit is available, so the
                // status card is hidden once the benefit is available.
                activity.benefitAvailable = available;
                activity.statusCard.setVisibility(available ? View.GONE : View.VISIBLE);
                activity.statusText.setText(activity.benefitAvailable ? "已生效" : "未生效");
                activity.statusText.setBackgroundResource(activity.benefitAvailable ? DrawableResources.bg_songlist_hub_badge : DrawableResources.bg_button_outline_rounded);
                activity.statusText.setTextColor(Color.parseColor(activity.benefitAvailable ? "#0F7B6C" : "#667085"));
                activity.statusTitleText.setText(activity.benefitAvailable ? "当前群权益已生效" : "当前群权益未生效");
                activity.hintText.setVisibility(View.GONE);
                // With quota 10 and 4 used the text reads "4 / 10"; a quota of 0 shows the
                // unconfigured label and the no-slots description instead.
                activity.designVipQuotaText.setText(activity.benefitQuota > 0 ? activity.benefitUsed + " / " + activity.benefitQuota : "未配置");
                activity.designVipDescText.setText(activity.benefitQuota > 0 ? "免水印 / 高清导出" : "当前还没有可分配名额");
                activity.designVipMetaText.setText(activity.benefitAvailable ? (activity.benefitQuota > 0 ? "去配置" : "未配置名额") : "群未生效");
                activity.designVipMetaText.setVisibility(!activity.benefitAvailable ? View.GONE : View.VISIBLE);
                // When the benefit is not available the card is disabled and dimmed to 45%
                // opacity.
                activity.designVipCard.setEnabled(activity.benefitAvailable);
                activity.designVipCard.setAlpha(activity.benefitAvailable ? 1.0F : 0.45F);
                return;
            }
            default:
                this.handleResults((List) result);
                return;
        }
    }

    public final void postMessage(String message) {
        // Kinds 8 and 9 send the message to the group and message report screens, and any other
        // kind to the user report screen, each on its activity's UI thread.
        switch (this.kind) {
            case 8:
                ((ReportGroupActivity) this.target).runOnUiThread(new ReportGroupUiTask(1, this, message));
                return;
            case 9:
                ((ReportMessageActivity) this.target).runOnUiThread(new ReportMessageUiTask(0, this, message));
                return;
            default:
                ((ReportUserActivity) this.target).runOnUiThread(new ReportUserUiTask(1, this, message));
        }
    }

    public final void sendDecodeResult(SourceFrame frame) {
        // running is checked under the worker's lock, so no decode message is queued after the
        // worker stops; frames that arrive while it is stopped are dropped.
        synchronized (((BackgroundWorker) this.target).lock) {
            if (((BackgroundWorker) this.target).running) {
                ((BackgroundWorker) this.target).handler.obtainMessage(ResourceIds.zxing_decode, frame).sendToTarget();
            }
        }
    }

    public final void sendPreviewFailed() {
        // Uses the same lock and running check as sendDecodeResult, so a preview failure is
        // dropped once the worker has stopped.
        synchronized (((BackgroundWorker) this.target).lock) {
            if (((BackgroundWorker) this.target).running) {
                ((BackgroundWorker) this.target).handler.obtainMessage(ResourceIds.zxing_preview_failed).sendToTarget();
            }
        }
    }

    public final void showReportSubmitted(String message) {
        // The message parameter is ignored; every kind posts the same fixed confirmation text to
        // its report screen.
        switch (this.kind) {
            case 8:
                ((ReportGroupActivity) this.target).runOnUiThread(new ReportGroupUiTask(0, this, "举报已提交，我们会尽快处理"));
                return;
            case 9:
                ((ReportMessageActivity) this.target).runOnUiThread(new ReportMessageUiTask(1, this, "举报已提交，我们会尽快处理"));
                return;
            default:
                ((ReportUserActivity) this.target).runOnUiThread(new ReportUserUiTask(0, this, "举报已提交，我们会尽快处理"));
        }
    }

    public final void handleResults(List list) {
        switch (this.kind) {
            case 13:
                // Kind 13 looks only at operations with result code 0 and removes their
                // conversation from the pending map unless the conversation carries the hide mark.
                for (V2TIMConversationOperationResult operationResult : (List<V2TIMConversationOperationResult>) list) {
                    if (operationResult.getResultCode() == 0) {
                        ConversationMarkTask task = (ConversationMarkTask) this.target;
                        if (!((V2TIMConversation) task.state.conversationMap.get(operationResult.getConversationID())).getMarkList()
                                .contains(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE)) {
                            task.state.conversationMap.remove(operationResult.getConversationID());
                        }
                    }
                }
                return;
            case 17:
                if (list != null && !list.isEmpty()) {
                    PrivacySettingsActivity activity = (PrivacySettingsActivity) this.target;
                    V2TIMUserFullInfo userInfo = (V2TIMUserFullInfo) list.get(0);
                    // Kind 17 first sets the need-confirm label, so an allow type other than 0, 1
                    // or 2 shows that label and leaves friendRequestPolicy as it was. The policy
                    // numbering differs from the allow type: 0 maps to 0, 2 to 1 and 1 to 2.
                    activity.friendRequestValue.setText(activity.getResources().getString(StringResources.allow_type_need_confirm));
                    int allowType = userInfo.getAllowType();
                    if (allowType == 0) {
                        activity.friendRequestValue.setText(activity.getResources().getString(StringResources.allow_type_allow_any));
                        activity.friendRequestPolicy = 0;
                    } else if (allowType == 2) {
                        activity.friendRequestValue.setText(activity.getResources().getString(StringResources.allow_type_deny_any));
                        activity.friendRequestPolicy = 1;
                    } else if (allowType == 1) {
                        activity.friendRequestValue.setText(activity.getResources().getString(StringResources.allow_type_need_confirm));
                        activity.friendRequestPolicy = 2;
                    }
                }
                return;
            case 18:
                if (list != null && !list.isEmpty()) {
                    // Kind 18 applies the first user only when the list is non-empty.
                    ProfileLayout.applyUserInfo((ProfileLayout) this.target, (V2TIMUserFullInfo) list.get(0));
                }
                return;
            case 19:
                // Kind 19 reads the first element with no empty check.
                SelfDetailActivity.fillUserInfo((SelfDetailActivity) this.target, (V2TIMUserFullInfo) list.get(0));
                return;
            case 20:
                if (list != null && !list.isEmpty()) {
                    // Kind 20 uses only the first result; a nonzero result code closes the
                    // activity after a toast.
                    V2TIMGroupInfoResult groupResult = (V2TIMGroupInfoResult) list.get(0);
                    if (groupResult.getResultCode() == 0) {
                        V2TIMGroupInfo v2TIMGroupInfo = groupResult.getGroupInfo();
                        GroupQRCodeActivity activity = (GroupQRCodeActivity) this.target;
                        int flag = GroupQRCodeActivity.DEFAULT_VALUE;
                        String groupName = v2TIMGroupInfo.getGroupName();
                        // An empty group name falls back to the group ID.
                        if (TextUtils.isEmpty(groupName)) {
                            groupName = activity.groupId;
                        }
                        activity.groupIdText.setText("群ID: " + activity.groupId);
                        activity.groupNameText.setText(groupName);
                        String avatarUrl = v2TIMGroupInfo.getFaceUrl();
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(avatarUrl).placeholder(DrawableResources.default_group_avatar)).error(DrawableResources.default_group_avatar)).into(activity.groupAvatar);
                        } else {
                            activity.groupAvatar.setImageResource(DrawableResources.default_group_avatar);
                        }
                        activity.joinType = v2TIMGroupInfo.getGroupAddOpt();
                        String loginUser = TUILogin.getLoginUser();
                        String owner = v2TIMGroupInfo.getOwner();
                        // The group owner can change the join type at once; for anyone else
                        // adminCanModify stays false and an asynchronous member query through
                        // MemberListCallback decides later, after refreshJoinTypeUi has already
                        // run.
                        activity.adminCanModify = false;
                        if (loginUser.equals(owner)) {
                            activity.adminCanModify = true;
                            activity.joinTypeController.setCanNav(true);
                        } else {
                            V2TIMManager.getGroupManager().getGroupMemberList(activity.groupId, 2, 0L, new MemberListCallback(activity, loginUser, 1));
                        }
                        activity.refreshJoinTypeUi();
                        // The QR payload is an https URI whose query carries two fixed marker
                        // parameters, type=group and the group ID.
                        String qrContent = new Uri.Builder().scheme("https").authority("qr-link.example").appendQueryParameter("maiyou_qr", "1").appendQueryParameter("v", "1").appendQueryParameter("type", "group").appendQueryParameter("id", activity.groupId).build().toString();
                        try {
                            // If QR generation throws a CodeException, the error is logged and
                            // shown in a toast, and the rest of the screen stays filled in.
                            activity.qrBitmap = activity.generateQrBitmap(qrContent);
                            activity.qrImage.setImageBitmap(activity.qrBitmap);
                        } catch (CodeException e) {
                            Logger2.e("GroupQRCodeActivity", "Failed to generate QR code: " + e.getMessage());
                            Toast.makeText(activity, "生成二维码失败", 0).show();
                        }
                    } else {
                        Activity activity = (GroupQRCodeActivity) this.target;
                        Toast.makeText(activity, "获取群信息失败", 0).show();
                        activity.finish();
                    }
                }
                return;
            case 23: {
                // Kind 23 picks the display name from the name card, then the nickname, then the
                // user ID: an empty name card with nickname "Ann" gives "Ann". The map is keyed by
                // user ID, so a repeated ID keeps the last entry, and a null list still delivers
                // an empty map.
                HashMap members = new HashMap<>();
                if (list != null) {
                    for (V2TIMGroupMemberFullInfo memberInfo : (List<V2TIMGroupMemberFullInfo>) list) {
                        MemberInfo3 member = new MemberInfo3();
                        memberInfo.getUserID();
                        String displayName = memberInfo.getNameCard();
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = memberInfo.getNickName();
                        }
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = memberInfo.getUserID();
                        }
                        member.displayName = displayName;
                        member.faceUrl = memberInfo.getFaceUrl();
                        member.nameCard = memberInfo.getNameCard();
                        member.nickName = memberInfo.getNickName();
                        member.name = displayName;
                        member.avatar = member.faceUrl;
                        members.put(memberInfo.getUserID(), member);
                    }
                }
                ResultCallback7 callback = (ResultCallback7) this.target;
                if (callback != null) {
                    callback.onResult(members);
                }
                return;
            }
            case 25:
                if (list != null && !list.isEmpty()) {
                    // Kind 25 acts only on a successful result with non-null group info, and posts
                    // the member count, ID, name and face URL to the UI thread while the fragment
                    // is attached.
                    V2TIMGroupInfoResult groupResult = (V2TIMGroupInfoResult) list.get(0);
                    if (groupResult.getResultCode() == 0 && groupResult.getGroupInfo() != null) {
                        V2TIMGroupInfo groupInfo = groupResult.getGroupInfo();
                        String groupId = groupInfo.getGroupID();
                        String groupName = groupInfo.getGroupName();
                        int memberCount = groupInfo.getMemberCount();
                        NameValuePair pair = new NameValuePair(memberCount, groupId, groupName);
                        pair.value = groupInfo.getFaceUrl();
                        LivestreamWorkbenchFragment fragment = (LivestreamWorkbenchFragment) this.target;
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new UiTaskRunnable(this, 14, pair));
                        }
                    } else {
                        groupResult.getResultCode();
                    }
                }
                return;
            default: {
                // The default kind posts the list to the gift names panel's UI thread only when
                // the panel's context is an Activity.
                Context context = ((GiftNamesPanel) this.target).context;
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new UiTaskRunnable2(this, 15, list));
                }
                return;
            }
        }
    }
}
