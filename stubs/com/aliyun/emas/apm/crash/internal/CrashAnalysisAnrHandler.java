package com.aliyun.emas.apm.crash.internal;

/**
 * Stand-in for the ANR handler: ANR traces come from the device's system server, which this host
 * doesn't give, so it catches nothing.
 */
public final class CrashAnalysisAnrHandler {
}
