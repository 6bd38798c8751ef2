/*
 * Pairs an upstream ClassLoaderHolder with a Throwable and forwards each of the four interface
 * calls unchanged to that upstream.
 */
package app.core;

public final class ThrowingFlowWrapper implements ClassLoaderHolder {
    public final Throwable error;
    public final ClassLoaderHolder upstream;

    public ThrowingFlowWrapper(ClassLoaderHolder flow, Throwable throwable) {
        super();
        this.error = throwable;
        this.upstream = flow;
    }

    @Override
    public ClassLoaderHolder buffered(ContextKey key) {
        return this.upstream.buffered(key);
    }

    @Override
    public Object emit( Object initial,  Function22 operation) {
        // Passes initial and operation through untouched and returns whatever the upstream
        // returns.
        return this.upstream.emit(initial, operation);
    }

    @Override
    public ContextElement produce( ContextKey key) {
        return this.upstream.produce(key);
    }

    @Override
    public ClassLoaderHolder onErrorWrap(ClassLoaderHolder other) {
        return this.upstream.onErrorWrap(other);
    }
}
