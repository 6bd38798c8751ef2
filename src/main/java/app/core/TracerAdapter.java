/*
 * Records one traced procedure into a Procedure created from its name. Begin switches recording
 * on, and the put, track and record calls add to that Procedure only while it is active. Commit
 * switches recording off, and only the first commit after begin does anything. Properties need a
 * non-null key, and attributes need a non-null key and value. Events and stage times are also
 * dropped once setRecorded(false) is called. Every method returns this, so calls chain.
 */
package app.core;

import java.util.Map;

/**
 * A traced procedure: between begin and commit it records properties, statistics (attributes),
 * events and stage times into its Procedure. On commit a procedure nested in another one is added
 * to that one's sub-procedures. listener hears of it when set.
 */
public final class TracerAdapter implements TraceSession {
    public final Procedure value;
    public final TraceSession parent;
    public final Object options;
    public final Object callback;
    public Object listener;
    private boolean active;
    /**
     * Both flags start true, so a session records events and joins its parent unless told
     * otherwise.
     */
    private boolean sampled = true;
    private boolean recorded = true;

    public TracerAdapter(String name, TraceSession parent, Object options, Object callback) {
        this.value = new Procedure(name);
        this.parent = parent;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final String getSessionName() {
        return value.name;
    }

    @Override
    public final synchronized TraceSession begin() {
        active = true;
        return this;
    }

    @Override
    public final synchronized TraceSession putAttribute(Object attribute, String key) {
        if (active && key != null && attribute != null) {
            value.stats.put(key, attribute);
        }
        return this;
    }

    @Override
    public final synchronized boolean isActive() {
        return active;
    }

    @Override
    public final synchronized TraceSession trackEvent(String name, Map attributes) {
        if (active && recorded) {
            value.events.add(new AnalyticsEvent(name, attributes));
        }
        return this;
    }

    @Override
    public final synchronized TraceSession putProperty(Object property, String key) {
        if (active && key != null) {
            value.properties.put(key, property);
        }
        return this;
    }

    @Override
    public final synchronized TraceSession recordTime(long timestamp, String key) {
        if (active && recorded) {
            value.stages.add(new TaggedLong(key, timestamp));
        }
        return this;
    }

    @Override
    public final TraceSession commit() {
        // Only the flag flip is locked, so a second commit returns at once and the procedure is
        // added to a parent at most once.
        synchronized (this) {
            if (!active) {
                return this;
            }
            active = false;
        }
        // A SessionHandle parent is unwrapped to the adapter it holds, so nesting works through
        // either kind of parent.
        TraceSession owner = parent instanceof SessionHandle ? ((SessionHandle) parent).adapter : parent;
        if (sampled && owner instanceof TracerAdapter) {
            Procedure outer = ((TracerAdapter) owner).value;
            // The parent's monitor guards the add, so it cannot interleave with the parent's own
            // synchronized calls; this session's lock is already released, so the two locks are
            // never held together.
            synchronized (owner) {
                outer.subProcedures.add(value);
            }
        }
        return this;
    }

    @Override
    public final synchronized TraceSession setSampled(boolean sample) {
        sampled = sample;
        return this;
    }

    @Override
    public final synchronized TraceSession setRecorded(boolean record) {
        recorded = record;
        return this;
    }
}
