/*
 * Immutable value holding two Key objects and a GradientColors, suitable as a map or set key.
 * Equality compares all three fields in a null-safe way.
 */
package app.core;

import java.util.Objects;

public final class Triplet {
    public final Key first;
    public final Key second;
    public final GradientColors third;

    public Triplet(Key first, Key second, GradientColors third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triplet)) return false;
        Triplet other = (Triplet) o;
        return Objects.equals(this.first, other.first) &&
                Objects.equals(this.second, other.second) &&
                Objects.equals(this.third, other.third);
    }

    @Override
    public int hashCode() {
        // Because of the XOR, swapping first and second gives the same hash, but equals still
        // tells them apart.
        return Objects.hashCode(this.first) ^
                Objects.hashCode(this.second) ^
                Objects.hashCode(this.third);
    }

    @Override
    public String toString() {
        // Prints only the third field's id, or the text null when it is absent.
        StringBuilder sb = new StringBuilder();
        sb.append("[ ").append(first).append(" , ").append(second).append(" : ")
                .append(third == null ? "null" : third.id).append(" ]");
        return sb.toString();
    }
}
