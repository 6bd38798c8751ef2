package app.core;

import java.io.Closeable;

public abstract class BaseCloseable extends CoroutineDispatcher implements Closeable {

    static {
        // Loading this class constructs one DispatcherKey with arguments 1 and 0 and keeps no
        // reference to it.
        new DispatcherKey(1, 0);
    }
}
