/*
 * Entry point that hands out one shared client per argument pair through ConfigClientRegistry.
 */
package com.aliyun.emas.apm.remote.log;

public abstract class ConfigClient implements ConfigGetter, ConfigBuilder {

    public static ConfigClient create(String account, String securityToken) {
        return ConfigClientRegistry.getInstance().getOrCreate(account, securityToken);
    }
}
