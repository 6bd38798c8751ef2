/*
 * Decides whether this device falls into a configured sampling window. It hashes the device id
 * into a bucket from 0 up to the maximum ceiling, and the device is sampled only when that bucket
 * lies inside the floor to ceiling range. A null or invalid rate, or an empty device id, always
 * means not sampled.
 */
package com.aliyun.emas.apm.remote.log.internal.core.utils;

import android.text.TextUtils;

import com.aliyun.emas.apm.remote.log.RemoteLog;

public abstract class SamplingChecker {

    /**
     * 判断当前用户是否hit采样
     *
     * @param samplingRate 采样配置
     * @return true-命中采样，false-未命中采样
     */
    public static boolean isSampled(SamplingRate samplingRate) {
        if (samplingRate == null || !samplingRate.isValid()) {
            RemoteLog.getInstance2().getLogger().d("sampling rate is " + ((samplingRate == null) ? "null" : "invalid"));
            return false;
        }

        String utdid = RemoteLog.getDeviceId();
        if (TextUtils.isEmpty(utdid)) {
            RemoteLog.getInstance2().getLogger().d("utdid is empty, not hit sampling");
            return false;
        }
        // Masking the sign bit keeps the hash non-negative, so the remainder below stays between 0
        // and sampling_max_ceil minus one.
        int hash = utdid.hashCode() & 0x7fffffff;
        int mod = hash % samplingRate.sampling_max_ceil;
        // The floor is inclusive and the ceiling is exclusive: with floor 0 and ceil 500, a mod of
        // 499 hits and a mod of 500 misses.
        boolean hit = (mod >= samplingRate.sampling_floor && mod < samplingRate.sampling_ceil);
        if (!hit) {
            RemoteLog.getInstance2().getLogger().d("hash: " + hash + ", floor: " + samplingRate.sampling_floor + ", ceil: " + samplingRate.sampling_ceil);
        }
        return hit;
    }
}
