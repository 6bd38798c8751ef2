package com.aliyun.emas.apm.report;

/**
 * Why a report trigger fired: the app came to the foreground or went to the background.
 */
public enum TriggerType {
    SWITCHING_FG,
    SWITCHING_BG
}
