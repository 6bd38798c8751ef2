package app.core;

/**
 * A text direction heuristic: type, when set, reads the direction from the text (DEFAULT: from its
 * first strong character); exempt is the direction taken when that finds none, true for
 * right-to-left.
 */
public final class ReferenceState extends KeyPrimitive {
    public final ReferenceType type;
    public final boolean exempt;

    public ReferenceState(ReferenceType type, boolean exempt) {
        super(type);
        this.type = type;
        this.exempt = exempt;
    }

    @Override
    public boolean fallbackResult() {
        return this.exempt;
    }
}
