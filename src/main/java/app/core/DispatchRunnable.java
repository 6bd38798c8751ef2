/*
 * Runs one deferred boolean update against a target object; kind selects how the target is cast
 * and which switch or state receives the flag.
 */
package app.core;

import android.os.Handler;

public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public DispatchRunnable(boolean flag, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            // Any kind other than 0, 1 or 2 treats the target as a MainTabController.
            default:
                ((MainTabController) target).host.pager.setCanNav(flag);
                return;
            case 2:
                ((SessionManager) target).loader.setActive(flag);
                return;
            case 0:
                ((ProximitySensorListener) target).listener.onStateChanged(flag);
                return;
            case 1:
                // The flag is always stored, but timers change only once the scheduler has
                // started. Clearing the handler first drops any pending timeout, and a new one is
                // posted 300000 ms (five minutes) out only when enabled; disabling therefore just
                // cancels.
                TimeoutScheduler scheduler = (TimeoutScheduler) target;
                scheduler.enabled = flag;
                if (scheduler.started) {
                    Handler handler = scheduler.handler;
                    handler.removeCallbacksAndMessages(null);
                    if (scheduler.enabled) {
                        handler.postDelayed(scheduler.timeoutTask, 300000);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
