package app.core;

/**
 * A dispatcher that runs each block at once on the calling thread, so it never needs to dispatch.
 */
public final class ImmediateDispatcher extends CoroutineDispatcher {
    @Override
    public final void dispatch(ClassLoaderHolder context, Runnable block) {
        block.run();
    }
}
