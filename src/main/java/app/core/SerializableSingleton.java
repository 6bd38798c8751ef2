/*
 * Deserialized copies, including copies of INSTANCE itself, are replaced by
 * SingletonHolder.INSTANCE.
 */
package app.core;

import java.io.Serializable;

/**
 * 可序列化的占位对象，反序列化时替换为 {@link SingletonHolder#INSTANCE}。
 */
public final class SerializableSingleton implements Serializable {

    public static final SerializableSingleton INSTANCE = new SerializableSingleton();
    private static final long serialVersionUID = 0L;

    private Object readResolve() {
        return SingletonHolder.INSTANCE;
    }
}
