/*
 * Runs a call's interceptors one after another. Each chain object holds a position, and proceed
 * gives the interceptor at that position a new chain one step on, carrying the request passed in.
 * The last interceptor must answer without proceeding.
 */
package app.core;

import java.util.List;

/**
 * The interceptors of one call, from index on; proceed hands the request to the next one.
 */
public final class InterceptorChain {
    public final CallState call;
    public final List<Transformer> interceptors;
    public final int index;
    public final CallRecorder recorder;
    public final HttpRequest request;

    public InterceptorChain(CallState call, List<Transformer> interceptors, int index, CallRecorder recorder, HttpRequest request) {
        this.call = call;
        this.interceptors = interceptors;
        this.index = index;
        this.recorder = recorder;
        this.request = request;
    }

    /**
     * The current chain is never changed; each step builds a fresh one with index + 1, so an
     * interceptor may pass on a rewritten request.
     */
    public HttpResponse proceed(HttpRequest request) {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor left for " + request);
        }
        Transformer interceptor = interceptors.get(index);
        HttpResponse response = interceptor.transform(new InterceptorChain(call, interceptors, index + 1, recorder, request));
        // A null response fails here, naming the interceptor that returned it.
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }
        return response;
    }
}
