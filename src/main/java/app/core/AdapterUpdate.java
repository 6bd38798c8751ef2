/*
 * Holds one adapter change as a type code, a start position, a count and an optional payload, and
 * gives it value equality, a hash and a readable form. toString maps codes 1, 2, 4 and 8 to add,
 * rm, up and mv.
 */
package app.core;

public final class AdapterUpdate {
    public int type;
    public int positionStart;
    public int itemCount;
    public Object payload;

    public AdapterUpdate(Object payload, int type, int positionStart, int itemCount) {
        this.type = type;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdapterUpdate)) {
            return false;
        }

        AdapterUpdate other2 = (AdapterUpdate) other;
        if (type != other2.type) {
            return false;
        }
        // For type 8 with the two ints one apart, an update also equals its mirror. For example,
        // (8, s:3, c:4) equals (8, s:4, c:3), and the payloads are not compared in this case.
        if (type == 8 && Math.abs(itemCount - positionStart) == 1
                && itemCount == other2.positionStart
                && positionStart == other2.itemCount) {
            return true;
        }
        if (itemCount != other2.itemCount) {
            return false;
        }
        if (positionStart != other2.positionStart) {
            return false;
        }
        // Payloads are compared with equals, and two null payloads count as equal.
        if (payload != null) {
            if (!payload.equals(other2.payload)) {
                return false;
            }
        } else if (other2.payload != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The payload is left out of the hash, so updates that differ only in payload share a hash
        // value.
        int result = type;
        result = 31 * result + positionStart;
        result = 31 * result + itemCount;
        return result;
    }

    @Override
    public final String toString() {
        // The identity hash prefix makes two equal updates still print differently, which tells
        // the instances apart in logs.
        return Integer.toHexString(System.identityHashCode(this)) +
                "[" +
                (type == 1 ? "add" :
                        type == 2 ? "rm" :
                                type == 4 ? "up" :
                                        type == 8 ? "mv" : "??") +
                ",s:" + positionStart + "c:" + itemCount +
                ",p:" + payload +
                "]";
    }
}
