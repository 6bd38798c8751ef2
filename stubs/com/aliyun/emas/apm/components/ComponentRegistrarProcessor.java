package com.aliyun.emas.apm.components;

import java.util.List;

/**
 * Turns a registrar into the components the runtime registers.
 */
public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
