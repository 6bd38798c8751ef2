package app.core;

/**
 * A web resource error as the app reads it: its code and its description.
 */
public abstract class WebResourceErrorAdapter {
    public abstract CharSequence getDescription2();

    public abstract int getErrorCode2();
}
