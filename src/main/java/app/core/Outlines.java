package app.core;

/**
 * Checks shared by the JSON writer.
 */
public final class Outlines {
    private Outlines() {
    }

    /**
     * A registered serialize filter must be an object; the writer applies none (see ListMapWriter).
     */
    public static void checkFilter(Object filter) {
        if (filter == null) {
            throw new NullPointerException("filter");
        }
    }
}
