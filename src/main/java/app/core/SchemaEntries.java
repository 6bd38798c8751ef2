/*
 * Value holder for keyset annotations, an entry list and a nullable primary key id. equals
 * compares all three, using Objects.equals only for the id, so annotations and entries must be
 * non-null when equals runs.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class SchemaEntries {
    public final KeysetAnnotations annotations;
    public final List entries;
    public final Integer primaryKeyId;

    public SchemaEntries(KeysetAnnotations annotations, List entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    public boolean equals(Object obj) {
        if (obj instanceof SchemaEntries) {
            obj = (SchemaEntries)obj;
            return this.annotations.equals(((SchemaEntries)obj).annotations) && this.entries.equals(((SchemaEntries)obj).entries) && Objects.equals(this.primaryKeyId, ((SchemaEntries)obj).primaryKeyId);
        }
        return false;
    }

    public int hashCode() {
        // Leaving primaryKeyId out keeps hashCode consistent with equals. Instances that differ
        // only in that id share a hash.
        return Objects.hash(new Object[]{this.annotations, this.entries});
    }

    public String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", new Object[]{this.annotations, this.entries, this.primaryKeyId});
    }
}
