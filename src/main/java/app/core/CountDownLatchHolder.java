package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for one answer: the latch opens when it is in. kind tells which answer it waits for (16:
 * an object upload's).
 */
public final class CountDownLatchHolder {
    public final int kind;
    public final CountDownLatch latch = new CountDownLatch(1);

    public CountDownLatchHolder(int kind) {
        this.kind = kind;
    }
}
