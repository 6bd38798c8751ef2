/*
 * Collects header pairs in one flat list: each name sits at an even index, with its trimmed value
 * at the next index. build() turns that list into a HeaderList.
 */
package app.core;

import java.util.ArrayList;

public final class HeadersBuilder {
    public final ArrayList names = new ArrayList(20);

    public final void add(String name, String value) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(value, "value");
        ArrayList names = this.names;
        names.add(name);
        names.add(StringExtensions.trim(value).toString());
    }

    public final HeaderList build() {
        return new HeaderList((String[]) names.toArray(new String[0]));
    }

    public final void removeAll(String str) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.names;
            if (i >= arrayList.size()) {
                return;
            }
            if (StringExtensions.equalsIgnoreCase(str, (String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                // Removing a pair shifts the next pair down to i, so i steps back 2. Example:
                // [a,1,A,2] with "a" removes both pairs and ends empty.
                i -= 2;
            }
            i += 2;
        }
    }
}
