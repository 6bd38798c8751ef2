package app.core;

/**
 * A message builder: it holds the type's default instance and the message it builds, which
 * starts as a new empty message. Messages without a builder class of their own use this one.
 */
public class BaseEntity implements Cloneable {
    public final Channel defaultInstance;
    public Channel instance;

    public BaseEntity(Channel defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (Channel) defaultInstance.dynamicMethod(MethodToInvokeArg.NEW_MUTABLE_INSTANCE);
    }

    private boolean built;

    /**
     * Gives the builder a message of its own again once build has handed the old one out.
     */
    public final void ensureMutable() {
        if (built) {
            instance = instance.copyMessage();
            built = false;
        }
    }

    public final Channel buildPartial() {
        built = true;
        return instance;
    }

    public final Channel build() {
        return buildPartial();
    }

    /**
     * A new builder of the same type holding a copy of this one's message.
     */
    public final BaseEntity copy() {
        BaseEntity builder = defaultInstance.createBuilder();
        builder.instance = instance.copyMessage();
        return builder;
    }
}
