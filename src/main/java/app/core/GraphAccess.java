package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds how much native memory objects of a heap dump hold: on Android, a Cleaner whose thunk
 * comes from a NativeAllocationRegistry frees that registry's size of native memory when its
 * referent (a Bitmap, for one) is collected.
 */
public final class GraphAccess {
    public final HeapGraphReader graph;

    public GraphAccess(HeapGraphReader graph) {
        this.graph = graph;
    }

    /**
     * Native bytes by object id, for the objects that hold any.
     */
    public final Map<Long, Integer> mapNativeSizes() {
        HashMap<Long, Integer> sizes = new HashMap<>();
        TypeNode cleanerType = this.graph.findClassByName("sun.misc.Cleaner");
        if (cleanerType == null) {
            return sizes;
        }
        long cleanerClass = cleanerType.objectId;
        for (BindingQuery object : this.graph.objects()) {
            if (!(object instanceof HeapInstance) || ((HeapInstance) object).classId != cleanerClass) {
                continue;
            }
            HeapInstance cleaner = (HeapInstance) object;
            Object thunkId = cleaner.fieldValue("sun.misc.Cleaner", "thunk");
            Object referentId = cleaner.fieldValue("java.lang.ref.Reference", "referent");
            if (!(thunkId instanceof Long) || !(referentId instanceof Long) || (Long) referentId == 0L) {
                continue;
            }
            BindingQuery thunk = this.graph.findObjectById((Long) thunkId);
            if (!(thunk instanceof HeapInstance) || !((HeapInstance) thunk).isInstanceOf("libcore.util.NativeAllocationRegistry$CleanerThunk")) {
                continue;
            }
            Object registryId = ((HeapInstance) thunk).fieldValue("libcore.util.NativeAllocationRegistry$CleanerThunk", "this$0");
            BindingQuery registry = registryId instanceof Long ? this.graph.findObjectById((Long) registryId) : null;
            if (!(registry instanceof HeapInstance)) {
                continue;
            }
            Object size = ((HeapInstance) registry).fieldValue("libcore.util.NativeAllocationRegistry", "size");
            if (size instanceof Long) {
                Integer before = sizes.get(referentId);
                sizes.put((Long) referentId, (before == null ? 0 : before) + (int) (long) (Long) size);
            }
        }
        return sizes;
    }
}
