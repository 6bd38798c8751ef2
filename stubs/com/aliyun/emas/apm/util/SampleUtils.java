package com.aliyun.emas.apm.util;

import java.util.Random;

/**
 * Sampling: a rate of 1 always hits, 0 never does.
 */
public final class SampleUtils {
    private static final Random RANDOM = new Random();

    private SampleUtils() {
    }

    public static boolean hitSample(double rate) {
        return rate > 0 && RANDOM.nextDouble() < rate;
    }
}
