package com.aliyun.emas.apm.crash.lag;

import app.core.LagCallbackOwner;

/**
 * Plain stand-in for a lag-part class whose success callback (a) the merged code runs; the lag
 * part here takes its rule and handler when it is built, so the result is not kept.
 */
public final class b {
    public static void a(LagCallbackOwner owner, Object result) {
    }
}
