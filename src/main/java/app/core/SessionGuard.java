package app.core;

/**
 * Guards the logged-in session of authenticated requests: told when the token can't be refreshed
 * and the user must log in again.
 */
public interface SessionGuard {
    void onReloginRequired();
}
