package apiserver;

/**
 * Part of the app's API server replacement (see README.md here): one group of the API's paths.
 */
interface Routes {
    /** The answer for a path this group does not serve. */
    Object NOT_MINE = new Object();

    /**
     * Answers one call: the returned object (a gson-serializable value, or null for no data) goes
     * out as the envelope's data; {@link #NOT_MINE} passes the call on to the next group.
     */
    Object handle(Call call) throws ApiError;
}
