package app.core;

/**
 * One element of a coroutine context, which is itself a context holding only this element.
 */
public interface CoroutineElement extends ClassLoaderHolder {
    ContextKey getKey();

    @Override
    default CoroutineElement get(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, Function22 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default ClassLoaderHolder minusKey(ContextKey key) {
        return getKey() == key ? EmptyElement.INSTANCE : this;
    }
}
