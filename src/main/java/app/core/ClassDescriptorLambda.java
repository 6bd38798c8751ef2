/*
 * A one-argument Kotlin function whose behaviour is picked by kind, fixed at construction together
 * with a target TypeNode. Kind 0 tests a HeapInstance against the target class. Kind 1 turns a
 * FieldValueRecord into a MemberBinding on the target, looking up the field name in the target
 * graph's string index. Every other kind tests whether a different TypeNode has the target's
 * objectId somewhere in its classHierarchy. Each branch casts its argument to the type that kind
 * expects, so a wrong type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class ClassDescriptorLambda extends Lambda implements Function1 {
    public final int kind;
    public final TypeNode target;

    public ClassDescriptorLambda(TypeNode y, int i) {
        // Arity 1, matching the single argument invoke takes.
        super(1);
        this.kind = i;
        this.target = y;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts false, so kind 0 and the default branch answer false unless a match sets it.
        boolean z = false;
        int ordinal = this.kind;
        TypeNode y = this.target;
        switch (ordinal) {
            case 0:
                HeapInstance instance = (HeapInstance) obj;
                Preconditions.r(instance, "it");
                // Kind 0 returns true when the instance's class id equals the target's objectId.
                if (instance.classId == y.objectId) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                FieldValueRecord fieldRecord = (FieldValueRecord) obj;
                Preconditions.r(fieldRecord, "fieldRecord");
                HeapGraphReader graph = y.graph;
                // The record holds only a name id, and the target graph's index turns that id into
                // the field name string.
                String fieldName = graph.index.string(fieldRecord.nameId);
                HeapGraphReader valueGraph = y.graph;
                Valued fieldValue = fieldRecord.value;
                // Pairs the raw field value with the target's graph.
                BindingKey value = new BindingKey(valueGraph, fieldValue);
                return new MemberBinding(y, fieldName, value);
            default:
                TypeNode candidate = (TypeNode) obj;
                Preconditions.r(candidate, "it");
                Preconditions.r(y, "superclass");
                // For the default kind, a candidate with the same objectId as the target gives
                // false. Otherwise the result is true only if some class of
                // candidate.classHierarchy() has that objectId.
                long superclassId = y.objectId;
                if (superclassId == candidate.objectId) {
                    return false;
                }
                // The loop stops at the first match; an empty hierarchy leaves z false.
                Iterator it = candidate.classHierarchy().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((TypeNode) it.next()).objectId == superclassId) {
                        z = true;
                        break;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
