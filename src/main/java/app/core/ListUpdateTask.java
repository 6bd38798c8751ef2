/*
 * A deferred edit to the registry's conversations list. Type 0 removes the item, and any other
 * type adds it.
 */
package app.core;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    public final int type;
    public final ImListenerRegistry list;
    public final RegistryItem item;

    public ListUpdateTask(ImListenerRegistry list, RegistryItem item, int type) {
        this.type = type;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                list.conversations.remove(item);
                break;
            default:
                ArrayList conversations = list.conversations;
                // The check, which uses equals, stops this path from adding a duplicate.
                if (!conversations.contains(item)) {
                    conversations.add(item);
                }
                break;

        }
    }
}
