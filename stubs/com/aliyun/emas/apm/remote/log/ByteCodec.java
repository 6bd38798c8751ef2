package com.aliyun.emas.apm.remote.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 without line breaks, for what the log protocol sends and receives.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] text) {
        return decode(new String(text, StandardCharsets.US_ASCII));
    }
}
