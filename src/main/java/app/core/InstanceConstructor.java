package app.core;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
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
     * kind 0 uses the first ConstructorConstructor factory and any other value the second. Both
     * get the same creator and type.
     */
    @Override
    public final Object construct() {
        int kind = this.kind;
        Type type = this.type;
        InstanceCreator creator = this.creator;
        switch (kind) {
            case 0:
                return ConstructorConstructor.t(creator, type);
            default:
                return ConstructorConstructor.h(creator, type);
        }
    }
}
