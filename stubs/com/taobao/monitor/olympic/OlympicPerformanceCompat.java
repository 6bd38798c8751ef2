package com.taobao.monitor.olympic;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in: keeps the performance checks asked for (leaked activities, a blocked main thread,
 * repeated service binds and receiver registrations, oversized bitmaps); it runs none of them.
 */
public final class OlympicPerformanceCompat {
    private static volatile Policy policy;

    private OlympicPerformanceCompat() {
    }

    /**
     * Only keeps the policy in a field that nothing here reads, so no check starts, unlike the
     * monitor library, which runs the checks its policy asks for.
     */
    public static void setPerformancePolicy(Policy newPolicy) {
        policy = newPolicy;
    }

    public static final class Policy {
        private final Set<String> checks;

        Policy(Set<String> checks) {
            this.checks = checks;
        }

        public static final class Builder {
            private final Set<String> checks = new LinkedHashSet<>();

            private Builder add(String check) {
                checks.add(check);
                return this;
            }

            public Builder detectActivityLeaked() {
                return add("activityLeaked");
            }

            public Builder detectMainThreadBlocked() {
                return add("mainThreadBlocked");
            }

            public Builder detectMultiBindService() {
                return add("multiBindService");
            }

            public Builder detectMultiRegisterReceiver() {
                return add("multiRegisterReceiver");
            }

            public Builder detectOverBitmap() {
                return add("overBitmap");
            }

            public Builder penaltyLog() {
                return add("penaltyLog");
            }

            public Policy build() {
                return new Policy(new LinkedHashSet<>(checks));
            }
        }
    }
}
