package app.core;

import java.io.IOException;

/**
 * Delivers a BaseApi call's HTTP result to its ApiCallback3 through the API's response handling
 * (status, code/message envelope, main thread). index names the call: 2 fetches a group notice,
 * 3 updates it (both answer with GroupNoticeInfo).
 */
public final class ResponseCallback implements Callback2 {
    public final BaseApi api;
    public final ApiCallback3 callback;
    public final int index;

    public ResponseCallback(BaseApi api, ApiCallback3 callback, int index) {
        this.api = api;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        String name = index == 2 ? "getGroupNotice" : "updateGroupNotice";
        api.dispatchError(-1, callback, HttpUtils.buildErrorMessage(e, new StringBuilder(name + " failed: "), "BaseApi", "网络请求失败: ")
                .append(e.getMessage()).toString());
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        api.handleResponse(response, GroupNoticeInfo.class, callback);
    }
}
