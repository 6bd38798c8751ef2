/*
 * Factory entry point that returns a freshly constructed EventRule on each call.
 */
package app.core;

import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.EventRuleTransform;

import org.json.JSONObject;

public abstract class EventRuleParser {
    public static EventRule createEventRule(EventRuleTransform eventRuleTransform, JSONObject jSONObject) {
        return new EventRule();
    }
}
