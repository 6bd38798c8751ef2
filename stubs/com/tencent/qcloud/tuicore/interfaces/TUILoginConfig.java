package com.tencent.qcloud.tuicore.interfaces;

/** Options of TUILogin.login. */
public class TUILoginConfig {
    private boolean initLocalStorageOnly;

    public boolean isInitLocalStorageOnly() {
        return initLocalStorageOnly;
    }

    public void setInitLocalStorageOnly(boolean initLocalStorageOnly) {
        this.initLocalStorageOnly = initLocalStorageOnly;
    }
}
