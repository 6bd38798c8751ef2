/*
 * Builds a LazyItem from the stored name, value and provider. Kind 0 passes 2 as the item's third
 * argument, and any other kind passes 1.
 */
package app.core;

public final class LazyItemFactory implements LazyItemProvider {
    public final String name;
    public final long value;
    public final ValueProvider provider;
    public final int kind;

    @Override
    public final LazyItem provide() {
        switch (kind) {
            case 0:
                // The provider is cast to ItemValueSource, so a provider of another type throws
                // ClassCastException.
                return new LazyItem(name, value, 2, (ItemValueSource) provider);
            default:
                return new LazyItem(name, value, 1, (ItemValueSource) provider);
        }
    }

    public LazyItemFactory(String str, long j, ValueProvider valueProvider, int i) {
        kind = i;
        this.name = str;
        this.value = j;
        this.provider = valueProvider;
    }
}
