package app.core;

/**
 * A song-list template launch waiting for the viewer's membership: it goes on with it, or stops
 * with an error message.
 */
public interface StateCallback {
    void prepareTemplate(MembershipInfo membership);

    void onError(String message);
}
