package app.core;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Parts of the network monitor's trace ids: a random prefix drawn once per process, a sequence
 * number that callers advance from 1000, and random letters and digits.
 */
public final class TraceIdGenerator {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random random = new Random();

    public static final AtomicInteger counter = new AtomicInteger(1000);
    public static final String prefix = randomString(8);

    private TraceIdGenerator() {
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
