/*
 * Pairs a request class with its result class, which is always ReplyPayload.
 */
package app.core;

public final class TypePair {
    public final Class requestType;
    public final Class resultClass;

    public TypePair(Class cls) {
        this.requestType = cls;
        this.resultClass = ReplyPayload.class;
    }
}
