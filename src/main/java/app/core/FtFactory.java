package app.core;

import java.util.logging.Logger;

public final class FtFactory implements CipherWrapper {
    public static final Logger LOGGER = Logger.getLogger(FtFactory.class.getName());
    public static final FtFactory INSTANCE = new FtFactory();

    @Override
    public Class<?> getInputClass() {
        return AeadCipher.class;
    }

    @Override
    public Object create(KeysetData keysetData) {
        return new KeysetCipher(keysetData);
    }

    @Override
    public Class<?> getOutputClass() {
        return AeadCipher.class;
    }
}
