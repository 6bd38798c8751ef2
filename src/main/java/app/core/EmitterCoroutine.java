package app.core;

/**
 * The coroutine that feeds an emitter; slot is where the emitter keeps the disposable that
 * cancels it.
 */
public final class EmitterCoroutine extends AbstractCoroutine {
    public final DisposableSlot slot;

    public EmitterCoroutine(ClassLoaderHolder context, DisposableSlot slot) {
        super(context, false, true);
        this.slot = slot;
    }
}
