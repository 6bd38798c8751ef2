package com.aliyun.emas.apm.user;

import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.Publisher;

/**
 * Holds the user's nick (first from the options) and publishes each change as a UserNick event.
 */
public final class UserProvider {
    private final Publisher publisher;
    private volatile String userNick;

    public UserProvider(Publisher publisher, String userNick) {
        this.publisher = publisher;
        this.userNick = userNick;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
        publisher.publish(new Event<>(UserNick.class, new UserNick(userNick)));
    }
}
