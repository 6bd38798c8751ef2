package app.core;

/**
 * One class in several small roles, chosen by kind: 0 (and the no-argument form) the straight edge
 * of a shape, which edge treatments extend; the instance FlatBufferTable keeps; 6 the retry policy a
 * media source starts with.
 */
public class GallopSearch implements RetryPolicy {
    public static GallopSearch instance;
    public final int kind;

    public GallopSearch() {
        this(0);
    }

    public GallopSearch(int kind) {
        this.kind = kind;
    }

    /** Adds the edge, from 0 to length along the x axis, to the path: a straight line. */
    public void addPath(float length, float center, float interpolation, PathBuilder pathBuilder) {
        pathBuilder.lineTo(length, 0.0f);
    }
}
