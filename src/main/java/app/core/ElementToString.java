package app.core;

/**
 * A one-argument function over its owner: kind 2 writes an element of the owning collection as
 * text ("(this Collection)" for the collection itself); kind 3 ignores its argument and asks the
 * owning emitter for the next value.
 */
public final class ElementToString implements ValueMapper2 {
    public final Object owner;
    public final int kind;

    public ElementToString(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 3) {
            return ((Emitter) owner).invoke();
        }
        return value == owner ? "(this Collection)" : String.valueOf(value);
    }
}
