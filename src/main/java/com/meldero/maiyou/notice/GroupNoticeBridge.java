/*
 * Turns asynchronous group-notice HTTP calls into blocking calls that return a NoticeBridgeResult.
 * Each public method takes the base URL and client from the app container's api and enqueues a
 * request. Its response goes through a ResponseCallback to a NoticeFetchCallback or
 * NoticeUpdateCallback, and the method then waits on a one-count latch. That callback writes the
 * outcome into an AtomicReference shared with the waiting thread and counts down, while awaitLatch
 * replaces the outcome with an error on timeout or interrupt. The calling thread stays blocked for
 * up to timeoutMs, so it must be free to block that long.
 */
package com.meldero.maiyou.notice;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.AppContainer;
import app.core.BaseApi;
import app.core.MediaTypes;
import app.core.GroupNoticeInfo;
import app.core.GroupNoticeUpdateRequest;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.RequestBodies;
import app.core.RequestBuilder2;
import app.core.RequestInfo;
import app.core.ResponseCallback;
import app.core.ServiceBundle;
import app.core.UrlRequestBuilder;

/**
 * Java 侧同步调用群公告接口的入口。
 */
public final class GroupNoticeBridge {

    /** 群公告请求结果，供 Java 读取 */
    public static class NoticeBridgeResult {
        /**
         * success and code are set on every result; the notice fields stay null on errors and when
         * a success carries no payload.
         */
        public boolean success;
        public int code;
        public String message;
        public String groupId;
        public String fullNotice;
        public String timPreviewNotice;
        public Boolean truncated;
        public Long version;
        public Boolean timSyncSuccess;
        public String timSyncMessage;

        /**
         * Code and message are fixed to 200 and "success" here, whatever the server sent; each
         * notice field is copied only when data is non-null.
         */
        public static NoticeBridgeResult success(GroupNoticeInfo data) {
            NoticeBridgeResult r = new NoticeBridgeResult();
            r.success = true;
            r.code = 200;
            r.message = "success";
            if (data != null) {
                r.groupId = data.getGroupId();
                r.fullNotice = data.getFullNotice();
                r.timPreviewNotice = data.getTimPreviewNotice();
                r.truncated = data.getTruncated();
                r.version = data.getVersion();
                r.timSyncSuccess = data.getTimSyncSuccess();
                r.timSyncMessage = data.getTimSyncMessage();
            }
            return r;
        }

        /**
         * Used both for local failures with code -1 and for errors passed on by the callbacks; no
         * notice field is filled.
         */
        public static NoticeBridgeResult error(int code, String message) {
            NoticeBridgeResult r = new NoticeBridgeResult();
            r.success = false;
            r.code = code;
            r.message = message;
            return r;
        }
    }

    private GroupNoticeBridge() {}

    /**
     * 同步拉取群公告，阻塞直到返回或超时。
     *
     * @param context    Android Context（如 Activity），内部会用 applicationContext
     * @param groupId    群 ID
     * @param timeoutMs  超时毫秒
     * @return 拉取结果
     */
    public static NoticeBridgeResult getNoticeSync(Context context, String groupId, long timeoutMs) {
        // Without a context there is no app container to reach, so this fails at once without
        // sending anything.
        if (context == null) {
            return NoticeBridgeResult.error(-1, "context为空");
        }
        // Preset to a timeout error, so the reference holds a result even before any callback or
        // awaitLatch writes to it.
        NoticeBridgeResult holder = NoticeBridgeResult.error(-1, "请求超时");
        AppContainer container = AppContainer.getInstance(context.getApplicationContext());
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<NoticeBridgeResult> ref = new AtomicReference<>(holder);
        BaseApi api = container.api;
        // The callback shares ref and latch with this thread; it is the only thing that can open
        // the latch before the timeout.
        NoticeFetchCallback callback = new NoticeFetchCallback(ref, latch);
        ServiceBundle bundle = api.env;
        String url = (String) bundle.baseUrl + "/api/v1/group/notice";
        RequestInfo parsedUrl = null;
        try {
            UrlRequestBuilder urlBuilder = new UrlRequestBuilder();
            urlBuilder.parse(null, url);
            parsedUrl = urlBuilder.build();
        } catch (IllegalArgumentException e) {
            // 地址无法解析时按无效地址处理
        }
        // An unparsable address sends no request; the error goes through the api's dispatch to the
        // same callback, and the wait below still runs, so if that dispatch does not reach the
        // callback in time the caller gets the timeout error.
        if (parsedUrl == null) {
            api.dispatchError(-1, callback, "请求地址无效");
        } else {
            UrlRequestBuilder queryBuilder = parsedUrl.newBuilder();
            queryBuilder.addQueryParameter("groupId", groupId);
            RequestInfo requestUrl = queryBuilder.build();
            RequestBuilder2 requestBuilder = new RequestBuilder2();
            requestBuilder.url = requestUrl;
            requestBuilder.get();
            HttpRequest request = requestBuilder.build();
            HttpClient client = (HttpClient) bundle.client;
            // enqueue returns at once and the result comes back through ResponseCallback; the
            // latch wait below is what makes this method synchronous.
            HttpUtils.newCall(client, client, request, false).enqueue(new ResponseCallback(api, callback, 2));
        }
        // If the latch opens in time, ref holds what the callback wrote; otherwise awaitLatch has
        // replaced it with a timeout or interrupt error.
        awaitLatch(latch, timeoutMs, ref);
        return ref.get();
    }

    /**
     * 同步修改群公告，阻塞直到返回或超时。
     *
     * @param version 公告版本号
     */
    public static NoticeBridgeResult updateNoticeSync(
            Context context,
            String groupId,
            String fullNotice,
            Long version,
            long timeoutMs) {
        if (context == null) {
            return NoticeBridgeResult.error(-1, "context为空");
        }
        NoticeBridgeResult holder = NoticeBridgeResult.error(-1, "请求超时");
        AppContainer container = AppContainer.getInstance(context.getApplicationContext());
        // The body is serialized to JSON with the api's Gson and posted; the version is passed
        // along as given and may be null.
        GroupNoticeUpdateRequest body =
                new GroupNoticeUpdateRequest(groupId, fullNotice, version);
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<NoticeBridgeResult> ref = new AtomicReference<>(holder);
        BaseApi api = container.api;
        NoticeUpdateCallback callback = new NoticeUpdateCallback(ref, latch);
        String json = api.gson.toJson(body);
        StringBuilder builder = new StringBuilder();
        ServiceBundle bundle = api.env;
        // Unlike the fetch, the address is joined from baseUrl and the path with a fresh
        // StringBuilder and is not parsed or checked first.
        HttpRequest request = HttpUtils.postRequest(
                HttpUtils.concat(builder, (String) bundle.baseUrl, "/api/v1/group/notice/update"),
                RequestBodies.create(json, MediaTypes.JSON));
        HttpClient client = (HttpClient) bundle.client;
        HttpUtils.newCall(client, client, request, false).enqueue(new ResponseCallback(api, callback, 3));
        awaitLatch(latch, timeoutMs, ref);
        return ref.get();
    }

    /**
     * Waits at least 1 ms, so a zero or negative timeout, such as -5, still gives the callback 1
     * ms before the timeout error is stored.
     */
    private static void awaitLatch(CountDownLatch latch, long timeoutMs, AtomicReference<NoticeBridgeResult> ref) {
        try {
            if (!latch.await(Math.max(1L, timeoutMs), TimeUnit.MILLISECONDS)) {
                ref.set(NoticeBridgeResult.error(-1, "请求超时"));
            }
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets code further up the caller's stack still see the
            // interruption after this error is returned.
            Thread.currentThread().interrupt();
            ref.set(NoticeBridgeResult.error(-1, "请求被中断"));
        }
    }
}
