package com.aliyun.emas.apm.remote.log;

import android.content.Context;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;

/**
 * Each setter returns the builder so that calls can be chained. ConfigClientImpl returns itself.
 */
public interface ConfigBuilder {
    /**
     * 设置SDK上下文信息
     *
     * @param context 上下文环境
     * @return builder
     */
    ConfigBuilder setContext(Context context);

    /**
     * ConfigClientImpl also uses this logger for its own lookup warnings.
     */
    ConfigBuilder setLogger(Logger logger);

    ConfigBuilder setReporter(Reporter reporter);

    /**
     * 设置SDK接口名称
     *
     * @param appId sdk名称
     * @return ConfigBuilder
     */
    ConfigBuilder setName(String appId);

    /**
     * 设置SDK版本号
     *
     * @param version sdk版本号
     * @return ConfigBuilder
     */
    ConfigBuilder setTag(String version);
}
