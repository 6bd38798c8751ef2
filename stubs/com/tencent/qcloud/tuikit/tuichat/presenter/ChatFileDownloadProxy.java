package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;

/** Reports a file download's progress to whoever waits on it. */
public class ChatFileDownloadProxy {
    /** The target is the waiting ProgressListener; other targets have nothing to show. */
    public static void d(int progress, Object target) {
        if (target instanceof ProgressPresenter.ProgressListener) {
            ((ProgressPresenter.ProgressListener) target).onProgress(progress);
        }
    }
}
