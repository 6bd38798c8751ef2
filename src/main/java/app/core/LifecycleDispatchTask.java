package app.core;

import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;

/**
 * Runnable that defers a call to one of two static methods on AppLifecycleSubject, passing the
 * stored subject and observer. kind selects which method runs.
 */
public final class LifecycleDispatchTask implements Runnable {
    public final int kind;
    public final AppLifecycleSubject subject;
    public final LifecycleObserver observer;

    public LifecycleDispatchTask(AppLifecycleSubject subject, LifecycleObserver observer, int i) {
        this.kind = i;
        this.subject = subject;
        this.observer = observer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 calls b. Every other value, including negative ones, calls c.
        switch (this.kind) {
            case 0:
                AppLifecycleSubject.b(this.subject, this.observer);
                return;
            default:
                AppLifecycleSubject.c(this.subject, this.observer);
                return;
        }
    }
}
