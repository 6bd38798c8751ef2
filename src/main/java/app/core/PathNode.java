package app.core;

/**
 * One command of a vector path: its letter (M, L, C, ...) and its numbers.
 */
public final class PathNode {
    public char type;
    public final float[] values;

    public PathNode(char type, float[] values) {
        this.type = type;
        this.values = values;
    }

    public PathNode(PathNode other) {
        this.type = other.type;
        this.values = other.values.clone();
    }
}
