package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Emoji support for text: the load state of the emoji metadata (0 loading, 1 loaded, 2 failed,
 * 3 not loaded yet), the helper that puts emoji spans on text, and the callbacks told on the main
 * thread once loading has ended.
 */
public final class EmojiCompat {
    public static volatile EmojiCompat instance;
    public final EmojiCompatHandler helper;
    public volatile int loadState = 3;
    private final ArrayList<TaskBase> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EmojiCompat() {
        this.helper = new EmojiCompatHandler(this);
    }

    public static EmojiCompat get() {
        EmojiCompat emojiCompat = instance;
        if (emojiCompat == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return emojiCompat;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Marks the metadata as loading; loaded reports the outcome.
     */
    public void load() {
        if (loadState != 1) {
            loadState = 0;
        }
    }

    /**
     * Ends loading: with metadata the helper gets a processor over it and the state becomes 1,
     * with an error 2. Either way the waiting callbacks run on the main thread.
     */
    public void loaded(PolicyConsentManager metadata, Throwable error) {
        synchronized (callbacks) {
            if (error == null) {
                KeysetData processor = new KeysetData();
                processor.repo = metadata;
                processor.spanFactory = new EmojiSpanFactory();
                helper.compatState = metadata;
                helper.emojiProcessor = processor;
            }
            loadState = error == null ? 1 : 2;
            for (TaskBase callback : callbacks) {
                mainHandler.post(callback);
            }
            callbacks.clear();
        }
    }

    /**
     * Runs the callback on the main thread once loading has ended, at once if it already has.
     */
    public void registerInitCallback(TaskBase callback) {
        synchronized (callbacks) {
            if (loadState == 1 || loadState == 2) {
                mainHandler.post(callback);
            } else {
                callbacks.add(callback);
            }
        }
    }

    /**
     * The text with emoji spans over text[start, end); only once the metadata is loaded.
     */
    public CharSequence process(int start, int end, CharSequence text) {
        if (loadState != 1) {
            throw new IllegalStateException("Not initialized yet");
        }
        return text == null ? null : helper.emojify(text, start, end, false);
    }
}
