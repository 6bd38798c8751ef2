package com.aliyun.emas.apm.crash;

import com.aliyun.emas.apm.crash.internal.CrashAnalysisNativeHandler;
import com.aliyun.emas.apm.inject.Provider;

/**
 * Plain stand-in for the native crash part's helper that hands a deferred dependency to the native
 * handler, or to itself, once it is there. Native crashes come from the vendor's native library,
 * which this build doesn't have, so neither takes anything.
 */
public final class s {
    public static void d(CrashAnalysisNativeHandler handler, Provider provider) {
    }

    public static void b(s owner, Provider provider) {
    }
}
