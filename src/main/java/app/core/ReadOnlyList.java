package app.core;

import java.util.List;

/**
 * A list read by index; the read-only iterators walk it through size and get.
 */
public interface ReadOnlyList extends List {
}
