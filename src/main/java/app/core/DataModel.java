package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A spreadsheet's sheets, in file order (new DataModel()); or, built with filters, the finder of
 * leaking objects in a heap dump: those that any filter calls leaking.
 */
public final class DataModel {
    public final ArrayList sheets;
    public final List filters;

    public DataModel() {
        this.sheets = new ArrayList<>();
        this.filters = null;
    }

    public DataModel(List filters) {
        this.sheets = null;
        this.filters = filters;
    }

    /**
     * The ids of the objects, instances and arrays, that any filter calls leaking.
     */
    public final Set<Long> findLeakingObjectIds(HeapGraphReader graph) {
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (BindingQuery object : graph.objects()) {
            for (Object filter : this.filters) {
                if (((LeakingObjectFilter) filter).isLeakingObject(object)) {
                    ids.add(object.getObjectId());
                    break;
                }
            }
        }
        return ids;
    }
}
