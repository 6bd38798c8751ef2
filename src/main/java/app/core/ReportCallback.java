/*
 * Handles the HTTP result of a report request. A failure is logged under the ReportApi tag and
 * posted to the user as a network error. A successful response shows a submitted notice, and any
 * other response posts a retry message. With a null listener, the user is shown nothing.
 */
package app.core;

import java.io.IOException;

public final class ReportCallback implements Callback2 {
    public final int type;
    public final CallbackDispatcher listener;

    @Override // app.core.Callback2
    public final void onFailure(CopyableMarker call, IOException exception) {
        int type = this.type;
        CallbackDispatcher listener = this.listener;
        // Values 0, 1 and any other type each log a different report kind, and the message posted
        // to listener is identical in all three.
        switch (type) {
            case 0:
                Logger2.e("ReportApi", "举报群聊失败: " + exception.getMessage());
                if (listener != null) {
                    ((CallbackDispatcher) listener).postMessage("网络请求失败，请检查网络连接");
                }
                return;
            case 1:
                Logger2.e("ReportApi", "举报用户失败: " + exception.getMessage());
                if (listener != null) {
                    ((CallbackDispatcher) listener).postMessage("网络请求失败，请检查网络连接");
                }
                return;
            default:
                Logger2.e("ReportApi", "举报群聊消息失败: " + exception.getMessage());
                if (listener != null) {
                    ((CallbackDispatcher) listener).postMessage("网络请求失败，请检查网络连接");
                }
                return;
        }
    }

    @Override // app.core.Callback2
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        ResponseBody body = response.body;
        // Only the status matters here, so the body is closed unread on every path before the
        // success check.
        if (body != null) {
            body.close();
        }
        if (response.isSuccessful()) {
            if (listener != null) {
                ((CallbackDispatcher) listener).showReportSubmitted("举报已提交，我们会尽快处理");
            }
        } else {
            if (listener != null) {
                ((CallbackDispatcher) listener).postMessage("举报提交失败，请稍后重试");
            }
        }
    }

    public ReportCallback(CallbackDispatcher listener, int type) {
        this.type = type;
        this.listener = listener;
    }
}
