/*
 * Delivers the result of a group-notice fetch to the thread blocked in
 * GroupNoticeBridge.getNoticeSync, through the reference and latch that method created.
 */
package com.meldero.maiyou.notice;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ApiCallback3;
import app.core.GroupNoticeInfo;

// 群公告拉取回调
public final class NoticeFetchCallback implements ApiCallback3 {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    @Override
    public final void onError(int code, String msg) {
        // The result is stored before countDown, so the waiting thread reads this result, not the
        // timeout preset, once the latch opens.
        this.resultRef.set(GroupNoticeBridge.NoticeBridgeResult.error(code, msg));
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        GroupNoticeInfo info = (GroupNoticeInfo) obj;
        this.resultRef.set(GroupNoticeBridge.NoticeBridgeResult.success(info));
        this.latch.countDown();
    }

    public NoticeFetchCallback(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.resultRef = atomicReference;
        this.latch = countDownLatch;
    }
}
