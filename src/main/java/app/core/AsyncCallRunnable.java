/*
 * Runs one asynchronous call on a worker thread. It renames the thread after the request URL,
 * enters the call's timeout, fetches the response and reports either the response or the failure
 * to the callback. On every outcome the call is reported ended to tracing and to the client's
 * dispatcher. The thread's previous name is restored last.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.platform.Platform;

public final class AsyncCallRunnable implements Runnable {

    public final CallState call;
    public final ResponseCallback callback;
    public volatile AtomicInteger callsPerHost;

    public AsyncCallRunnable(CallState call, ResponseCallback responseCallback) {
        super();
        this.call = call;
        this.callback = responseCallback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp " + this.call.originalRequest.url;
        CallState call = this.call;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        // The old name is saved just above and put back in the outer finally.
        currentThread.setName(threadName);
        try {
            call.timeout.enter();
            boolean signalledCallback = false;
            try {
                HttpResponse response = call.getResponse();
                // Set before onResponse, so an IOException thrown by the callback itself is only
                // logged and is not reported again through onFailure.
                signalledCallback = true;
                this.callback.onResponse(call, response);
            } catch (final IOException ex) {
                if (signalledCallback) {
                    Platform.Companion.get().log("Callback failure for " + CallState.toLoggableString(call), 4, ex);
                } else {
                    this.callback.onFailure(call, ex);
                }
            } catch (final Throwable tr) {
                // Any other throwable cancels the call. The callback gets a wrapped IOException,
                // with the cause added as suppressed, only if it has not yet received a response.
                // The original throwable is then rethrown to the thread.
                call.cancel();
                if (!signalledCallback) {
                    IOException canceled = new IOException("canceled due to " + tr);
                    canceled.addSuppressed(tr);
                    this.callback.onFailure(call, canceled);
                }
                throw tr;
            } finally {
                // Runs on every path, including rethrown errors, so the dispatcher always learns
                // that this runnable has finished.
                Dispatcher dispatcher = call.client.dispatcher;
                TraceHelper.INSTANCE.callEnd(this.call);
                dispatcher.finished(this);
            }
        } finally {
            // The outer finally restores the name even if entering the timeout or notifying the
            // dispatcher throws.
            currentThread.setName(name);
        }
    }
}
