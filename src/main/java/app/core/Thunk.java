package app.core;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * A deferred call whose meaning depends on kind; target is what it acts on. Kind 2 is the result
 * of saving the notification settings' receive option: success is confirmed with a toast
 * (ActivityRunnable 18). Kind 5 is the result of saving the user's profile, which the profile
 * screen shows again when the IM reports the change. A failure is shown with its message.
 */
public final class Thunk implements V2TIMCallback, MethodCallHandler {
    public final Object target;
    public final int kind;

    public Thunk(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        if (kind == 2) {
            ((Activity) target).runOnUiThread(new ActivityRunnable(this, 18));
        }
    }

    /**
     * As the handler of an engine channel. Kind 10 is the restoration channel: "put" keeps the
     * engine's restoration data, "get" answers with it once it is known (else when it arrives).
     * The other engine channels answer only a Dart framework, which does not run in this build.
     */
    @Override
    public final void onMethodCall(MethodCall call, ResultCallback result) {
        MethodResult answer = (MethodResult) result;
        if (kind != 10) {
            answer.notImplemented();
            return;
        }
        RestorationManager manager = (RestorationManager) target;
        if ("put".equals(call.method)) {
            manager.restorationData = (byte[]) call.arguments;
            answer.success(null);
        } else if ("get".equals(call.method)) {
            manager.pendingRestore = true;
            if (manager.initialized || !manager.restorationEnabled) {
                answer.success(RestorationManager.buildRestorationMessage(manager.restorationData));
            } else {
                manager.restorationState = (ResultCallback9) result;
            }
        } else {
            answer.notImplemented();
        }
    }

    @Override
    public final void onError(final int code, final String desc) {
        final Activity activity = (Activity) target;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, (kind == 5 ? "修改失败: " : "设置失败: ") + desc, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
