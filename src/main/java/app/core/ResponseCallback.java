package app.core;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Delivers a BaseApi call's HTTP result to its ApiCallback3 through the API's response handling
 * (status, code/message envelope, main thread). index names the call where the caller gives
 * one: 2 fetches a group notice, 3 updates it (both answer with GroupNoticeInfo). A null result
 * type means the call answers with no data.
 */
public final class ResponseCallback implements Callback2 {
    public final BaseApi api;
    public final ApiCallback3 callback;
    public final int index;
    public final Type resultType;
    public final String name;

    public ResponseCallback(BaseApi api, ApiCallback3 callback, int index) {
        this(api, callback, GroupNoticeInfo.class, index == 2 ? "getGroupNotice" : "updateGroupNotice", index);
    }

    public ResponseCallback(BaseApi api, ApiCallback3 callback, Type resultType, String name, int index) {
        this.api = api;
        this.callback = callback;
        this.resultType = resultType;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        api.dispatchError(-1, callback, HttpUtils.buildErrorMessage(e, new StringBuilder(name + " failed: "), "BaseApi", "网络请求失败: ")
                .append(e.getMessage()).toString());
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        if (resultType == null) {
            api.handleVoidResponse(response, callback);
        } else {
            api.handleResponse(response, resultType, callback);
        }
    }
}
