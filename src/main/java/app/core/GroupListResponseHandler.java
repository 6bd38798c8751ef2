/*
 * Carries the common-groups HTTP call back to its callback: a transport failure becomes an error
 * through the API's dispatchError, and a response goes to handleResponse to be parsed as a
 * CommonGroupsResult.
 */
package app.core;

import java.io.IOException;

/**
 * Delivers the common-groups call's HTTP result (a CommonGroupsResult) to its callback through
 * the API's response handling.
 */
public final class GroupListResponseHandler implements Callback2 {
    public final BaseApi api;
    public final ApiCallback3 callback;
    public final int index;

    public GroupListResponseHandler(BaseApi api, ApiCallback3 callback, int index) {
        this.api = api;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        // A failure is reported as code -1. HttpUtils builds the message from a builder seeded
        // with "loadCommonGroups failed: ", and the exception's message is added last.
        api.dispatchError(-1, callback, HttpUtils.buildErrorMessage(e, new StringBuilder("loadCommonGroups failed: "), "BaseApi", "网络请求失败: ")
                .append(e.getMessage()).toString());
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        api.handleResponse(response, CommonGroupsResult.class, callback);
    }
}
