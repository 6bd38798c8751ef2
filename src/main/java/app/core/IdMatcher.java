/*
 * Predicate that accepts a heap instance whose objectId equals either of two stored ids, exposed
 * as a one-argument function through invoke.
 */
package app.core;

public final class IdMatcher extends FunctionBase implements ValueMapper2 {
    public final int variant;
    public final long firstId;
    public final long secondId;

    public final boolean matches(HeapInstance instance) {
        // Variant only changes the parameter name that the null check reports, and matching is the
        // same for both.
        switch (variant) {
            case 0:
                Preconditions.checkNotNullArgument(instance, "instance");
                break;
            default:
                Preconditions.checkNotNullArgument(instance, "it");
                break;
        }
        long id = instance.objectId;
        return id == firstId || id == secondId;
    }

    @Override // app.core.ValueMapper2
    public final Object invoke(Object obj) {
        return matches((HeapInstance) obj);
    }

    public IdMatcher(int variant, long firstId, long secondId) {
        super(1);
        this.variant = variant;
        this.firstId = firstId;
        this.secondId = secondId;
    }
}
