package app.core;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/**
 * Prepares the engine's runtime for the app (the engine's loader, held by the injector,
 * ServiceBundle kind 14): it keeps the application context once started and is initialized once
 * ensured. No native library or Dart snapshot is loaded in this build.
 */
public final class FlutterRuntime {
    public final FlutterJNI flutterJni;
    public final ExecutorService executor;
    public final Settings settings = new Settings();
    public Context applicationContext;
    public boolean initialized;

    public FlutterRuntime(FlutterJNI flutterJni, ExecutorService executor) {
        this.flutterJni = flutterJni;
        this.executor = executor;
    }

    public void startInitialization(Context applicationContext) {
        if (this.applicationContext == null) {
            this.applicationContext = applicationContext;
        }
    }

    public void ensureInitialized(Context context, String[] args) {
        if (applicationContext == null) {
            throw new IllegalStateException("ensureInitialized must be called after startInitialization");
        }
        initialized = true;
    }

    /** Whether engines register the app's generated plugins themselves. */
    public static final class Settings {
        public boolean enableLoadedMetrics;
    }
}
