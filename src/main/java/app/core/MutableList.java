package app.core;

import java.util.List;

/**
 * A list that can be frozen in place and copied to a mutable one with room for more elements.
 */
public interface MutableList extends List {
    MutableList withCapacity(int capacity);
}
