package com.aliyun.emas.apm.user;

/**
 * The payload published when the app sets the user's nick.
 */
public final class UserNick {
    private final String userNick;

    public UserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserNick() {
        return userNick;
    }
}
