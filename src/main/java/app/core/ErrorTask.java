package app.core;

import android.os.Bundle;
import android.widget.Toast;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Reports a failure on the right thread; kind says whose. 0 is not a failure: an engagement
 * signal's greatest scroll percentage (code) reaches its listener. 3: the IM login after an SMS
 * login failed (the login screen lets the user try again); 4: an API call failed (its callback's
 * onError); 5: the notification settings could not be read.
 */
public final class ErrorTask implements Runnable {
    public final Object target;
    public final int code;
    public final Object message;
    public final int kind;

    public ErrorTask(Object target, int code, Object message, int kind) {
        this.target = target;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ScrollEventListener) target).onGreatestScrollPercentageIncreased(code, (Bundle) message);
                return;
            case 3: {
                LoginFlowCallback flow = (LoginFlowCallback) target;
                LoginActivity activity = ((LoginCallbackHandler) flow.contextHolder).activity;
                activity.completeVerificationButton.setEnabled(true);
                ToastUtil.toastShortMessage("登录失败: " + code + ", " + message);
                return;
            }
            case 4:
                try {
                    ((ApiCallback3) target).onError(code, (String) message);
                } catch (Throwable e) {
                    Logger2.e("BaseApi", "callback.onError error: " + e.getClass().getSimpleName());
                }
                return;
            case 5: {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) ((CallbackDispatcher) target).target;
                // The switches stay as they are; they become usable again.
                activity.receiveOptLoaded = false;
                Toast.makeText(activity, "获取通知设置失败: " + message, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
