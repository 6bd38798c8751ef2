package app.core;

/**
 * One sort of a template query as sent to the server.
 */
public final class SortRequest {
    private final String field;
    private final String direction;

    public SortRequest(String field, String direction) {
        this.field = field;
        this.direction = direction;
    }
}
