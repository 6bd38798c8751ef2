package app.core;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands the outcome of an emoji font load to the emoji support, then shuts down the pool the load
 * ran on.
 */
public final class FontLoadCallback extends CallbackResult {
    public final EmojiCompat callback;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(EmojiCompat callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void loaded(PolicyConsentManager metadata, Throwable error) {
        try {
            callback.loaded(metadata, error);
        } finally {
            executor.shutdown();
        }
    }
}
