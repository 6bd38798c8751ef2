/*
 * Mutable pair of two public strings, both initially null.
 */
package com.aliyun.emas.apm.remote.log;

public class StringPair {
    public String first = null;
    public String second = null;
}
