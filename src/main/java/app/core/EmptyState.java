/*
 * A StateHolder that never holds a result: getResult returns null, isActive returns the
 * constructor flag, and toString prints Empty{Active} or Empty{New}.
 */
package app.core;

/**
 * 空状态
 */
public final class EmptyState implements StateHolder {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public StateResult getResult() {
        return null;
    }

    @Override
    public String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
