package app.core;

/**
 * Turns the id of an object a thread's stack frame holds into a reference from that thread,
 * matched when the thread's name has a provider.
 */
public final class ModuleInjectMapper implements ValueMapper2 {
    public final long classId;
    public final ValueProvider provider;

    public ModuleInjectMapper(long classId, ValueProvider provider) {
        this.classId = classId;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object objectId) {
        return new DelayedFlow((Long) objectId, this.provider != null,
                () -> new LazyItem("", this.classId, ReferenceKind.LOCAL.ordinal() + 1, (ItemValueSource) this.provider));
    }
}
