package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The threads of a heap dump, by the id of their Thread object.
 */
public final class ModuleInfoIndex {
    private ModuleInfoIndex() {
    }

    public static Map<Long, ModuleInfo> of(HeapGraphReader graph) {
        HashMap<Long, ModuleInfo> threads = new HashMap<>();
        IdIndex roots = graph.index.roots;
        for (int i = 0; i < roots.size(); i++) {
            if (roots.first(i) == HprofRecordTag.ROOT_THREAD_OBJECT.ordinal()) {
                threads.put(roots.id(i), new ModuleInfo((int) roots.second(i)));
            }
        }
        return threads;
    }
}
