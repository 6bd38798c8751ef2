/*
 * A shared instance with an initially empty AtomicReference, alongside a shared SingletonDefault.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SingletonRef {
    public static final SingletonRef INSTANCE = new SingletonRef();
    public static final SingletonDefault DEFAULT = new SingletonDefault();
    public final AtomicReference reference = new AtomicReference();
}
