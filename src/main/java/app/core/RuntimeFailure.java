package app.core;

import android.util.AndroidRuntimeException;

/**
 * A runtime exception carrying a message.
 */
public final class RuntimeFailure extends AndroidRuntimeException {

    public RuntimeFailure(String message) {
        super(message);
    }

}
