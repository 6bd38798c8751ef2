package app.core;

import android.app.Application;

/**
 * Base of the application class; keeps the running instance for code that has no context at hand.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
