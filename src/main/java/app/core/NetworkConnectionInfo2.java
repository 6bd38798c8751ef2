/*
 * Value object for a network type and a mobile subtype, compared and hashed field by field. Two
 * null fields count as equal, and a null field hashes to 0.
 */
package app.core;

public final class NetworkConnectionInfo2 extends NetworkConnectionInfo {

    public final NetworkType networkType;

    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo2(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * Computes ((hash of type ^ 1000003) * 1000003) ^ hash of subtype in wrapping int arithmetic.
     * With both fields null this is 1000003 * 1000003, which wraps to -721379959. Equal objects
     * have equal fields, so they get equal hashes.
     */
    @Override
    public int hashCode() {
        NetworkType type = this.networkType;
        int hash = type == null ? 0 : type.hashCode();
        hash = hash ^ 1000003;
        hash *= 1000003;
        MobileSubtype subtype = this.mobileSubtype;
        int subtypeHash;
        if (subtype != null) {
            subtypeHash = subtype.hashCode();
        } else {
            subtypeHash = 0;
        }

        hash ^= subtypeHash;
        return hash;
    }

    @Override
    public String toString() {
        // The text names both fields, and a null field prints as null.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo2 that = (NetworkConnectionInfo2) other;
            NetworkType type = this.networkType;
            if (type == null ? that.networkType == null : type.equals(that.networkType)) {
                MobileSubtype subtype = this.mobileSubtype;
                if (subtype == null ? that.mobileSubtype == null : subtype.equals(that.mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
