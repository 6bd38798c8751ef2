package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {

    /**
     * Process-wide flag shared by all callers, starting false.
     */
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    /** Whether this item has the flag of that number set. */
    public abstract boolean hasFlag(int number);
}
