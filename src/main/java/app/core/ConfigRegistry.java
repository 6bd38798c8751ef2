package app.core;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * One shared instance. values starts as the empty set, and cache keeps insertion
 * order.
 */
public final class ConfigRegistry {

  public static final ConfigRegistry INSTANCE = new ConfigRegistry();
  public final Set values;
  public final LinkedHashMap cache;

  public ConfigRegistry() {
    this.values = java.util.Collections.EMPTY_SET;
    this.cache = new LinkedHashMap();
  }
}
