/*
 * Mutable box for one string value, initially null.
 */
package com.aliyun.emas.apm.remote.log;

public class StringHolder {
    public String value = null;
}
