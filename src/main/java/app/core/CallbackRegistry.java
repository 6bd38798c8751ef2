package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Callbacks waiting in a registry until they are completed; completing one takes it out.
 */
public final class CallbackRegistry {
    public final Set<PendingCallback> pending = new HashSet<>();

    public synchronized void complete(PendingCallback callback) {
        pending.remove(callback);
    }
}
