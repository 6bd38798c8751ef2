package app.core;

import java.util.Comparator;

/**
 * Orders idle rows by idle days: ascending while the adapter's flag is set, else descending.
 */
public final class IdleItemComparator implements Comparator<IdleItem> {
    public final IdleListAdapter adapter;

    public IdleItemComparator(IdleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(IdleItem a, IdleItem b) {
        int order = Integer.compare(a.idleDays, b.idleDays);
        return adapter.initialized ? order : -order;
    }
}
