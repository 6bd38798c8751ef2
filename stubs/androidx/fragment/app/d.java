package androidx.fragment.app;

/**
 * Plain stand-in for a later fragment library's animation effect, which 1.3.6 lacks: d is its
 * animation info, whose operation (b) is told (d) that the effect has ended. Nothing here runs
 * effects.
 */
public class d {
    public Info d;

    public static class Info {
        public Operation b;
    }

    public static class Operation {
        public boolean effectEnded;

        public void d(d effect) {
            effectEnded = true;
        }
    }
}
