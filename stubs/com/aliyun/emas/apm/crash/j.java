package com.aliyun.emas.apm.crash;

import com.aliyun.emas.apm.crash.internal.CrashAnalysisAnrHandler;
import com.aliyun.emas.apm.inject.Provider;

/**
 * Plain stand-in for the crash part's helper that hands a deferred dependency to the ANR handler
 * once it is there. The ANR handler here catches nothing, so it takes nothing.
 */
public final class j {
    public static void c(CrashAnalysisAnrHandler handler, Provider provider) {
    }
}
