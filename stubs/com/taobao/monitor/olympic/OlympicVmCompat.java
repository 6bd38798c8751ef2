package com.taobao.monitor.olympic;

import android.os.StrictMode;

/**
 * Stand-in: the VM policy is Android's StrictMode VM policy.
 */
public final class OlympicVmCompat {
    private OlympicVmCompat() {
    }

    public static void setPolicy(Policy policy) {
        StrictMode.setVmPolicy(policy.policy);
    }

    public static final class Policy {
        final StrictMode.VmPolicy policy;

        Policy(StrictMode.VmPolicy policy) {
            this.policy = policy;
        }

        public static final class Builder {
            private final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

            public Builder detectNonSdkApiUsage() {
                builder.detectNonSdkApiUsage();
                return this;
            }

            public Builder detectContentUriWithoutPermission() {
                builder.detectContentUriWithoutPermission();
                return this;
            }

            public Builder detectLeakedClosableObjects() {
                builder.detectLeakedClosableObjects();
                return this;
            }

            public Builder detectLeakedRegistrationObjects() {
                builder.detectLeakedRegistrationObjects();
                return this;
            }

            public Builder detectLeakedSqlLiteObjects() {
                builder.detectLeakedSqlLiteObjects();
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
