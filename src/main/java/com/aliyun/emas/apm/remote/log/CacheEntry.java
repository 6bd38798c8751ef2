/*
 * One cached JSON config value with its update time and timeout in milliseconds; a timeout of zero
 * or less is never checked for expiry.
 */
package com.aliyun.emas.apm.remote.log;

import org.json.JSONObject;

public class CacheEntry {
    public JSONObject value;

    public long timeout = 0;

    public long updateTime = 0L;

    String key;

    private int type;

    public CacheEntry(String acsId, int responseClass) {
        this.key = acsId;
        this.type = responseClass;
    }
}
