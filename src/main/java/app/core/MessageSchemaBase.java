/*
 * Abstract source of a message's schema and its accompanying info object.
 */
package app.core;

public abstract class MessageSchemaBase extends AppUtils2
{
  public abstract ByteData getMessageSchema();

  public abstract BaseIntrinsics getMessageInfo();
}
