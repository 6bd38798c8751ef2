/*
 * Lists the non-null reference fields of a heap-dump instance as named, lazily resolved entries.
 * The constructor groups field-keyed value providers by class name and field name, and it derives
 * a size threshold from java.lang.Object. provideFields walks the instance's class chain from its
 * own class up to, but not including, java.lang.Object. It reads each reference field's object id
 * from the raw field bytes and pairs that id with the matching provider. bind is the
 * ProviderBinder entry point and only casts its argument before delegating.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HeapFieldProvider implements ProviderBinder {
    /**
     * Maps className to (fieldName to provider) in resolution order. A later provider for the same
     * class and field replaces the earlier one but keeps its position.
     */
    public final LinkedHashMap providersByClass;
    public final int threshold;
    public final long objectClassId;

    public HeapFieldProvider(HeapGraphReader graph, List providers) {
        TypeNode objectClass = graph.findClassByName("java.lang.Object");
        // This is -1 when java.lang.Object is absent, so the hierarchy walk then runs until
        // superclass returns null.
        objectClassId = objectClass != null ? objectClass.objectId : -1L;
        int totalHeapFieldSize = 0;
        if (objectClass != null) {
            for (Object o : objectClass.fieldDeclarations()) {
                FieldRecord field = (FieldRecord) o;
                totalHeapFieldSize += field.type == 2
                    ? objectClass.graph.header.identifierByteSize
                    : ((Number) MapUtils.getValue(field.type, TokenKind.byteSizeByType)).intValue();
            }
            int defaultFieldSize = graph.header.identifierByteSize + 4;
            if (totalHeapFieldSize != defaultFieldSize) {
                // the size of java.lang.Object is only trusted when it is an identifier plus an int
                totalHeapFieldSize = 0;
            }
        }
        // threshold is either 0 or identifierByteSize + 4, for example 8 with 4-byte ids.
        // provideFields skips any class whose instance size does not exceed it, so with 0 only
        // sizes of 0 or less are skipped.
        threshold = totalHeapFieldSize;

        LinkedHashMap reduccedProviders = new LinkedHashMap();
        // Only FieldKey keys are kept, and providers keyed any other way are dropped here.
        for (ValueProvider provider : (ArrayList<ValueProvider>) Base64Codec2.resolveProviders((Iterable) providers, graph)) {
            ProviderKey key = provider.provide();
            if (key instanceof FieldKey) {
                Map fieldProvidersInner  = (Map)reduccedProviders.get(((FieldKey) key).className);
                if (fieldProvidersInner == null) {
                    fieldProvidersInner = new LinkedHashMap();
                    reduccedProviders.put(((FieldKey) key).className, fieldProvidersInner);
                }
                fieldProvidersInner.put(((FieldKey) key).fieldName, provider);
            }
        }
        providersByClass = reduccedProviders;
    }

    public final ProviderStream provideFields(HeapInstance instance) {
        // Primitive wrapper and String instances yield no fields.
        if (BindingQuery.primitiveWrapperTypes.contains(instance
            .instanceClassName()) || Preconditions.areEqual(instance.instanceClassName(), "java.lang.String"))
            return EmptyIterableGroup.INSTANCE;

        TypeNode clazz = instance.instanceClass();
        if (clazz.record.instanceSize <= threshold) { return EmptyIterableGroup.INSTANCE; }

        LinkedHashMap fieldProviders = new LinkedHashMap();

        List hierarchy = new ArrayList();

        TypeNode current = instance.instanceClass();
        // The order matters. hierarchy runs from the instance's class upward, and the byte walk
        // below assumes field values are stored in this same subclass-first order.
        while (current != null && current.objectId != objectClassId) {
            hierarchy.add(current);
            current = current.superclass();
        }
        Map inner;
        for (Object o : hierarchy) {
            TypeNode current1 = (TypeNode) o;
             inner  = (Map)providersByClass.get(current1.name());
            if (inner == null) continue;
            for (Map.Entry entry : (Set<Map.Entry>)inner.entrySet()) {
                String fieldName = (String)entry.getKey();
                ValueProvider provider = (ValueProvider)entry.getValue();
                // Because subclasses come first, a subclass provider wins over a superclass
                // provider for the same field name.
                if (!fieldProviders.containsKey(fieldName))
                    fieldProviders.put(fieldName, provider);
            }
        }

        HeapGraphReader graph = instance.graph;
        // The reader is built on first use only, so instances without a reference field never
        // create one. Later getValue calls return the same reader, and its position persists
        // across fields.
        LazyValue readerHolder = new SynchronizedLazy(new InstanceSupplier(instance, 3, graph));

        ArrayList valueList = new ArrayList();

        // offset counts the bytes of primitive fields skipped since the last reference field.
        int offset = 0;
        for (Object o2 : hierarchy) {
            TypeNode currentClass = (TypeNode) o2;
            for (Object o3 : currentClass.fieldDeclarations()) {
                FieldRecord field = (FieldRecord) o3;
                if (field.type != 2) {
                    int size = 8;
                    if (field.type == 2) {
                        size = graph.header.identifierByteSize;
                    } else {
                        // Each type gets a width of 1, 2, 4 or the default 8 bytes. An unknown
                        // type code stops the walk with IllegalStateException.
                        switch (field.type) {
                            case 4:
                                size = 1;
                                break;
                            case 5:
                                size = 2;
                                break;
                            case 6:
                                size = 4;
                                break;
                            case 7:
                                break;
                            case 8:
                                size = 1;
                                break;
                            case 9:
                                size = 2;
                                break;
                            case 10:
                                size = 4;
                                break;
                            case 11:
                                break;
                            default:
                                throw new IllegalStateException("Unknown type " + field.type);
                        }
                    }
                    offset += size;
                    continue;
                }
                ((FieldValuesReader) readerHolder.getValue()).position += offset;
                // position has just caught up over the skipped primitives. For example, an int
                // then a short before a reference move it by 4 + 2 = 6. The id is read there, then
                // position moves past it and offset restarts at 0.
                FieldValuesReader reader = (FieldValuesReader) readerHolder.getValue();
                InstanceDumpRecord record = reader.record;
                int idSize = reader.identifierByteSize;
                // the object id is stored big-endian in the record's field values
                long nextIdValue;
                if (idSize == 1) {
                    nextIdValue = record.fieldValues[reader.position];
                } else if (idSize == 2) {
                    byte[] values = record.fieldValues;
                    int pos = reader.position;
                    nextIdValue = (values[pos] & 0xff) << 8 | values[pos + 1] & 0xff;
                } else if (idSize == 4) {
                    byte[] values = record.fieldValues;
                    int pos = reader.position;
                    nextIdValue = (values[pos] & 0xff) << 24 | (values[pos + 1] & 0xff) << 16
                        | (values[pos + 2] & 0xff) << 8 | values[pos + 3] & 0xff;
                } else if (idSize == 8) {
                    byte[] values = record.fieldValues;
                    int pos = reader.position;
                    nextIdValue = (values[pos] & 0xffL) << 56 | (values[pos + 1] & 0xffL) << 48
                        | (values[pos + 2] & 0xffL) << 40 | (values[pos + 3] & 0xffL) << 32
                        | (values[pos + 4] & 0xffL) << 24 | (values[pos + 5] & 0xffL) << 16
                        | (values[pos + 6] & 0xffL) << 8 | values[pos + 7] & 0xffL;
                } else {
                    throw new IllegalStateException("ID Length must be 1, 2, 4, or 8");
                }
                reader.position += idSize;
                offset = 0;
                // An id of 0 is a null reference and is left out.
                if (nextIdValue != 0) {
                    String name = currentClass.fieldName(field);
                    ValueProvider valueProvider = (ValueProvider)fieldProviders.get(name);
                    // Fields whose provider is a ModuleProvider are left out. Fields with no
                    // provider are kept, with the flag false.
                    if (!(valueProvider instanceof ModuleProvider)) {
                        DelayedFlow delayedObjectRecord = new DelayedFlow(
                            nextIdValue,
                            valueProvider != null,
                            ( new LazyItemFactory(
                                name,
                                currentClass.objectId,
                                valueProvider,
                                1
                            ) )
                        );
                        valueList.add(new ValuePair(name, delayedObjectRecord));
                    }
                }
            }
        }
        // The entries are sorted with SwitchableComparator(7) only when there are at least two.
        // They are then mapped through DispatchFunction.TWELVE into the returned stream.
        if (valueList.size() > 1) {
            SwitchableComparator comparator = new SwitchableComparator(7);
            if (valueList.size() > 1) {
                Collections.sort(valueList, comparator);
            }
        }
        return CollectionsHelper.map(CollectionJoiner.asSequence(valueList),DispatchFunction.TWELVE);
    }

    @Override
    public final ProviderStream bind(BindingQuery instance) {
        // Throws ClassCastException if the query is not a HeapInstance.
        return provideFields((HeapInstance)instance);
    }
}
