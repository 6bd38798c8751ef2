package app.core;

/**
 * What a heap dump tells of the device it was taken on: the maker (android.os.Build.MANUFACTURER)
 * and the SDK level (android.os.Build$VERSION.SDK_INT). Read once per graph for the reference
 * matchers that apply only to some devices.
 */
public final class GraphComponent {
    public final String manufacturer;
    public final int sdkInt;

    public GraphComponent(HeapGraphReader graph) {
        Object maker = staticValue(graph, "android.os.Build", "MANUFACTURER");
        this.manufacturer = maker instanceof Long ? new BindingKey(graph, new ReferenceValue((Long) maker)).readString() : null;
        Object sdk = staticValue(graph, "android.os.Build$VERSION", "SDK_INT");
        this.sdkInt = sdk instanceof Integer ? (Integer) sdk : 0;
    }

    private static Object staticValue(HeapGraphReader graph, String className, String fieldName) {
        TypeNode type = graph.findClassByName(className);
        if (type != null) {
            for (Object[] field : type.fieldValues()) {
                if (fieldName.equals(field[1])) {
                    return field[3];
                }
            }
        }
        return null;
    }
}
