/*
 * Opens the flutter/restoration method channel with the standard codec and registers its handler,
 * and holds restoration data, readiness and pending-request state; a static helper builds the
 * reply map.
 */
package app.core;

import java.util.HashMap;

/**
 * Manages the engine's restoration (state restoration) channel.
 */
public final class RestorationManager {

    public final MethodChannelEndpoint channel;
    public final boolean restorationEnabled;
    public boolean initialized;
    public boolean pendingRestore;
    public byte[] restorationData;
    public ResultCallback9 restorationState;

    public RestorationManager(MessageChannel binaryMessenger, boolean restorationEnabled) {
        this.initialized = false;
        this.pendingRestore = false;

        MethodChannelEndpoint channel = new MethodChannelEndpoint(binaryMessenger, "flutter/restoration", StandardMethodCodec.INSTANCE);

        this.channel = channel;
        this.restorationEnabled = restorationEnabled;
        channel.setHandler(new Thunk(this, 10));
    }

    /**
     * Always marks restoration as enabled; data is stored as passed, so a null array is sent as
     * null.
     */
    public static HashMap buildRestorationMessage(byte[] data) {
        HashMap messageData = new HashMap();
        messageData.put("enabled", Boolean.TRUE);
        messageData.put("data", data);
        return messageData;
    }
}
