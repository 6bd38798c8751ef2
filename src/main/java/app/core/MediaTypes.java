package app.core;

/**
 * Content types the API requests use.
 */
public class MediaTypes {
    public static final MediaType JSON = MediaTypeParser.parse("application/json; charset=utf-8");
    public static final MediaType JSON_TYPE = JSON;
}
