package app.core;

/**
 * The data loader over a file data store: reads give its data, loads update it.
 */
public final class MigrationRunner implements DataLoader {
    public final MigrationExecutor delegate;

    public MigrationRunner(MigrationExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object load(kotlin.jvm.functions.Function2 function, kotlin.coroutines.Continuation completion) {
        return this.delegate.update(function, completion);
    }

    @Override
    public Resolver getData() {
        return (request, callback) -> this.delegate.execute(null);
    }
}
