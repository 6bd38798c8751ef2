package app.core;

import android.view.View;

/**
 * Takes content pasted or dropped into a view; returns what it left unconsumed, or null.
 */
public interface ContentReceiverListener {
    ValueWrapper onReceiveContent(View view, ValueWrapper payload);
}
