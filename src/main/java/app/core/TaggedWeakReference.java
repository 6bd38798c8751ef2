package app.core;

import java.lang.ref.WeakReference;

/**
 * A weak reference that also carries a tag object.
 */
public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference( Object referent,  Object tag) {
        super(referent);
        this.tag = tag;
    }
}
