/*
 * Adapts the platform InputContentInfo to the ClipContent interface; each method delegates to the
 * wrapped instance.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ClipContent {

    public final InputContentInfo info;

    /**
     * Takes an untyped object and casts it, so anything other than an InputContentInfo fails here
     * with ClassCastException.
     */
    public InputContentInfoWrapper(final Object info) {
        this.info = (InputContentInfo) info;
    }

    public InputContentInfoWrapper(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        info = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override
    public final Object getPayload() {
        // Returns the wrapped platform object itself, for callers that need the native type.
        return info;
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }
}
