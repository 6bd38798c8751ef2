/*
 * Marks a node's place in a JSON tree as a chain of parent links, each holding its key and the
 * value there. Its string form is built by walking up to the root and is then cached.
 */
package app.core;

public final class JsonPath {
    public transient String cachedString;
    public final JsonPath parent;
    public Object value;
    public final Object key;

    public JsonPath(JsonPath parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public final String toString() {
        // For example, root, then key "items", then 2, then "name" gives "$.items[2].name";
        // Integer keys use brackets and all other keys use a dot.
        if (this.cachedString == null) {
            JsonPath parent = this.parent;
            if (parent == null) {
                this.cachedString = "$";
            } else {
                Object key = this.key;
                if (key instanceof Integer) {
                    this.cachedString = parent.toString() + "[" + key + "]";
                } else {
                    this.cachedString = parent.toString() + "." + key;
                }
            }
        }
        return this.cachedString;
    }
}
