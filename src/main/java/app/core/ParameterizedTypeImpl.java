package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ParameterizedType built from a raw class and its type arguments, for code that needs a
 * reflective generic type object. It overrides neither equals nor hashCode, so two instances are
 * equal only when they are the same object.
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type rawType;

    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class cls, Type[] typeArr) {
        this.rawType = cls;
        // Copies the array so that later changes by the caller do not alter this type.
        this.typeArguments = (Type[]) typeArr.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // Returns a fresh copy each time, so callers cannot change the stored arguments.
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        // No owner type is recorded, so the type always reads as top-level.
        return null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }
}
