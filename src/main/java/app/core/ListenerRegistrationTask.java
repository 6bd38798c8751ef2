/*
 * Adds an observer to owner.listeners or removes it, as chosen by pendingId. Adding accepts only
 * observers that are instances of the first type argument of the owner's generic superclass.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ListenerRegistrationTask implements Runnable {
    // 0=add, otherwise remove
    public final int pendingId;
    public final GcDispatcher owner;
    public final Object observer;

    public ListenerRegistrationTask(GcDispatcher owner, Object observer, int action) {
        this.pendingId = action;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void run() {
        switch (pendingId) {
            case 0:
                Type genericSuperclass = owner.getClass().getGenericSuperclass();
                // Falls back to Object, so any observer passes when the superclass is not
                // parameterized.
                Class<?> cls = Object.class;
                if (genericSuperclass instanceof ParameterizedType) {
                    Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                    if (typeArguments != null && typeArguments.length != 0) {
                        // The first type argument has to be a plain class for this cast.
                        cls = (Class<?>) typeArguments[0];
                    }
                }
                boolean matches = false;
                if (cls != null) {
                    matches = cls.isInstance(observer);
                }
                if (matches) {
                    ArrayList<Object> list = owner.listeners;
                    // Duplicate adds are ignored, so each observer appears at most once.
                    if (!list.contains(observer)) {
                        list.add(observer);
                    }
                }
                break;
            default:
                // Removing an observer that is absent leaves the list unchanged.
                owner.listeners.remove(observer);
                break;
        }
    }
}
