package com.aliyun.emas.apm.remote.log;

import java.util.UUID;

/**
 * A fresh id for each reply and session header.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
