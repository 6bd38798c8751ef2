/*
 * Immutable wrapper around a non-null name. Its equality, hash and text form all depend only on
 * the name string, so instances with equal names are interchangeable as map keys.
 */
package app.core;

public final class EncodingName {

    public final String name;

    public EncodingName(String str) {
        // A null name fails here at construction rather than later inside equals or hashCode.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingName)) {
            return false;
        }
        return this.name.equals(((EncodingName) obj).name);
    }

    @Override
    public final String toString() {
        return HttpUtils.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }
}
