/*
 * Abstract operations that clear, merge or read a List field found by its memory offset in a
 * target object. Two shared static instances supply implementations.
 */
package app.core;

import java.util.List;

public abstract class MemoryAccessor {
    public static final ListFieldHelper UNSAFE_LIST_CLEARER = new ListFieldHelper();
    public static final ProtoListAccessor UNSAFE_LIST_MERGER = new ProtoListAccessor();

    public abstract void clearList(long fieldOffset, Object target);

    public abstract void mergeList(long fieldOffset, Object mainList, Object secondaryList);

    public abstract List getList(long fieldOffset, Object target);
}
