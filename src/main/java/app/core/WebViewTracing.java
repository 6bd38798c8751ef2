/*
 * Thin static wrappers over WebView's TracingController and a few WebView static and instance
 * calls, all of which need API 28 or newer. startTracing builds a TracingConfig from a
 * RecordBundle and starts tracing. stopTracing writes the trace to the stream through the
 * executor, and isTracing reports the current state.
 */
package app.core;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewTracing {

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    /**
     * Returns the controller's own result from stop; trace data is written through the given
     * executor.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream output, Executor executor) {
        return tracingController.stop(output, executor);
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * DisplayCompat.prepare runs before the builder is made. startId is added as a single category, then
     * records are added, and endId becomes the tracing mode.
     */
    public static void startTracing(TracingController tracingController, RecordBundle recordBundle) {
        DisplayCompat.prepare();
        // addCategories with ints takes predefined category bitmasks, so startId and the records
        // combine as category flags.
        TracingConfig tracingConfig = DisplayCompat.createTracingConfigBuilder().addCategories(new int[]{recordBundle.startId}).addCategories(recordBundle.records).setTracingMode(recordBundle.endId).build();
        tracingController.start(tracingConfig);
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }
}
