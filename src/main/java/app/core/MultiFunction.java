/*
 * Packs several small behaviours into one class, with the kind field picking what each method
 * does. accept either sets an unlimited timeout on a Cancellable or passes a throwable to
 * Preconditions.M, wrapped in CompositeException2 for kinds other than 1. apply returns its
 * argument for kind 3 and otherwise reads a system property. getSingleton maps kinds 10 to 12 to
 * scheduler singletons. Two static helpers check index bounds.
 */
package app.core;

public final class MultiFunction implements Acceptor, Function2 {

    public final int kind;

    /**
     * Bounds for reading an element: 0 to size-1 pass; index 3 with size 3 throws "index: 3, size:
     * 3".
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(HttpUtils.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds for an insert position, where size itself is allowed: index 3 with size 3 passes and
     * 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(HttpUtils.concat("index: ", index, ", size: ", size));
        }
    }

    @Override
    public final void accept(Object obj) {
        // kind 4 calls setTimeout(Long.MAX_VALUE) on a Cancellable. kind 1 passes the throwable as
        // is, and any other kind wraps it in CompositeException2 first.
        int i = this.kind;
        Throwable wrapException;
        switch (i) {
            case 1:
                wrapException = (Throwable) obj;
                switch (i) {
                    case 1:
                        Preconditions.M(wrapException);
                        break;
                    default:
                        Preconditions.M(new CompositeException2(wrapException));
                        return;
                }
                break;
            case 4:
                ((Cancellable) obj).setTimeout(Long.MAX_VALUE);
                return;
            default:
                wrapException = (Throwable) obj;
                switch (i) {
                    case 1:
                        Preconditions.M(wrapException);
                        break;
                    default:
                        Preconditions.M(new CompositeException2(wrapException));
                        return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Any kind but 3 needs obj to be a String property name; System.getProperty returns null
        // when that property is unset.
        switch (this.kind) {
            case 3:
                return obj;
            default:
                return System.getProperty((String) obj);
        }
    }

    public final Scheduler getSingleton() {
        int i = this.kind;
        // Kinds 10, 11 and 12 give the immediate, computation and io schedulers; any other kind,
        // including 0 to 9, gives SingleScheduler.b.
        switch (i) {
            case 10:
                return ImmediateScheduler.b;
            case 11:
                return ComputationScheduler.b;
            case 12:
                return IoScheduler.b;
            default:
                return SingleScheduler.b;
        }
    }

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
