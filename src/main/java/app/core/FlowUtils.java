/*
 * Static helpers that build and adapt ProviderStream sequences and merge sets. Results are built
 * from stream types such as FilteredStream, MappingStream and WrappedStream, and empty or null
 * inputs map to the shared EmptyIterableGroup.INSTANCE.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class FlowUtils extends ArrayConversions {

    public static final FilteredStream toScheduledFlow(ProviderStream scheduledStream) {
        ValueMapper2 scheduler = group -> ((ProviderStream) group).iterator();
        // A ReactiveStream is unpacked so that its source and transform are reused directly, while
        // any other stream gets an identity transform. Each element must itself be a
        // ProviderStream, whose iterator the scheduler returns.
        return (scheduledStream instanceof ReactiveStream)
                ? new FilteredStream(((ReactiveStream) scheduledStream).source, ((ReactiveStream) scheduledStream).transform, scheduler)
                : new FilteredStream(scheduledStream, group -> group, scheduler);
    }

    public static final ProviderStream flowOf(ValueMapper2 provider, Object t) {
        // A null seed yields the empty group at once; otherwise the seed is wrapped in a
        // ValueSupplier and mapped through provider.
        return t == null ? EmptyIterableGroup.INSTANCE : new MappingStream(new ValueSupplier(t, 4), provider);
    }

    public static final LinkedHashSet unionSets(Set set1, Set set2) {
        // The capacity is the sum of both sizes, for example 3 + 5 = 8, passed through
        // computeCapacity.
        Number tempSize = set2.size();
        int capacity = 0;
        if (tempSize != null) {
            capacity = tempSize.intValue() + set1.size();
        } else {
            capacity = set1.size() * 2;
        }
        LinkedHashSet hashSet = new LinkedHashSet(Base64Codec2.computeCapacity(capacity));
        // set1 is added first, so its elements come first in iteration order, and a duplicate from
        // set2 keeps the position it has in set1.
        hashSet.addAll(set1);
        CollectionUtils.addAllTo(set2, hashSet);
        return hashSet;
    }

    public static final ProviderStream flowOfArray(Object... tArr) {
        // An empty argument array returns the shared empty group instead of a new IteratorSource.
        if (tArr.length == 0 || tArr.length == 0) {
            return EmptyIterableGroup.INSTANCE;
        }
        return new IteratorSource(tArr, 0);
    }

    public static final ProviderStream ensureWrapped(ProviderStream provider) {
        // A stream that is already wrapped is returned as is, so repeated calls do not nest
        // wrappers.
        return provider instanceof WrappedStream ? provider : new WrappedStream(provider);
    }

    public static final ProviderStream fromEmitter(Emitter emitter) {
        return ensureWrapped(new MappingStream(emitter, new ElementToString(emitter, 3)));
    }

}
