/*
 * Runs remote log work on one background HandlerThread. triggerPull posts message 0, which asks
 * the server for tasks through RemoteLogRequest.pullRequest. triggerReport posts message 1, which
 * starts an upload with the given comment through UploadDispatcher. Both run in posting order on
 * that thread, not on the caller's thread.
 */
package com.aliyun.emas.apm.remote.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.aliyun.emas.apm.logger.Logger;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 远程拉日志调度器
 */
public class TaskScheduler {

    /**
     * Wall-clock time of the last accepted pull; its starting value of 0 lets the first call
     * through.
     */
    private final AtomicLong lastPullTime = new AtomicLong(0L);

    private TaskScheduler() {
        handlerThread = new HandlerThread("tlog_msg_handler", 0x13);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                Logger logger = RemoteLog.getInstance2().getLogger();
                switch (msg.what) {
                    case 0:
                        if (logger != null) {
                            logger.i("trigger query remote log task from server");
                        }
                        RemoteLogRequest.pullRequest(RemoteLog.getInstance2().getContext());
                        break;

                    case 1:
                        String comment = (String) msg.obj;
                        if (logger != null) {
                            logger.i("trigger positive report remote log, comment:" + comment);
                        }
                        UploadDispatcher.dispatch(comment, null, null);
                        break;
                }
            }
        };
    }

    public void triggerReport(String comment) {
        Message msg = Message.obtain(handler, 1, comment);
        handler.sendMessage(msg);
    }

    /**
     * 触发拉取任务，10 秒内最多触发一次
     */
    public void triggerPull() {
        long time = System.currentTimeMillis();
        long lastTime = lastPullTime.get();
        // Example: with the last pull at 1000 ms, a call at 8000 gives 7000 and returns, while a
        // call at 12000 proceeds.
        if (time - lastTime < 10000) {
            return;
        }
        // If two threads pass the check together, only the one whose compareAndSet succeeds posts
        // a message.
        if (lastPullTime.compareAndSet(lastTime, time)) {
            handler.sendEmptyMessage(0);
        }
    }

    private HandlerThread handlerThread;

    private Handler handler;

    public static abstract class InstanceHolder {
        private static TaskScheduler instance = new TaskScheduler();

        public static TaskScheduler getInstance() {
            return instance;
        }
    }

    public static TaskScheduler getInstance() {
        return InstanceHolder.getInstance();
    }
}
