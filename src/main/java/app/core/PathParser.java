package app.core;

/**
 * Helpers for vector path data held as arrays of path nodes.
 */
public final class PathParser {
    private PathParser() {
    }

    /** Whether one path can morph into the other: same commands, same number of values each. */
    public static boolean canInterpolate(PathNode[] from, PathNode[] to) {
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            if (from[i].type != to[i].type || from[i].values.length != to[i].values.length) {
                return false;
            }
        }
        return true;
    }

    public static PathNode[] deepCopy(PathNode[] source) {
        if (source == null) {
            return null;
        }
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathNode(source[i]);
        }
        return copy;
    }
}
