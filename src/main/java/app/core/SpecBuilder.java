package app.core;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds settings several helpers share. Made with a padding, it pads the rectangles of a
 * visibility sweep; made with a version, it tells whether the platform can negotiate protocols
 * on a TLS socket; as a task's context it only names where the task runs.
 */
public final class SpecBuilder {
    public final int padding;
    public final int major;
    public final int minor;

    public SpecBuilder(int padding) {
        this.padding = padding;
        this.major = 0;
        this.minor = 0;
    }

    public SpecBuilder(int major, int minor) {
        this.padding = 0;
        this.major = major;
        this.minor = minor;
    }

    /**
     * True where sockets take application protocols through their parameters (API 29 and up).
     */
    public final boolean p() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * The names to offer for the protocols, HTTP/1.0 left out.
     */
    public static List<String> e(List protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            String name = String.valueOf(protocol);
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Adds (opening) or removes the rows top..bottom of an edge to the sweep's coverage, and
     * updates the covered row counts on the way back up.
     */
    public static void updateCoverage(CoverageSweep node, Segment edge, boolean opening) {
        update(node, edge.top, edge.bottom, opening ? 1 : -1);
    }

    private static void update(CoverageSweep node, int top, int bottom, int delta) {
        if (bottom < node.lo || top > node.hi) {
            return;
        }
        if (top <= node.lo && node.hi <= bottom) {
            node.cover += delta;
        } else {
            int mid = (node.lo + node.hi) >>> 1;
            if (node.left == null) {
                node.left = new CoverageSweep(node.kind, node.lo, mid);
                node.right = new CoverageSweep(node.kind, mid + 1, node.hi);
            }
            update(node.left, top, bottom, delta);
            update(node.right, top, bottom, delta);
        }
        if (node.cover > 0) {
            node.count = node.hi - node.lo + 1;
        } else if (node.left == null) {
            node.count = 0;
        } else {
            node.count = node.left.count + node.right.count;
        }
    }
}
