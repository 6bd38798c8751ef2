package app.core;

/**
 * A reference held by a heap object: active when it isn't null, linked when the dump holds the
 * object it points to, which is then target.
 */
public final class FieldEntry {
    public final boolean active;
    public final boolean linked;
    public final BindingQuery target;

    public FieldEntry(boolean active, BindingQuery target) {
        this.active = active;
        this.linked = target != null;
        this.target = target;
    }
}
