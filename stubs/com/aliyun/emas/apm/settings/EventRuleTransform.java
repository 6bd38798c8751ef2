package com.aliyun.emas.apm.settings;

import org.json.JSONObject;

/**
 * Builds a component's EventRule from the "options" object of its raw rule.
 */
public interface EventRuleTransform {
    EventRule transformRule(JSONObject options);
}
