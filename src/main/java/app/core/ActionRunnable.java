/*
 * Wraps a callback target and an action index so that the target can be told of success later,
 * when some executor runs it. Whatever the action value, the target is called once with a null
 * result.
 */
package app.core;

/** Runs a single action on the target; every action index dispatches the same way. */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final ApiCallback3 target;

    public ActionRunnable(ApiCallback3 target, int action) {
        this.action = action;
        this.target = target;
    }
    public void run() {
        switch (action) {
            case 0:
                // The result argument is null in every branch, so the target never receives a
                // payload from this runnable.
                BaseApi.dispatchSuccess(
                        target,
                        null);
                break;
            case 1:
                BaseApi.dispatchSuccess(
                        target,
                        null);
                break;
            case 2:
                BaseApi.dispatchSuccess(
                        target,
                        null);
                break;
            default:
                BaseApi.dispatchSuccess(
                        target,
                        null);
        }
    }
}
