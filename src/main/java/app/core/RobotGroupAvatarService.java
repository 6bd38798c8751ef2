/*
 * Serves the "fetch_robot_group_avatar" service call. It checks the callback and a trimmed
 * "groupId" string from the parameter map, then starts an asynchronous HTTP GET against the
 * workbench base URL and returns null at once. Failures found before the request are reported
 * through the callback with code -1 and an empty Bundle. The response goes to a WorkbenchCallback,
 * which wraps a MultiTask forwarder holding the caller's callback.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.Map;

public final class RobotGroupAvatarService implements ITUIService {

    public final Context appContext;

    public RobotGroupAvatarService(Context context) {
        // Keeps the application context rather than the caller's context, so the service does not
        // hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Object onCall(String method, Map param) {
        // Delegates to the interface's default implementation; avatar requests are handled only by
        // the three-argument overload.
        return ITUIService.super.onCall(method, param);
    }

    @Override
    public Object onCall(String method, Map param, TUIServiceCallback callback) {
        if (!TextUtils.equals(method, "fetch_robot_group_avatar")) {
            if (callback != null) {
                callback.onServiceCallback(-1, "unsupported method", new Bundle());
            }
            return null;
        }

        // Without a callback there is nowhere to deliver the result, so no request is made.
        if (callback == null) {
            return null;
        }

        String groupID = null;
        if (param != null) {
            Object groupValue = param.get("groupId");
            // A null map, a missing key or a non-String value all leave groupID null, and the
            // emptiness check then rejects it. The value " abc " becomes "abc", and an all-space
            // value becomes empty.
            if (groupValue instanceof String) {
                String value = (String) groupValue;
                groupID = value.trim();
            }
        }
        if (TextUtils.isEmpty(groupID)) {
            callback.onServiceCallback(-1, "groupId is empty", new Bundle());
            return null;
        }

        WorkbenchApi workbenchApi = AppContainer.from(appContext).workbenchApi;
        MultiTask forwarder = new MultiTask(this, 26, callback);
        ServiceBundle config = workbenchApi.env;
        HttpRequest request = HttpUtils.buildGetRequest(
                (String) config.baseUrl + "/api/v1/group/robot-avatar?groupId=" + workbenchApi.encodeParam(groupID));
        HttpClient client = (HttpClient) config.httpClient;
        HttpUtils.newCall(client, client, request, false)
                .enqueue(new WorkbenchCallback(workbenchApi, forwarder, 27));
        return null;
    }
}
