package com.aliyun.emas.apm.crash.lag;

/**
 * Stand-in for a class of the lag part that the app's merged code runs a posted task of by its
 * short name (c). The vendor's class isn't here and nothing in this build makes one, so the task
 * does nothing.
 */
public class g {
    public static void c(g target) {
    }
}
