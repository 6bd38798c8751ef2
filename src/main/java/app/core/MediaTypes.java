package app.core;

/**
 * Content types the API requests use.
 */
public class MediaTypes {
    public static final MediaType JSON = MediaTypeParser.parse("application/json; charset=utf-8");
    public static final MediaType JSON_TYPE = JSON;
    /** The context keys of the dispatcher and of the job. */
    public static final ContextKey elementKey = new ContextKey() {};
    public static final ContextKey JOB_KEY = new ContextKey() {};
}
