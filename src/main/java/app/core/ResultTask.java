package app.core;

/**
 * Hands a parsed API result to its callback (run on the main thread by BaseApi). Kind 0 carries
 * a whole response object, kind 1 the response's data field.
 */
public final class ResultTask implements Runnable {
    public final ApiCallback3 callback;
    public final Object data;
    public final int kind;

    public ResultTask(ApiCallback3 callback, Object data, int kind) {
        this.callback = callback;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseApi.dispatchSuccess(callback, data);
    }
}
