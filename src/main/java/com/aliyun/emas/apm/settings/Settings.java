/*
 * Holds event rules keyed by name, both as raw JSON objects and as built EventRule instances. Raw
 * rules are turned into EventRule objects only on first lookup, through a transform registered
 * with SettingsParser, and the built rule is then cached in eventRules.
 */
package com.aliyun.emas.apm.settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings {

  private Map rawRules;
  private final Map<String, EventRule> eventRules;
  private Double defaultSampleRate;

  public Settings() {
    rawRules = new HashMap<>();
    eventRules = new ConcurrentHashMap();
  }

  public void putRawRule(String name, JSONObject rule) {
    rawRules.put(name, rule);
  }

  public void putRule(String name, EventRule rule) {
    eventRules.put(name, rule);
  }

  /**
   * Returns null when no built rule exists and either no raw rule or no registered transform
   * exists for the name.
   */
  public EventRule getEventRule(String name) {
    EventRule result = eventRules.get(name);
    if (result == null) {
      JSONObject rule = (JSONObject) rawRules.get(name);
      if (rule != null) {
        EventRuleTransform ert = SettingsParser.getTransform(name);
        if (ert != null) {
          try {
            JSONObject options = rule.optJSONObject("options");
            result = ert.transformRule(options);
            SettingsParser.fillRule(result, rule);
            // The default rate is copied at build time, so a later setDefaultSampleRate does not
            // reach rules that are already built.
            result.setDefaultSampleRate(defaultSampleRate);
            // Caching the built rule means later lookups skip the JSON transform.
            putRule(name, result);
          } catch (JSONException ignore) {
          }
        }
      }
    }

    return result;
  }

  public Double getDefaultSampleRate() {
    return defaultSampleRate;
  }

  public void setDefaultSampleRate(Double defaultSampleRate) {
    this.defaultSampleRate = defaultSampleRate;
  }

  /**
   * Returns the live map, not a copy, so callers see rules added later.
   */
  public Map<String, EventRule> getEventRules() {
    return eventRules;
  }

}
