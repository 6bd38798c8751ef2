package com.aliyun.emas.apm.crash;

import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler;
import com.aliyun.emas.apm.inject.Provider;

/**
 * Plain stand-in for the crash part's helper that hands a deferred dependency to the lag handler
 * once it is there. The lag handler here reports through the reporter it is built with, so it
 * takes nothing more.
 */
public final class k {
    public static void b(CrashAnalysisLagHandler handler, Provider provider) {
    }
}
