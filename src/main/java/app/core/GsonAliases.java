/*
 * Reports no alternate names for any field: every call returns the same empty, immutable list,
 * whatever the strategy or field.
 */
package app.core;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public abstract class GsonAliases
{
  public static List getAliases(FieldNamingStrategy strategy, Field field)
  {
    return Collections.emptyList();
  }
}
