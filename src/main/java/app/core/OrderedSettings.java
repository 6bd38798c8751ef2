package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which statistics show and in what order: source lists the names in display order, payload maps
 * each name to whether it is shown. The copy constructor copies both.
 */
public final class OrderedSettings {
    public final Object source;
    public final Object payload;

    public OrderedSettings(OrderedSettings other) {
        this.source = new ArrayList((List) other.source);
        this.payload = new HashMap((Map) other.payload);
    }

    /** The given names in their order, every one shown. */
    public OrderedSettings(List names) {
        this.source = new ArrayList(names);
        HashMap shown = new HashMap();
        for (Object name : names) {
            shown.put(name, Boolean.TRUE);
        }
        this.payload = shown;
    }
}
