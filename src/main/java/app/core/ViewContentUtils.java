/*
 * Calls setOnReceiveContentListener with the given MIME types and a null listener.
 */
package app.core;

import android.view.View;

public abstract class ViewContentUtils {

    public static void setContentMimeTypes(View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
