package com.taobao.monitor.olympic.common;

/**
 * Stand-in for the monitor's hook on the activity manager: it hooks nothing and only keeps
 * whether hooking was asked for.
 */
public final class ActivityManagerProxy {
    private static volatile ActivityManagerProxy instance;
    private final boolean hook;

    private ActivityManagerProxy(boolean hook) {
        this.hook = hook;
    }

    public static synchronized ActivityManagerProxy instance(boolean hook) {
        if (instance == null) {
            instance = new ActivityManagerProxy(hook);
        }
        return instance;
    }
}
