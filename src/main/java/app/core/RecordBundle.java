/*
 * Holds a start id, an end id and a new list filled with the given records, so later edits to the
 * caller's list don't show here.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RecordBundle {

    public final ArrayList records;
    public final int endId;
    public final int startId;

    public RecordBundle(int id, int end, List list) {
        ArrayList recordList = new ArrayList();
        this.startId = id;
        this.records = recordList;
        recordList.addAll(list);
        this.endId = end;
    }
}
