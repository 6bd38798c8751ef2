package com.tencent.qcloud.tuicore.interfaces;

/** Told of the login connection's state; added with TUILogin.addLoginListener. */
public abstract class TUILoginListener {
    public void onConnecting() {}

    public void onConnectSuccess() {}

    public void onConnectFailed(int code, String error) {}

    public void onKickedOffline() {}

    public void onUserSigExpired() {}
}
