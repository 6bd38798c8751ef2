package androidx.fragment.app;

import androidx.collection.ArrayMap;

/**
 * Plain stand-in for a later fragment library's transition effect, which 1.3.6 lacks: p tells
 * whether it runs for a pop, o_3 maps the shared element names of one fragment to the other's.
 */
public class h {
    public boolean p;
    /** The special effects controller the effect belongs to. */
    public Object g;
    public final ArrayMap<String, String> o_3 = new ArrayMap<>();
}
