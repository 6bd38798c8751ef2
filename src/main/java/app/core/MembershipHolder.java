package app.core;

/**
 * The viewer's design membership as last loaded from the design API (loaded once a query
 * answered), so the song-list editor need not ask again.
 */
public final class MembershipHolder {
    public static volatile MembershipInfo current;
    public static volatile boolean loaded;
}
