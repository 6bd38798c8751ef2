/*
 * Executor that also exposes executeOn, which takes a View.
 */
package app.core;

import android.view.View;

import java.util.concurrent.Executor;

public interface ViewExecutor extends Executor {
    void executeOn(View view);
}
