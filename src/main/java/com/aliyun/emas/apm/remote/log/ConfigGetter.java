package com.aliyun.emas.apm.remote.log;

/**
 * ConfigClientImpl implements this. For String, Integer and Long, the stored config must contain
 * exactly one key.
 */
public interface ConfigGetter {
    /**
     * 获取配置
     *
     * @param service        接口名称
     * @param responseClass  返回类型，如果是String、Integer、Long，则配置必须只含有一个key，取其对应的值；否则走json解析
     * @param defaultValue   异常时的默认值
     * @param ignoreTimeout 本地的数据是否忽略过期状态，true-过期仍可用，false-过期不可用
     * @return 优先返回本地可用配置并在后台刷新；本地没有可用配置时从远程同步获取一次
     */
    Object get(String service, Class responseClass, Object defaultValue, boolean ignoreTimeout);
}
