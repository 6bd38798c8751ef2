/*
 * Base for credential types: holds a key and secret from construction, plus an optional extra
 * value that can be set later.
 */
package com.aliyun.emas.apm.remote.log;

public abstract class BaseCredentials {

    protected String key;

    protected String secret;

    protected String extra;

    public BaseCredentials(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
