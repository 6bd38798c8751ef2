/*
 * Provides bindings for Thread instances in a heap graph. The constructor collects the id of the
 * Thread class node plus the ids from the class index that pass ClassDescriptorLambda, and maps
 * NamedKey providers by their key. matches accepts an instance whose class id is in that set and
 * which has an entry in the ModuleInfoIndex map. buildQuery reads the thread's "name" string and
 * looks up a provider by it. Unless that provider is a ModuleProvider, it maps the instance's
 * module bindings through ModuleInjectMapper; otherwise it returns an empty stream. Both index
 * maps are built once through the graph context's getOrPut and are shared by the two methods.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ThreadBindingResolver implements BindingProvider {
    public final DependencyGraph graph;
    /** Thread 类型节点及其关联节点的 id。 */
    public final Set bindingTypes;
    /** NamedKey 的 key 到提供者的映射。 */
    public final LinkedHashMap providersByKey;

    /**
     * bindingTypes holds Thread's own node plus the index entries accepted by SubtypeFilter. If
     * Thread is absent from the graph, the set is empty and matches always returns
     * false.
     */
    public ThreadBindingResolver(HeapGraphReader graph, List types) {
        // Stored as DependencyGraph but cast back to HeapGraphReader in buildQuery and matches, so
        // the constructor argument must stay a HeapGraphReader.
        this.graph = graph;
        TypeNode threadType = graph.findClassByName(Thread.class.getName());
        Set threadValueIds;
        if (threadType != null) {
            Set ownIds = Collections.singleton(threadType.objectId);
            HeapGraphReader typeGraph = threadType.graph;
            IntHolder2 counter = new IntHolder2();
            counter.value = 0;
            EdgeIndex index = typeGraph.index;
            // The index's class entries are mapped, resolved to types, filtered against threadType
            // and reduced to ids; the pipeline is consumed by collectInto below.
            ReactiveStream relatedIds = SequenceUtils.map(
                    SequenceUtils.filter(
                            SequenceUtils.map(
                                    SequenceUtils.map(index.classes.entries(), new IndexEntryMapper(index, 0)),
                                    new TypeResolver(typeGraph, counter, 0)),
                            new ClassDescriptorLambda(threadType, 2)),
                    IdExtractor.INSTANCE);
            // Insertion order is kept and duplicate ids are dropped.
            LinkedHashSet collected = new LinkedHashSet<>();
            SequenceUtils.collectInto(relatedIds, collected);
            threadValueIds = CollectionsHelper.unionSets(ownIds, CollectionUtils.toSet(collected));
        } else {
            threadValueIds = Collections.emptySet();
        }
        this.bindingTypes = threadValueIds;
        LinkedHashMap map = new LinkedHashMap<>();
        for (ValueProvider provider : (ArrayList<ValueProvider>) Base64Codec2.resolveProviders(types, graph)) {
            ProviderKey key = provider.provide();
            if (key instanceof NamedKey) {
                // Only NamedKey providers are indexed; a later provider with the same key replaces
                // the earlier one but keeps its original position.
                map.put(((NamedKey) key).key, provider);
            }
        }
        this.providersByKey = map;
    }

    @Override
    public ProviderStream buildQuery(BindingQuery bindingQuery) {
        HeapInstance instance = (HeapInstance) bindingQuery;
        MemberBinding binding = instance.findField(Thread.class.getName(), "name");
        List moduleBindings = null;
        BindingKey source;
        String keyString;
        ValueProvider threadProvider;
        // A missing field, a null source or an unreadable string each leave the provider null.
        if (binding != null && (source = binding.source) != null && (keyString = source.readString()) != null) {
            threadProvider = (ValueProvider) this.providersByKey.get(keyString);
        } else {
            threadProvider = null;
        }
        ProviderStream result = EmptyIterableGroup.INSTANCE;
        // A ModuleProvider match gives an empty result; a null provider or any other type still
        // goes on to the module lookup.
        if (!(threadProvider instanceof ModuleProvider)) {
            long classId = instance.classId;
            DependencyGraph dependencyGraph = this.graph;
            HeapGraphReader container = (HeapGraphReader) dependencyGraph;
            String name = ModuleInfoIndex.class.getName();
            CacheLoader loader = new CacheLoader(dependencyGraph, 6);
            HeapGraphReader.Context cache = container.context;
            // Index maps are built once per class name through cache.getOrPut and shared with
            // matches.
            ModuleInfo info = (ModuleInfo) ((Map) cache.getOrPut(name, loader)).get(instance.objectId);
            // Without a ModuleInfo entry for this object, no bindings are looked up and the result
            // stays empty.
            if (info != null) {
                moduleBindings = (List) ((Map) cache.getOrPut(ModuleBindingIndex.class.getName(),
                        new CacheLoader(dependencyGraph, 5))).get(info.moduleId);
            }
            if (moduleBindings != null) {
                // Each module binding is mapped with the instance's class id and the possibly-null
                // provider.
                result = SequenceUtils.map(CollectionJoiner.asSequence(moduleBindings),
                        new ModuleInjectMapper(classId, threadProvider));
            }
        }
        return result;
    }

    @Override
    public boolean matches(HeapInstance instance) {
        Long classId = instance.classId;
        // The set check comes first, so the index map is only consulted for classes collected in
        // the constructor.
        if (bindingTypes.contains(classId)) {
            DependencyGraph dependencyGraph = this.graph;
            HeapGraphReader container = (HeapGraphReader) dependencyGraph;
            String name = ModuleInfoIndex.class.getName();
            CacheLoader loader = new CacheLoader(dependencyGraph, 6);
            if ((ModuleInfo) ((Map) container.context.getOrPut(name, loader)).get(instance.objectId) != null) {
                return true;
            }
        }
        return false;
    }
}
