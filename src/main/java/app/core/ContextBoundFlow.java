package app.core;

/**
 * A data flow together with the context its values are collected in.
 */
public final class ContextBoundFlow {
    public final Resolver flow;
    public final ClassLoaderHolder context;

    public ContextBoundFlow(Resolver flow, ClassLoaderHolder context) {
        this.flow = flow;
        this.context = context;
    }
}
