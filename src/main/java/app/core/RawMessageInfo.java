package app.core;

/**
 * A generated message's field layout: its default instance, the encoded field info and the field
 * names (and types) it refers to.
 */
public final class RawMessageInfo implements MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
