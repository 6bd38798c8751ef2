/*
 * Gives callers a Context's main-thread Executor through Context.getMainExecutor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class MainExecutors {
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
