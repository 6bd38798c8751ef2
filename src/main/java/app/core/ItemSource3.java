/*
 * Describes a named source with a count that builds an ItemResult from a list.
 */
package app.core;

import java.util.List;

public interface ItemSource3 {
    public ItemResult create(List items);

    public int getCount();

    public String getName();
}
