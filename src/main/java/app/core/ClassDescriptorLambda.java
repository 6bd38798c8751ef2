package app.core;

import java.util.Iterator;

/**
 * A single function object whose behavior is picked by kind: 0, 1, or any other value.
 */
public final class ClassDescriptorLambda extends ii1 implements rx0 {
    public final int kind;
    public final y31 target;

    public ClassDescriptorLambda(y31 y, int i) {
        super(1);
        this.kind = i;
        this.target = y;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        int ordinal = this.kind;
        y31 y = this.target;
        switch (ordinal) {
            case 0:
                z31 instance = (z31) obj;
                j32.r(instance, "it");
                // Kind 0 returns true when instance.d.c equals the target's e.
                if (instance.d.c == y.e) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                r51 fieldRecord = (r51) obj;
                j32.r(fieldRecord, "fieldRecord");
                l51 graph = y.c;
                // Kind 1 resolves the field's name through the graph and pairs it with a value
                // built from the same graph.
                String fieldName = graph.i.b(fieldRecord.b);
                l51 valueGraph = y.c;
                i23 fieldValue = fieldRecord.d;
                d41 value = new d41(valueGraph, fieldValue);
                return new w31(y, fieldName, value);
            default:
                y31 candidate = (y31) obj;
                j32.r(candidate, "it");
                j32.r(y, "superclass");
                // For the default kind, a candidate with the same e as the target gives false.
                // Otherwise the result is true only if some element of candidate.g() has that e.
                long superclassId = y.e;
                if (superclassId == candidate.e) {
                    return false;
                }
                Iterator it = candidate.g().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((y31) it.next()).e == superclassId) {
                        z = true;
                        break;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
