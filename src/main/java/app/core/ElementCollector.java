/*
 * Stores each ContextElement passed as the second argument into the shared array at the holder's
 * current index, then increments it. The first argument is ignored, and the array must have a slot
 * for every call.
 */
package app.core;

public final class ElementCollector extends FunctionBase implements Function22 {
    public final ClassLoaderHolder[] elements;
    public final IntHolder2 counter;

    public ElementCollector(ClassLoaderHolder[] elementArray, IntHolder2 counterHolder) {
        super(2);
        this.elements = elementArray;
        this.counter = counterHolder;
    }

    @Override
    public final Object invoke(Object unit, Object element) {
        ContextElement contextElement = (ContextElement) element;
        int elementIndex = this.counter.value++;
        this.elements[elementIndex] = contextElement;
        return UnitValue.instance;
    }
}
