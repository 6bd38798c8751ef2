package app.core;

import android.os.Bundle;

/**
 * Supplies the accessibility nodes of a view's virtual children and performs actions on them.
 */
public abstract class NodeProvider {
    public abstract NodeInfoWrapper createNodeInfo(int virtualViewId);

    public abstract NodeInfoWrapper findFocusNode(int focusType);

    public abstract boolean performAction(int virtualViewId, int action, Bundle arguments);
}
