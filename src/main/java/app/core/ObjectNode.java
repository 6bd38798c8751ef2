package app.core;

import java.io.Serializable;
import java.util.Set;

/**
 * An object on a leak trace: its class, whether it is leaking (referenceType) and why (status),
 * what it is ("instance", "class" or "array"), its labels, and what it retains when known.
 */
public final class ObjectNode implements Serializable {
    public final String className;
    public final LeakStatus referenceType;
    public final String status;
    public final String path;
    public final Set labels;
    public final Integer retainedSize;
    public final Integer retainedCount;

    public ObjectNode(String className, LeakStatus referenceType, String status, String path, Set labels, Integer retainedSize, Integer retainedCount) {
        this.className = className;
        this.referenceType = referenceType;
        this.status = status;
        this.path = path;
        this.labels = labels;
        this.retainedSize = retainedSize;
        this.retainedCount = retainedCount;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * The object as lines of a leak trace: the first line starts with firstPrefix, the others
     * with nextPrefix.
     */
    public final String format(String firstPrefix, String nextPrefix, String typeName) {
        StringBuilder out = new StringBuilder(firstPrefix).append(this.className).append(' ').append(typeName);
        out.append('\n').append(nextPrefix).append("    Leaking: ").append(this.referenceType);
        if (this.status != null && !this.status.isEmpty()) {
            out.append(" (").append(this.status).append(')');
        }
        if (this.labels != null) {
            for (Object label : this.labels) {
                out.append('\n').append(nextPrefix).append("    ").append(label);
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ObjectNode)) {
            return false;
        }
        ObjectNode node = (ObjectNode) other;
        return Preconditions.areEqual(this.className, node.className) && this.referenceType == node.referenceType
                && Preconditions.areEqual(this.status, node.status) && Preconditions.areEqual(this.path, node.path)
                && Preconditions.areEqual(this.labels, node.labels) && Preconditions.areEqual(this.retainedSize, node.retainedSize)
                && Preconditions.areEqual(this.retainedCount, node.retainedCount);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.className, this.referenceType, this.status, this.path, this.labels, this.retainedSize, this.retainedCount);
    }
}
