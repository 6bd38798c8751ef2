package app.core;

import java.io.Serializable;

/**
 * Tells whether instances of one class are leaking, from their state in the dump; kind picks the
 * StateCheckLambda check that reads it.
 */
public abstract class ObjectInspectorEntry implements Inspector, Serializable {
    private static final long serialVersionUID = 1L;

    public final String className;
    public final int kind;

    protected ObjectInspectorEntry(String className, int kind) {
        this.className = className;
        this.kind = kind;
    }

    @Override
    public final void inspect(HeapObjectScanner scanner) {
        StateCheckLambda check = new StateCheckLambda(this, this.kind);
        scanner.scanByClassName(this.className, check::invoke);
    }
}
