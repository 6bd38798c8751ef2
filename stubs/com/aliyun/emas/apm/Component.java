package com.aliyun.emas.apm;

/**
 * A product the app turns on by adding its class to ApmOptions.
 */
public interface Component {
    String getProductId();
}
