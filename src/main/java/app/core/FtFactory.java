/*
 * Singleton wrapper that reports AeadCipher as both its input class and its primitive class, and
 * wraps each keyset's data in a new KeysetCipher.
 */
package app.core;

import java.util.logging.Logger;

public final class FtFactory implements PrimitiveWrapper {
    public static final Logger LOGGER = Logger.getLogger(FtFactory.class.getName());
    public static final FtFactory INSTANCE = new FtFactory();

    @Override
    public Class<?> getInputClass() {
        return AeadCipher.class;
    }

    @Override
    public Object createPrimitive(KeysetData keysetData) {
        return new KeysetCipher(keysetData);
    }

    @Override
    public Class<?> getPrimitiveClass() {
        return AeadCipher.class;
    }
}
