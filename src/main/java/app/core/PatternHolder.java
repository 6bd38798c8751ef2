package app.core;

import java.util.regex.Pattern;

/**
 * Whitespace (spaces, tabs and line breaks) dropped from a request body before it is sent.
 */
public final class PatternHolder {
    public static final Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
}
