/*
 * Turns a JSON rule object into an EventRule by handing it, together with this transform, to
 * EventRuleParser.createEventRule.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.EventRuleTransform;

import app.core.EventRuleParser;

import org.json.JSONObject;

public class DefaultEventRuleTransform implements EventRuleTransform {

    @Override
    public EventRule transformRule(JSONObject jsonObject) {
        return EventRuleParser.createEventRule(this, jsonObject);
    }
}
