/*
 * List that can also take ByteString2 entries, give a List view or copy, and fetch items by index.
 */
package app.core;

import java.util.List;

public interface ItemList extends List {
   void addEntry(ByteString2 bytes);

   List asList();

   ItemList copy();

   Object getItem(int index);
}
