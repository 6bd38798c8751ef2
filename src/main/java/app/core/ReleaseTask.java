/*
 * Back-press task run through invoke. Mode 1 settles the dispatcher's current callback, and any
 * other mode asks the dispatcher to handle a back press. Both paths return the shared unit value.
 */
package app.core;

import java.util.ListIterator;

public final class ReleaseTask extends FunctionBase implements ResultSupplier {
    public final int mode;
    public final BackPressedDispatcher owner;

    public ReleaseTask(BackPressedDispatcher owner, int i) {
        super(0);
        this.mode = i;
        this.owner = owner;
    }

    /**
     * With no in-progress callback, it walks the deque backwards and picks the most recently added
     * enabled callback. If none is enabled, nothing is applied.
     */
    public final void runCleanup() {
        if (this.mode == 1) {
            BackPressedDispatcher backPressedDispatcher = this.owner;
            ToggleableListener fragmentOnBackPressedCallback = backPressedDispatcher.inProgressCallback;
            if (fragmentOnBackPressedCallback == null) {
                // 从末尾查找最后一个已启用的回调
                CircularDeque collection = backPressedDispatcher.callbacks;
                ListIterator listIterator = collection.listIterator(collection.size);
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        fragmentOnBackPressedCallback = null;
                        break;
                    }
                    Object candidate = listIterator.previous();
                    if (((ToggleableListener) candidate).enabled) {
                        fragmentOnBackPressedCallback = (ToggleableListener) candidate;
                        break;
                    }
                }
            }
            // The in-progress slot is cleared even when no callback is found, and always before
            // applyState runs.
            backPressedDispatcher.inProgressCallback = null;
            if (fragmentOnBackPressedCallback != null) {
                fragmentOnBackPressedCallback.applyState();
            }
        } else {
            this.owner.onBackPressed();
        }
    }

    @Override
    public final Object invoke() {
        // Both branches call runCleanup, which checks the mode itself.
        UnitValue unit = UnitValue.instance;
        if (this.mode != 0) {
            runCleanup();
            return unit;
        }
        runCleanup();
        return unit;
    }
}
