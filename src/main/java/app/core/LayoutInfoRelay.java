package app.core;

import androidx.core.util.Consumer;

/**
 * Hands each new window layout to a consumer.
 */
public final class LayoutInfoRelay {
    public final Consumer consumer;

    public LayoutInfoRelay(Consumer consumer) {
        this.consumer = consumer;
    }
}
