package app.core;

/**
 * A reference's policy (null for none) and whether it is exempt from it.
 */
public final class ReferenceState {
    public final ReferenceType type;
    public final boolean exempt;

    public ReferenceState(ReferenceType type, boolean exempt) {
        this.type = type;
        this.exempt = exempt;
    }
}
