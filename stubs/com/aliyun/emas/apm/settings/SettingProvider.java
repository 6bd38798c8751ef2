package com.aliyun.emas.apm.settings;

import com.google.android.gms.tasks.Task;

/**
 * The event rules of the current settings, by event name.
 */
public interface SettingProvider {
    void setTransform(String ruleName, EventRuleTransform transform);

    Task<EventRule> getEventRuleAsync(String name);

    EventRule getEventRuleSync(String name);
}
