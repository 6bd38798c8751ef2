package app.core;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of an activity started for a result. Implementations that only need to
 * exist (NoOpCallback) take no result.
 */
public interface ResultCallback extends ActivityResultCallback {
    @Override
    default void onActivityResult(Object result) {
    }
}
