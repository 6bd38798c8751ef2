package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.ApmProductOptions;

/**
 * Remote log options: the largest log file, in MB.
 */
public final class RemoteLogOptions extends ApmProductOptions {
    private final long remoteLogFileMaxSize;

    public RemoteLogOptions(long remoteLogFileMaxSize) {
        this.remoteLogFileMaxSize = remoteLogFileMaxSize;
    }

    public long getRemoteLogFileMaxSize() {
        return remoteLogFileMaxSize;
    }
}
