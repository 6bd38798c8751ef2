/*
 * Routes the outcome of one asynchronous WorkbenchApi request to a listener, with the per-request
 * behaviour picked by the index given at construction. On a network failure it builds a message
 * naming the operation and passes it, with the exception, the api and the listener, to
 * ErrorLogger.reportFailure. On a response it hands the response either to api.handleVoidResponse
 * or to api.handleResponse with the class to parse the body into. Both switches branch on the same
 * index, so the index must match the request this callback is enqueued for.
 */
package app.core;

import java.io.IOException;

public final class ApiCallback implements Callback2 {

    /**
     * Selects both the operation name in failure messages and how the response is handled; values
     * 0 to 9 have their own case, and anything else, including negatives, takes the default
     * (getRoundOtherSettings / RoundOtherSettings).
     */
    private final int index;
    /**
     * Receives the parsed result or the reported failure; shared by both callbacks.
     */
    private final ApiCallback3 listener;
    private final WorkbenchApi api;

    public ApiCallback(WorkbenchApi api, ApiCallback3 listener, int index) {
        this.index = index;
        this.api = api;
        this.listener = listener;
    }

    /**
     * Example: index 4 gives a message starting "getRoundConfig failed: ", built by
     * HttpUtils.formatFailure from the exception, the "WorkbenchApi" tag and the fixed
     * network-failure text.
     */
    @Override
    public void onFailure(CopyableMarker call, IOException e) {
        // Every case passes the same -1 and differs only in the operation name, so a new request
        // type needs a new case here and a matching case in onResponse.
        switch (index) {
            case 0:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateMicSlotClaims failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 1:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateAbsences failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 2:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateGroupMemberBenefits failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 3:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateGifts failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 4:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("getRoundConfig failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 5:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("createGroup failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 6:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("getBiddingHierarchy failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 7:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateBiddingHierarchy failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 8:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("getRoundBasicSettings failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            case 9:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("updateRoundBasicSettings failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
            default:
                ErrorLogger.reportFailure(e, HttpUtils.formatFailure(e, new StringBuilder("getRoundOtherSettings failed: "), "WorkbenchApi", "网络请求失败: "), api, -1, listener);
                return;
        }
    }

    /**
     * Update requests with no result (indexes 0, 1, 3, 7, 9) go to handleVoidResponse; the rest
     * name the class the body is parsed into.
     */
    @Override
    public void onResponse(CopyableMarker call, HttpResponse response) {
        switch (index) {
            case 0:
                api.handleVoidResponse(response, listener);
                return;
            case 1:
                api.handleVoidResponse(response, listener);
                return;
            case 2:
                // Index 2 is an update, but it still returns the benefit's quota (BenefitQuota).
                api.handleResponse(response, BenefitQuota.class, listener);
                return;
            case 3:
                api.handleVoidResponse(response, listener);
                return;
            case 4:
                api.handleResponse(response, TaskConfig.class, listener);
                return;
            case 5:
                api.handleResponse(response, GroupInfo2.class, listener);
                return;
            case 6:
                api.handleResponse(response, BiddingHierarchy.class, listener);
                return;
            case 7:
                api.handleVoidResponse(response, listener);
                return;
            case 8:
                api.handleResponse(response, RoundBasicSettings.class, listener);
                return;
            case 9:
                api.handleVoidResponse(response, listener);
                return;
            // Shares its index range with the failure default, so an unknown index is handled as a
            // round-other-settings request in both paths.
            default:
                api.handleResponse(response, RoundOtherSettings.class, listener);
                return;
        }
    }
}
