package app.core;

import java.util.ArrayList;

/**
 * An animation handler class that manages frame scheduling.
 */
public final class TaskScheduler {

    /**
     * Internal per thread storage for the scheduler.
     */
    public static final ThreadLocal current = new ThreadLocal<>();

    public FrameCallbackProvider provider;

    /**
     * Internal field to store the animation callbacks.
     */
    public final ObjectPool pool = new ObjectPool();

    /**
     * Internal field to store all the pending actions.
     */
    public final ArrayList pending = new ArrayList<>();

    /**
     * Fields initialize in declaration order, so pool and pending already exist when this is
     * built, but provider is still null.
     */
    public final EmojiCompatBase scheduledTask = new EmojiCompatBase(this, 24);

    public boolean dirty = false;

}
