package app.core;

import java.lang.reflect.Array;

/**
 * Index access to an array-backed map or set, which its key, value and entry views read and
 * write through; which is 0 for keys and 1 for values.
 */
public abstract class AbstractMapView {
    public abstract int colSize();

    public abstract Object colGet(int index, int which);

    public abstract void colRemove(int index);

    public abstract void clear();

    /** The keys or values in array when it is large enough, else in a new array of its type. */
    public final Object[] toArray(int which, Object[] array) {
        int size = colSize();
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = colGet(i, which);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
