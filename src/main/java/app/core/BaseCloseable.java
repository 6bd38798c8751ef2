package app.core;

import java.io.Closeable;

public abstract class BaseCloseable extends q60 implements Closeable {

    static {
        // Loading this class constructs one p60 with arguments 1 and 0 and keeps no reference to
        // it.
        new p60(1, 0);
    }
}
