package com.taobao.monitor.olympic.plugins.strictmode;

/**
 * Stand-in: holds the observer strict-mode violations would be passed to.
 */
public final class ViolationSubject {
    private static final ViolationSubject INSTANCE = new ViolationSubject();
    private volatile Observer observer;

    public static ViolationSubject instance() {
        return INSTANCE;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    /** Receives violations. */
    public interface Observer {
    }
}
