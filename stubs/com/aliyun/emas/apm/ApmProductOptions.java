package com.aliyun.emas.apm;

/**
 * Options of one product, handed to ApmOptions next to the common ones.
 */
public abstract class ApmProductOptions {
}
