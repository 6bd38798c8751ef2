/*
 * Builds the holder's message-info factory as a composite of two factories: the generated one
 * first, then the singleton of the shaded protobuf DescriptorMessageInfoFactory when that class
 * can be loaded reflectively. If the class lookup, the method lookup or the call fails, the shared
 * EmptyInfoFactory fills the second slot, and the constructor still completes.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryHolder {
    public static final EmptyInfoFactory defaultFactory = new EmptyInfoFactory();
    public final MessageFactory messageInfoFactory;

    public MessageInfoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageFactory[] factories = new MessageFactory[2];
        factories[0] = GeneratedInfoFactory.instance;
        MessageFactory factory = defaultFactory;
        try {
            factory = (MessageFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception unused) {
        }
        factories[1] = factory;
        CompositeFactory composite = new CompositeFactory(factories);
        Charset charset = CharsetHolder.charset;
        this.messageInfoFactory = composite;
    }
}
