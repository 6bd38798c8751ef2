package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LeakTrace implements Serializable
{

    public final LeakRoot root;

    public final List elements;

    public final LeakObject leakingObject;


    private static final long serialVersionUID = -6315725584154386429L;

    public LeakTrace(LeakRoot root, ArrayList elements, LeakObject leakingObject)
    {
        Preconditions.checkNotNull(leakingObject, "leakingObject");
        this.root = root;
        this.elements = elements;
        this.leakingObject = leakingObject;
    }

    public final Integer firstLeakingIndex() {
        Collection tail = (Collection) Preconditions.listOf(this.leakingObject);
        Iterable references = (Iterable) this.elements;
        ArrayList targets = new ArrayList<>(ListHelper.sizeOrDefault(references, 10));
        for (LeakReference reference : (Iterable<LeakReference>) references) {
            targets.add(reference.target);
        }
        ArrayList all = CollectionJoiner.plus(targets, tail);
        ArrayList leaking = new ArrayList<>();
        for (Object item : all) {
            if (((LeakObject) item).status == LeakStatus.LEAKING) {
                leaking.add(item);
            }
        }
        ArrayList values = new ArrayList<>();
        for (LeakObject object : (ArrayList<LeakObject>) leaking) {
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
        for (LeakReference reference : (Iterable<LeakReference>) references) {
            targets.add(reference.target);
        }
        ArrayList all = CollectionJoiner.plus(targets, tail);
        ArrayList leaking = new ArrayList<>();
        for (Object item : all) {
            if (((LeakObject) item).status == LeakStatus.LEAKING) {
                leaking.add(item);
            }
        }
        ArrayList values = new ArrayList<>();
        for (LeakObject object : (ArrayList<LeakObject>) leaking) {
            Integer value = object.retainedCount;
            if (value != null) {
                values.add(value);
            }
        }
        return (Integer) CollectionJoiner.maxOrNull(values);
    }

    public final ReactiveStream asFlow() {
        return CollectionsHelper.map(CollectionJoiner.asSequence((Iterable) this.elements), new StateCheckLambda(this, 3));
    }

    public final boolean isChainEnd(int index) {
        List references = this.elements;
        int ordinal = ((LeakReference) references.get(index)).target.status.ordinal();
        return ordinal != 0 ? ordinal == 2
                : index == Preconditions.lastIndex(references)
                        || ((LeakReference) references.get(index + 1)).target.status != LeakStatus.NOT_LEAKING;
    }

    @Override
    public final String toString() {
        String result = Preconditions.trimIndent("" + this.root.description
                + "");
        int index = 0;
        for (Object item : this.elements) {
            int nextIndex = index + 1;
            if (index < 0) {
                Preconditions.throwIndexOverflow();
                throw null;
            }
            LeakReference reference = (LeakReference) item;
            LeakObject target = reference.target;
            StringBuilder builder = HttpUtils.builderOf(HttpUtils.builderOf(HttpUtils.concat(result, "\n"))
                    .append(target.format("", "", target.typeName()))
                    .toString());
            ReferenceKind kind = reference.kind;
            String separator = "";
            String staticMarker = kind == ReferenceKind.STATIC_FIELD ? " static" : "";
            StringBuilder prefixBuilder = new StringBuilder("").append(staticMarker).append(' ')
                    .append(TextHelper.removeSuffix(Preconditions.simpleClassName(reference.owner), "[]"));
            // the first two reference kinds are written with a dot before the name
            int ordinal = kind.ordinal();
            if (ordinal == 0 || ordinal == 1) {
                separator = ".";
            }
            String prefix = prefixBuilder.append(separator).toString();
            String name = reference.referenceName();
            String line = HttpUtils.concat(prefix, name);
            result = builder.append(isChainEnd(index)
                    ? "" + line + "" + TextHelper.repeat(prefix.length(), " ") + TextHelper.repeat(name.length(), "~")
                    : Utils.join("", line)).toString();
            index = nextIndex;
        }
        StringBuilder builder = HttpUtils.builderOf(HttpUtils.concat(result, "\n"));
        LeakObject leaking = this.leakingObject;
        return builder.append(leaking.format("", "", leaking.typeName())).toString();
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof LeakTrace)
            {
                LeakTrace trace = (LeakTrace)other;
                LeakRoot otherRoot = trace.root;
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
        LeakRoot root = this.root;
        int hash = (root != null ? root.hashCode() : 0) * 31;
        List references = this.elements;
        int combined = (hash + (references != null ? references.hashCode() : 0)) * 31;
        LeakObject leaking = this.leakingObject;
        return combined + (leaking != null ? leaking.hashCode() : 0);
    }
}
