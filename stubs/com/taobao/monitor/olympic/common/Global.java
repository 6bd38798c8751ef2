package com.taobao.monitor.olympic.common;

import android.content.Context;

/**
 * Stand-in: the monitor's application context.
 */
public final class Global {
    private static final Global INSTANCE = new Global();
    private volatile Context context;

    public static Global instance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
