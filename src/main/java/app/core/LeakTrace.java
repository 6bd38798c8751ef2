/*
 * Serializable record of a reference path: a root, an ordered list of references that each carry
 * their owner node, and the leaking object at the end. Both index methods gather every owner plus
 * the leaking object, keep the nodes marked LEAKING, and reduce their non-null retainedSize or
 * retainedCount values to one Integer. toString prints the root, then one line per reference,
 * adding tildes after the entries isChainEnd selects, then the leaking object. Equality and
 * hashing cover all three fields.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LeakTrace implements Serializable
{

    public final RootObject root;

    /**
     * Holds TraceReference items in path order; isChainEnd and toString read them by position.
     */
    public final List elements;

    /**
     * Always appended after the references, both in the index methods and in toString.
     */
    public final ObjectNode leakingObject;


    private static final long serialVersionUID = -6315725584154386429L;

    public LeakTrace(RootObject root, ArrayList elements, ObjectNode leakingObject)
    {
        // Only the leaking object is checked; root and elements are stored as given.
        Preconditions.checkNotNull(leakingObject, "leakingObject");
        this.root = root;
        this.elements = elements;
        this.leakingObject = leakingObject;
    }

    public final Integer firstLeakingIndex() {
        // The leaking object joins as a one-element tail, so it is judged alongside the owner of
        // each reference.
        Collection tail = (Collection) Preconditions.listOf(this.leakingObject);
        Iterable references = (Iterable) this.elements;
        ArrayList targets = new ArrayList<>(ListHelper.sizeOrDefault(references, 10));
        for (TraceReference reference : (Iterable<TraceReference>) references) {
            targets.add(reference.owner);
        }
        ArrayList all = CollectionJoiner.plus(targets, tail);
        ArrayList leaking = new ArrayList<>();
        for (Object item : all) {
            // Only nodes whose status is exactly LEAKING are kept; every other status is dropped
            // before sizes are read.
            if (((ObjectNode) item).referenceType == LeakStatus.LEAKING) {
                leaking.add(item);
            }
        }
        ArrayList values = new ArrayList<>();
        for (ObjectNode object : (ArrayList<ObjectNode>) leaking) {
            // Nodes with a null size add nothing, so if no kept node has a size, maxOrNull gets an
            // empty list.
            Integer value = object.retainedSize;
            if (value != null) {
                values.add(value);
            }
        }
        return (Integer) CollectionJoiner.maxOrNull(values);
    }

    public final Integer lastLeakingIndex() {
        Collection tail = (Collection) Preconditions.listOf(this.leakingObject);
        Iterable references = (Iterable) this.elements;
        ArrayList targets = new ArrayList<>(ListHelper.sizeOrDefault(references, 10));
        for (TraceReference reference : (Iterable<TraceReference>) references) {
            targets.add(reference.owner);
        }
        ArrayList all = CollectionJoiner.plus(targets, tail);
        ArrayList leaking = new ArrayList<>();
        for (Object item : all) {
            if (((ObjectNode) item).referenceType == LeakStatus.LEAKING) {
                leaking.add(item);
            }
        }
        ArrayList values = new ArrayList<>();
        for (ObjectNode object : (ArrayList<ObjectNode>) leaking) {
            // Same pipeline as firstLeakingIndex, but reading retainedCount instead of
            // retainedSize.
            Integer value = object.retainedCount;
            if (value != null) {
                values.add(value);
            }
        }
        return (Integer) CollectionJoiner.maxOrNull(values);
    }

    public final ReactiveStream asFlow() {
        // Maps each reference through a StateCheckLambda built with this trace and code 3.
        return CollectionsHelper.map(CollectionJoiner.asSequence((Iterable) this.elements), new StateCheckLambda(this, 3));
    }

    public final TraceReference getAt(int index) {
        // Plain positional access; an index outside 0 to size-1 throws IndexOutOfBoundsException
        // from the list.
        return (TraceReference) this.elements.get(index);
    }

    public final boolean isChainEnd(int index) {
        List references = this.elements;
        // The owner's status ordinal picks the rule. A non-zero ordinal is an end only when it
        // equals 2. Ordinal 0 is an end when it is the last reference or the next owner is not
        // NOT_LEAKING. With owner ordinals 0, 2, 1: index 0 is an end unless index 1's owner is
        // NOT_LEAKING, index 1 is an end, and index 2 is not.
        int ordinal = ((TraceReference) references.get(index)).owner.referenceType.ordinal();
        return ordinal != 0 ? ordinal == 2
                : index == Preconditions.lastIndex(references)
                        || ((TraceReference) references.get(index + 1)).owner.referenceType != LeakStatus.NOT_LEAKING;
    }

    @Override
    public final String toString() {
        // The empty strings around the class name add nothing; the text starts as the root's class
        // name.
        String result = Preconditions.trimIndent("" + this.root.className
                + "");
        int index = 0;
        for (Object item : this.elements) {
            int nextIndex = index + 1;
            // index starts at 0 and only grows, so this branch is reached only if the count of
            // references overflows int.
            if (index < 0) {
                Preconditions.throwIndexOverflow();
                throw null;
            }
            TraceReference reference = (TraceReference) item;
            ObjectNode target = reference.owner;
            StringBuilder builder = HttpUtils.builderOf(HttpUtils.builderOf(HttpUtils.concat(result, "\n"))
                    .append(target.format("", "", target.getPath()))
                    .toString());
            ReferenceKind kind = reference.value;
            String separator = "";
            // Static field references get a leading " static" before the type part.
            String staticMarker = kind == ReferenceKind.STATIC_FIELD ? " static" : "";
            StringBuilder prefixBuilder = new StringBuilder("").append(staticMarker).append(' ')
                    .append(TextHelper.removeSuffix(Preconditions.simpleClassName(reference.label), "[]"));
            // the first two reference kinds are written with a dot before the name
            int ordinal = kind.ordinal();
            // Only ordinals 0 and 1 put a dot between the prefix and the name; other kinds join
            // them directly.
            if (ordinal == 0 || ordinal == 1) {
                separator = ".";
            }
            String prefix = prefixBuilder.append(separator).toString();
            String name = reference.getOwnerClass();
            String line = HttpUtils.concat(prefix, name);
            // An end's line is followed by as many spaces as the prefix has characters and as many
            // tildes as the name has. A 5-character prefix with name "bar" adds five spaces and
            // "~~~".
            result = builder.append(isChainEnd(index)
                    ? "" + line + "" + TextHelper.repeat(prefix.length(), " ") + TextHelper.repeat(name.length(), "~")
                    : Utils.concatTwo("", line)).toString();
            index = nextIndex;
        }
        StringBuilder builder = HttpUtils.builderOf(HttpUtils.concat(result, "\n"));
        ObjectNode leaking = this.leakingObject;
        // The leaking object is always the final line, after every reference.
        return builder.append(leaking.format("", "", leaking.getPath())).toString();
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof LeakTrace)
            {
                LeakTrace trace = (LeakTrace)other;
                RootObject otherRoot = trace.root;
                // Equal only when root, references and leaking object all match.
                if (Preconditions.areEqual(this.root, otherRoot)
                        && Preconditions.areEqual(this.elements, trace.elements)
                        && Preconditions.areEqual(this.leakingObject, trace.leakingObject))
                {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        RootObject root = this.root;
        // Null fields count as 0, so the hash is (h(root) * 31 + h(elements)) * 31 + h(leaking).
        int hash = (root != null ? root.hashCode() : 0) * 31;
        List references = this.elements;
        int combined = (hash + (references != null ? references.hashCode() : 0)) * 31;
        ObjectNode leaking = this.leakingObject;
        return combined + (leaking != null ? leaking.hashCode() : 0);
    }
}
