/*
 * Function object whose behaviour is fixed by kind at construction. Both invoke and onCancel lead
 * to the same per-kind cancellation action, and invoke always returns the unit value. invoke casts
 * its argument to Throwable first, so a non-throwable argument fails with ClassCastException
 * before any action runs.
 */
package app.core;

/**
 * Kind 0 forwards the exception to a one-argument function; any other kind resumes a continuation
 * from the job state.
 */
public final class CancelHandler extends AbstractFunction1 {

    public final Object handler;
    public final int kind;

    @Override
    public final Object invoke(final Object o) {
        final Throwable t = (Throwable) o;
        final UnitValue instance = UnitValue.instance;
        // Both branches do the same thing; the switch only mirrors the kinds that onCancel
        // handles.
        switch (this.kind) {
            default: {
                this.onCancel((Throwable) o);
                return instance;
            }
            case 0: {
                this.onCancel(t);
                return instance;
            }
        }
    }

    @Override
    public final void onCancel(final Throwable exception) {
        switch (this.kind) {
            default: {
                // Reads the job's state. An ExceptionHolder becomes a failure result carrying its
                // exception. Any other state, including null, resumes the continuation
                // successfully with the state itself.
                final Object state = getJob().getState();
                if (state instanceof ExceptionHolder) {
                    ((Continuation) this.handler).resume(ArrayConversions.createFailure(((ExceptionHolder) state).exception));
                    return;
                }
                ((Continuation) this.handler).resume(CoroutineResultUtils.success(state));
                return;
            }
            case 0: {
                ((ValueMapper2) this.handler).invoke(exception);
                return;
            }
        }
    }

    public CancelHandler(final Object handler, final int kind) {
        super();
        this.kind = kind;
        this.handler = handler;
    }
}
