package app.core;

/**
 * Gives the field layout of generated messages (subclasses of Channel), as their default
 * instance describes it.
 */
public final class GeneratedInfoFactory implements MessageFactory {
    public static final GeneratedInfoFactory instance = new GeneratedInfoFactory();

    @Override
    public final boolean isSupported(Class<?> messageType) {
        return Channel.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo create(Class<?> messageType) {
        if (!Channel.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        return (MessageInfo) Channel.defaultInstanceOf(messageType).dynamicMethod(MethodToInvokeArg.BUILD_MESSAGE_INFO);
    }
}
