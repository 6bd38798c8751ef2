package app.core;

/**
 * Passes a changed user nick on to each registered module that takes one.
 */
public final class UserNickReporter {
    private UserNickReporter() {
    }

    public static void report(String userNick) {
        for (Object module : ModuleRegistry.instance.modules) {
            if (module instanceof Listener) {
                ((Listener) module).onUserNickChanged(userNick);
            }
        }
    }

    /**
     * A module that wants to know the user's nick.
     */
    public interface Listener {
        void onUserNickChanged(String userNick);
    }
}
