package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {

    @Override
    public final boolean onUnhandledKeyEvent(final View view, final KeyEvent keyEvent) {
        // Every call throws NullPointerException; it never returns.
        throw null;
    }
}
