/*
 * Maps each thread serial number to the ids of objects its Java stack frames hold, read from the
 * heap graph's GC roots.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ids of the objects each thread's stack frames hold, by the thread's serial number.
 */
public final class ModuleBindingIndex {
    private ModuleBindingIndex() {
    }

    public static Map<Integer, List<Long>> of(HeapGraphReader graph) {
        HashMap<Integer, List<Long>> locals = new HashMap<>();
        IdIndex roots = graph.index.roots;
        for (int i = 0; i < roots.size(); i++) {
            if (roots.first(i) == HprofRecordTag.ROOT_JAVA_FRAME.ordinal()) {
                // Example: frame roots (serial 3, id 10) and (serial 3, id 11) give {3=[10, 11]};
                // roots of other kinds are skipped.
                List<Long> ids = locals.get((int) roots.second(i));
                if (ids == null) {
                    ids = new ArrayList<>();
                    locals.put((int) roots.second(i), ids);
                }
                ids.add(roots.id(i));
            }
        }
        return locals;
    }
}
