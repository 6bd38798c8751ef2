package com.aliyun.emas.apm.remote.log;

import java.util.LinkedHashMap;

/**
 * 有序映射表
 */
public class OrderedStringMap extends LinkedHashMap {
}
