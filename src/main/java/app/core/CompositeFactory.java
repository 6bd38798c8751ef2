/*
 * Combines several MessageFactory instances into one, asking them in array order.
 */
package app.core;

public final class CompositeFactory implements MessageFactory {
  public final MessageFactory[] factories;

  public CompositeFactory(MessageFactory... factories) {
    this.factories = factories;
  }

  @Override
  public final MessageInfo create(Class<?> messageType) {
    // The first supporting factory wins, so when two factories accept the same type, the earlier
    // one in the array creates it.
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.create(messageType);
      }
    }
    // Also reached when factories is empty, because isSupported then returns false for every type.
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + messageType.getName());
  }

  @Override
  public final boolean isSupported(Class<?> messageType) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }
}
