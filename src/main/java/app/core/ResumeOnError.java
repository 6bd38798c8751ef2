package app.core;

/**
 * Function of arity one that hands the stored result to the target. The throwable it receives is
 * never read.
 */
public final class ResumeOnError extends FunctionBase implements ValueMapper2 {
    public final int mode;
    public final CancellableContinuation target;
    public final ResultHolder result;

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to Throwable, so a value of any other type fails here.
        this.handle((Throwable) value);
        return UnitValue.instance;
    }

    // Mode 0 only hands the result on; other modes first store it in the target through its field updater.
    public final void handle(Throwable t) {
        switch (mode) {
            case 0:
                target.f(result.c);
                return;
            default:
                CancellableContinuation.i.set(target, result.c);
                target.f(result.c);
                return;
        }
    }

    public ResumeOnError(CancellableContinuation target, ResultHolder result, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.result = result;
    }
}
