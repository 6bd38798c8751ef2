/*
 * Holds a coroutine context as a left-leaning chain of pairs, with the newest element on the
 * right. Lookup walks from the right end leftward, fold visits elements from left to right, and
 * minusKey rebuilds only the part of the chain it changes.
 */
package app.core;

import java.io.Serializable;

/**
 * A context of two or more elements: the elements of left, then element.
 */
public final class CombinedContext implements ClassLoaderHolder, Serializable {
    public final ClassLoaderHolder left;
    public final CoroutineElement element;

    public CombinedContext(ClassLoaderHolder left, CoroutineElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineElement get(ContextKey key) {
        // Iterates instead of recursing, so a long chain doesn't deepen the stack; the first match
        // from the right wins.
        CombinedContext context = this;
        while (true) {
            CoroutineElement found = context.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(context.left instanceof CombinedContext)) {
                return context.left.get(key);
            }
            context = (CombinedContext) context.left;
        }
    }

    @Override
    public Object fold(Object initial, Function22 operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ClassLoaderHolder minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        ClassLoaderHolder newLeft = left.minusKey(key);
        // An unchanged left means the key was absent, so this same object is returned.
        if (newLeft == left) {
            return this;
        }
        // When nothing remains on the left, the lone element stands as the context.
        return newLeft == EmptyElement.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    private Object writeReplace() {
        int size = (Integer) fold(0, (count, element) -> (Integer) count + 1);
        ClassLoaderHolder[] elements = new ClassLoaderHolder[size];
        fold(UnitValue.instance, new ElementCollector(elements, new IntHolder2()));
        return new CompositeHolder(elements);
    }

    @Override
    public String toString() {
        return "[" + fold("", (text, element) -> ((String) text).isEmpty() ? element.toString() : text + ", " + element) + "]";
    }
}
