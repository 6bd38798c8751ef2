/*
 * Holds a lite schema and, when the class can be loaded by reflection, a full one; FULL_SCHEMA is
 * null when the class is absent or its constructor fails.
 */
package app.core;

public abstract class ExtensionSchemas
{
  public static final SchemaLite LITE_SCHEMA = new SchemaLite();
  public static final SchemaLite FULL_SCHEMA;

  static
  {
    SchemaLite instance = null;
    try
    {
      Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull");
      instance = (SchemaLite) clazz.getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
    }
    FULL_SCHEMA = instance;
  }
}
