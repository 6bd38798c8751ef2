package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryHolder {
    public static final EmptyInfoFactory defaultFactory = new EmptyInfoFactory();
    public final InfoFactory messageInfoFactory;

    /**
     * Combines the generated factory with the descriptor-based factory when that factory can be
     * loaded through reflection.
     */
    public MessageInfoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        InfoFactory[] factories = new InfoFactory[2];
        factories[0] = GeneratedInfoFactory.instance;
        InfoFactory factory = defaultFactory;
        try {
            // If the class or method is missing or the call fails, the exception is swallowed and
            // defaultFactory fills slot 1.
            factory = (InfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception unused) {
        }
        factories[1] = factory;
        CompositeInfoFactory composite = new CompositeInfoFactory(factories);
        Charset charset = CharsetHolder.charset;
        this.messageInfoFactory = composite;
    }
}
