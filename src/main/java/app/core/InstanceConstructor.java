package app.core;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class InstanceConstructor implements ObjectConstructor {
    public final int kind;
    public final InstanceCreator creator;
    public final Type type;

    public InstanceConstructor(InstanceCreator creator, Type type, int kind) {
        this.kind = kind;
        this.creator = creator;
        this.type = type;
    }

    /**
     * kind 0 stands for a creator registered for the full type and any other value for one
     * registered for the raw type; either way the creator makes the instance for type.
     */
    @Override
    public final Object construct() {
        int kind = this.kind;
        Type type = this.type;
        InstanceCreator creator = this.creator;
        switch (kind) {
            case 0:
                return creator.createInstance(type);
            default:
                return creator.createInstance(type);
        }
    }
}
