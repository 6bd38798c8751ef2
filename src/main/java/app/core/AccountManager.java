package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account: the IM user id, the IM signature, the status code of the last IM login
 * and whether the user is logged in. The user id and the logged-in mark are kept in preferences,
 * so a restarted process can log in again from the launch screen. Cleared on logout.
 */
public final class AccountManager implements java.io.Serializable {
    public static final AccountManager instance = new AccountManager();
    public String userId;
    public String imSign;
    public int imLoginCode;
    public boolean loggedIn;

    public AccountManager() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            userId = prefs.getString("user_id", null);
            loggedIn = prefs.getBoolean("logged_in", false);
        }
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public static SharedPreferences prefs() {
        Context context = BaseApplication.instance;
        return context == null ? null : context.getSharedPreferences("account_info", Context.MODE_PRIVATE);
    }

    public final void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("user_id", userId).putBoolean("logged_in", loggedIn).apply();
        }
    }

    public final synchronized String getUserId() {
        return userId;
    }

    public final synchronized void setUserId(String userId) {
        this.userId = userId;
        save();
    }

    public final synchronized void setImSign(String imSign) {
        this.imSign = imSign;
    }

    public final synchronized void setImLoginCode(int code) {
        this.imLoginCode = code;
    }

    public final void setStatusCode(int code) {
        setImLoginCode(code);
    }

    /** The code the last IM login ended with (0 on success). */
    public final synchronized int getVersionCode() {
        return imLoginCode;
    }

    public final synchronized void setImLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        save();
    }

    public final synchronized void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        save();
    }

    public final synchronized Boolean isLoggedIn() {
        return loggedIn;
    }

    /** Whether an IM login has succeeded in this process, so a lost connection may log in again. */
    public final synchronized boolean isReady() {
        return loggedIn;
    }

    public final synchronized void clear() {
        userId = null;
        imSign = null;
        imLoginCode = 0;
        loggedIn = false;
        save();
    }

    public final void reset() {
        clear();
    }
}
