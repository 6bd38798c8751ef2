package app.core;

public final class MemberBinding {
    public final TypeNode declaringClass;
    public final String name;
    public final BindingKey source;

    public MemberBinding(TypeNode type, String name, BindingKey key) {
        // Only declaringClass is checked; name and key may be null.
        Preconditions.checkNotNull(type, "declaringClass");
        this.declaringClass = type;
        this.name = name;
        this.source = key;
    }

    public final TypeNode getClassSource() {
        BindingQuery query = this.source.query();
        // Returns null when the query is absent or is not a class. source itself must be
        // non-null.
        return (query == null || !(query instanceof TypeNode)) ? null : (TypeNode) query;
    }

    public final HeapInstance getDescriptor() {
        BindingQuery query = this.source.query();
        return query != null ? query.describeInstance() : null;
    }
}
