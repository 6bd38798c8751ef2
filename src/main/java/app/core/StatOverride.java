package app.core;

/**
 * The total of one gift type as the server words it; when empty the summed amount is shown.
 */
public final class StatOverride {
    private String totalText;

    public final String getTotalText() {
        return totalText;
    }
}
