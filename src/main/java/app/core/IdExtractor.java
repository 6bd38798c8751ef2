/*
 * Casts a heap object handed in as a plain value and returns its objectId; any other type fails
 * the cast.
 */
package app.core;

/**
 * Gives a heap object's id.
 */
public final class IdExtractor implements ValueMapper2 {
    public static final IdExtractor INSTANCE = new IdExtractor();

    @Override
    public final Object invoke(Object object) {
        return ((BindingQuery) object).objectId;
    }
}
