package com.aliyun.emas.apm.components;

import java.util.List;

/**
 * A library's list of the components it contributes.
 */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
