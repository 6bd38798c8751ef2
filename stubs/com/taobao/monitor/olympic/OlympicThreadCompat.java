package com.taobao.monitor.olympic;

import android.os.StrictMode;

/**
 * Stand-in: the thread policy is Android's StrictMode thread policy.
 */
public final class OlympicThreadCompat {
    private OlympicThreadCompat() {
    }

    public static void setPolicy(Policy policy) {
        StrictMode.setThreadPolicy(policy.policy);
    }

    public static final class Policy {
        final StrictMode.ThreadPolicy policy;

        Policy(StrictMode.ThreadPolicy policy) {
            this.policy = policy;
        }

        public static final class Builder {
            private final StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();

            public Builder detectCustomSlowCalls() {
                builder.detectCustomSlowCalls();
                return this;
            }

            public Builder detectResourceMismatches() {
                builder.detectResourceMismatches();
                return this;
            }

            public Builder detectUnbufferedIo() {
                builder.detectUnbufferedIo();
                return this;
            }

            public Builder penaltyLog() {
                builder.penaltyLog();
                return this;
            }

            public Policy build() {
                return new Policy(builder.build());
            }
        }
    }
}
