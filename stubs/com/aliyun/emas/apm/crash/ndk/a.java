package com.aliyun.emas.apm.crash.ndk;

/**
 * Stand-in for the native crash part's record handler: native crash records come from the vendor's
 * native library, which this build doesn't have, so a record handed in is dropped. a_2 is the
 * callback it hands work back on.
 */
public class a {
    public interface a_2 {
        void a();
    }

    public void a(String record) {
    }
}
