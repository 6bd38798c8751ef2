/*
 * Immutable holder that carries an Android Context and two Clock instances together; the
 * constructor sets every field once.
 */
package app.core;

import android.content.Context;

public final class AppDependencies {
    public final Context context;
    public final Clock firstProvider;
    public final Clock secondProvider;

    public AppDependencies(Context context, Clock firstProvider, Clock secondProvider) {
        this.context = context;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
