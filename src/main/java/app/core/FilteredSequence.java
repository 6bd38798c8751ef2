package app.core;

import java.util.Iterator;

/**
 * The values of a sequence for which the filter returns sendWhen.
 */
public final class FilteredSequence implements ProviderStream {
    public final ProviderStream sequence;
    public final boolean sendWhen;
    public final ValueMapper2 filter;

    public FilteredSequence(ProviderStream sequence, boolean sendWhen, ValueMapper2 filter) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.filter = filter;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
