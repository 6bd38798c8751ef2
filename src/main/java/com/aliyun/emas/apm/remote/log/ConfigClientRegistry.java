/*
 * Keeps one ConfigClientImpl per appId and workspace pair in a concurrent map, held by a lazily
 * built single registry.
 */
package com.aliyun.emas.apm.remote.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.HttpUtils;

/**
 * 配置管理客户端注册表
 */
public class ConfigClientRegistry {

    private final ConcurrentHashMap instances;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private ConfigClientRegistry() {
        instances = new ConcurrentHashMap();
    }

    public static ConfigClientRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Double-checked creation: the unlocked read serves existing clients, and the second read
     * inside the lock stops two threads that both missed from creating separate clients for the
     * same key.
     */
    public ConfigClientImpl getOrCreate(String appId, String workspace) {
        // The key joins appId, a separator and workspace, so each distinct pair maps to its own
        // client.
        String key = HttpUtils.join(appId, "_--_", workspace);
        ConfigClientImpl record = (ConfigClientImpl)instances.get(key);

        if (record == null) {
            synchronized (this) {
                record = (ConfigClientImpl)instances.get(key);
                if (record == null) {
                    record = new ConfigClientImpl(appId, workspace);
                    instances.put(key, record);
                }
            }
        }

        return record;
    }

    public static abstract class InstanceHolder {
        private static ConfigClientRegistry instance = new ConfigClientRegistry();

        public static ConfigClientRegistry getInstance() {
            return instance;
        }
    }
}
