package com.aliyun.emas.apm.crash.internal;

/**
 * Stand-in for the native crash handler: native crashes need the vendor's native library, which is
 * not part of this build, so it catches nothing.
 */
public final class CrashAnalysisNativeHandler {
}
