/*
 * Builder contract: set color scheme, extras and data URI, then build a ValueWrapper.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface CustomTabBuilder {
    ValueWrapper build();

    void setColorScheme(int i);

    void setExtras(Bundle bundle);

    void setData(Uri uri);
}
