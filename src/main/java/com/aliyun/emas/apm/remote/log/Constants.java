/*
 * Shared constant values; DEFAULT_VERSION is the boxed Integer 1.
 */
package com.aliyun.emas.apm.remote.log;

public abstract class Constants {

    public static final Integer DEFAULT_VERSION = 1;
}
