package app.core;

import android.content.Context;

/**
 * A component bound to a context: receivers are registered on that context, and a system back
 * gesture is handed to onBackPressed.
 */
public abstract class ServiceContext {
    public final Context context;

    public ServiceContext(Context context) {
        this.context = context;
    }

    public abstract void onBackPressed();
}
