package app.core;

import java.io.Serializable;

/**
 * One step of a leak trace: the object it starts from (owner), the class that declares the
 * reference (label), how it refers (value) and by which field or index (fieldName).
 */
public final class TraceReference implements Serializable {
    public final ObjectNode owner;
    public final String label;
    public final ReferenceKind value;
    public final String fieldName;

    public TraceReference(ObjectNode owner, String label, ReferenceKind value, String fieldName) {
        this.owner = owner;
        this.label = label;
        this.value = value;
        this.fieldName = fieldName;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    /**
     * The reference as a trace shows it: "[index]" for an array entry, "<Java Local>" for a
     * thread's local, else the field name.
     */
    public final String getOwnerClass() {
        if (this.value == ReferenceKind.ARRAY_ENTRY) {
            return "[" + this.fieldName + "]";
        }
        if (this.value == ReferenceKind.LOCAL) {
            return "<Java Local>";
        }
        return this.fieldName;
    }

    /**
     * The owner's class and the reference, with array indexes left out, so that traces through
     * different entries of one array read the same.
     */
    @Override
    public String toString() {
        return this.owner.className + "." + (this.value == ReferenceKind.ARRAY_ENTRY ? "[x]" : getOwnerClass());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TraceReference)) {
            return false;
        }
        TraceReference reference = (TraceReference) other;
        return Preconditions.areEqual(this.owner, reference.owner) && Preconditions.areEqual(this.label, reference.label)
                && this.value == reference.value && Preconditions.areEqual(this.fieldName, reference.fieldName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.owner, this.label, this.value, this.fieldName);
    }
}
