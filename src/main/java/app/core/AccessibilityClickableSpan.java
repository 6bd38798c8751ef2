/*
 * Turns a click on this span into an accessibility action on the host's node, sending spanId in a
 * Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper host;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The key tells whoever handles the action which span was clicked.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.nodeInfo.performAction(this.actionId, bundle);
    }
}
