/*
 * Serves typed configuration values from a NetworkConfigManager cache. get first reads the cache
 * without a default: a usable hit is returned at once while a background fetch refreshes it, and a
 * miss triggers a blocking fetch and a second read that falls back to the caller's default. The
 * builder setters pass their values to the store and return this for chaining.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;

import app.core.HttpUtils;
import app.core.JsonUtils;

import org.json.JSONException;

/**
 * 本地配置数据管理客户端实现
 */
public class ConfigClientImpl extends ConfigClient {
    private final NetworkConfigManager store;
    private Logger logger = null;

    public ConfigClientImpl(String appId, String workspace) {
        store = new NetworkConfigManager(appId, workspace);
    }

    @Override
    public ConfigBuilder setContext(Context context) {
        store.setContext(context);
        return this;
    }

    @Override
    public ConfigBuilder setTag(String sdkVersion) {
        store.setSdkVersion(sdkVersion);
        return this;
    }

    @Override
    public Object get(String service, Class responseClass, Object defaultValue, boolean ignoreTimeout) {
        // Passing null instead of defaultValue lets a null result mean no usable cached value, so
        // the default cannot hide a miss.
        Object configValue = getConfigValue(service, responseClass, null, ignoreTimeout);
        if (configValue != null) {
            store.fetchConfigAsync(service);
        } else {
            store.fetchConfigSync(service);
            configValue = getConfigValue(service, responseClass, defaultValue, ignoreTimeout);
        }
        return configValue;
    }

    private Object getConfigValue(String service, Class responseClass, Object defaultValue, boolean ignoreTimeout) {
        CacheEntry value = store.getConfig(service);
        if (value == null) {
            return defaultValue;
        }

        if (value.value == null) {
            return defaultValue;
        }

        // A timeout of zero or less, or ignoreTimeout, skips expiry. Example: updateTime 1000,
        // timeout 5000, now 7000 gives 6000, which is at least 5000, so the default is returned.
        if (!ignoreTimeout && value.timeout > 0) {
            long currentTimestamp = System.currentTimeMillis();
            long time = Math.abs(currentTimestamp - value.updateTime);
            if (time >= value.timeout) {
                return defaultValue;
            }
        }

        // Scalar types need exactly one key: {"level":3} read as Integer yields 3, while
        // {"a":1,"b":2} yields the default.
        if (responseClass == String.class
            || responseClass == Integer.class
            || responseClass == Long.class) {

            if (value.value.length() != 1) {
                if (logger != null) {
                    logger.w(HttpUtils.concatToBuilder("service: ", service, " get ").append(responseClass.getSimpleName()).append(" error. expected one ").append(responseClass.getSimpleName()).append(" config, but actually ").append(value.value.toString()).toString());
                }

                return defaultValue;
            }

            String key = value.value.keys().next();

            try {
                // Each of the three branches returns, so a scalar type never reaches the JSON
                // mapping below.
                if (responseClass == String.class) {
                    return value.value.getString(key);
                } else if (responseClass == Integer.class) {
                    return value.value.getInt(key);
                } else if (responseClass == Long.class) {
                    return value.value.getLong(key);
                }

            } catch (JSONException e) {
                if (logger != null) {
                    logger.w(HttpUtils.concatToBuilder("service: ", service, "get ").append(responseClass.getSimpleName()).append("error. ").toString(), e);
                }
                return defaultValue;
            }
        }

        // Any other class is built by JsonUtils.fromJson from the object's JSON text; any
        // Throwable yields the default.
        try {
            return JsonUtils.fromJson(responseClass, value.value.toString());
        } catch (Throwable e) {
            if (logger != null) {
                logger.w(HttpUtils.concatToBuilder("service: ", service, "get ").append(responseClass.getSimpleName()).append("error. ").toString(), e);
            }
        }

        return defaultValue;
    }

    @Override
    public ConfigBuilder setName(String endpoint) {
        store.setSdkId(endpoint);
        return this;
    }

    @Override
    public ConfigBuilder setLogger(Logger logger) {
        // The logger is kept here as well, so warnings from getConfigValue are skipped until one
        // is set.
        this.logger = logger;
        store.setLogger(logger);
        return this;
    }

    @Override
    public ConfigBuilder setReporter(Reporter reporter) {
        store.setReporter(reporter);
        return this;
    }
}
