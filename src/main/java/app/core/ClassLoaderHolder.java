package app.core;

/**
 * A coroutine context: a set of elements, one a key. Implementers write either plus/fold/minusKey/get
 * or onErrorWrap/emit/buffered/produce; each name answers through the other. The VERSION_API_*
 * arrays are the profile format versions written for each SDK level.
 */
public interface ClassLoaderHolder {
    byte[] VERSION_API_24 = {'0', '0', '1', 0};
    byte[] VERSION_API_26 = {'0', '0', '5', 0};
    byte[] VERSION_API_27 = {'0', '0', '9', 0};
    byte[] VERSION_API_28 = {'0', '1', '0', 0};
    byte[] VERSION_API_31 = {'0', '1', '5', 0};

    /** The scope's context with the given one added. */
    static ClassLoaderHolder combineContext(ContextProvider scope, ClassLoaderHolder context) {
        return scope.getContext().plus(context);
    }

    default ClassLoaderHolder plus(ClassLoaderHolder context) {
        return onErrorWrap(context);
    }

    default ClassLoaderHolder onErrorWrap(ClassLoaderHolder context) {
        return ArrayConversions.plusImpl(this, context);
    }

    default Object fold(Object initial, Function22 operation) {
        return emit(initial, operation);
    }

    default Object emit(Object initial, Function22 operation) {
        return fold(initial, operation);
    }

    default ClassLoaderHolder minusKey(ContextKey key) {
        return buffered(key);
    }

    default ClassLoaderHolder buffered(ContextKey key) {
        return minusKey(key);
    }

    default CoroutineElement get(ContextKey key) {
        return produce(key);
    }

    default ContextElement produce(ContextKey key) {
        return (ContextElement) get(key);
    }

    default ContextElement getElement(ContextKey key) {
        return produce(key);
    }
}
