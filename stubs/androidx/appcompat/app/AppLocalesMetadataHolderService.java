package androidx.appcompat.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds, in its manifest entry, the metadata that says whether the app's locales are stored
 * automatically. It is never bound.
 */
public final class AppLocalesMetadataHolderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
