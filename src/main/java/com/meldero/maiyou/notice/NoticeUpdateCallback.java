/*
 * Delivers the result of a group-notice update to the thread blocked in
 * GroupNoticeBridge.updateNoticeSync; like the fetch callback, it stores into the shared reference
 * and then opens the latch.
 */
package com.meldero.maiyou.notice;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ApiCallback3;
import app.core.GroupNoticeInfo;

// 群公告更新回调：成功时解析 GroupNoticeInfo
public final class NoticeUpdateCallback implements ApiCallback3 {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    @Override
    public final void onError(int code, String msg) {
        this.resultRef.set(GroupNoticeBridge.NoticeBridgeResult.error(code, msg));
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        GroupNoticeInfo info = (GroupNoticeInfo) obj;
        // A null payload still yields a success with empty notice fields, because
        // NoticeBridgeResult.success skips copying when data is null.
        this.resultRef.set(GroupNoticeBridge.NoticeBridgeResult.success(info));
        this.latch.countDown();
    }

    public NoticeUpdateCallback(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.resultRef = atomicReference;
        this.latch = countDownLatch;
    }
}
