package com.tencent.timpush;

public final class R {
    private R() {
    }

    public static final class string {
        public static int system_default_channel = 2131756353;

        private string() {
        }
    }
}
