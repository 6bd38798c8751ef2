package app.core;

/**
 * Keeps the user's nick in the shared reporting config.
 */
public final class UserNickStore {
    private UserNickStore() {
    }

    public static void setUserNick(String userNick) {
        CacheConfig.instance.userNick = userNick;
    }
}
