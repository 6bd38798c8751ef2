/*
 * Two-argument function object whose behaviour is picked by kind and whose target is cast to a
 * different type for each kind. Kind 0 is a fold step over coroutine context elements that checks
 * a flow emission happens in the collector's context. Kinds 1 and 2 route through checkState to
 * note LifecycleRegistry or Fragment facts on a heap scanner. Other kinds return the entry of a
 * LeakTrace at a given index. A kind whose target type does not match makes invoke fail with
 * ClassCastException.
 */
package app.core;

import java.io.Serializable;

public final class StateCheckLambda extends FunctionBase implements Function22 {

    public final int kind;
    public final Serializable target;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        UnitValue result = UnitValue.instance;
        switch (kind) {
            case 0:
                int count = ((Number) arg1).intValue();
                ContextElement element = (ContextElement) arg2;

                ContextKey key = element.getKey();
                SafeFlowCollector upstream = (SafeFlowCollector) target;
                // The collector's context is looked up by the same key, so each element is
                // compared with its counterpart there.
                ContextElement matching = upstream.collectContext.getElement(key);
                if (key == MediaTypes.JOB_KEY) {
                    Job expectedParent = (Job) matching;
                    Job parentCandidate = (Job) element;
                    // Walk up through scoped coroutines until the expected parent job is reached
                    while (parentCandidate != null
                            && parentCandidate != expectedParent
                            && parentCandidate instanceof ScopedCoroutine) {
                        JobBase job = (JobBase) parentCandidate;
                        // Each step follows the parent handle stored in the job; a missing handle
                        // ends the walk at null, which then fails unless the expected parent is
                        // also null.
                        ChildHandle handle = (ChildHandle) JobBase.PARENT_HANDLE.get(job);
                        parentCandidate = handle != null ? handle.getParent() : null;
                    }
                    if (parentCandidate != expectedParent) {
                        throw new IllegalStateException(
                                ("Flow invariant is violated:\n"
                                        + "\t\tEmission from another coroutine is detected.\n"
                                        + "\t\tChild of " + parentCandidate + ", expected child of "
                                        + expectedParent + ".\n"
                                        + "\t\tFlowCollector is not thread-safe and concurrent emissions"
                                        + " are prohibited.\n"
                                        + "\t\tTo mitigate this restriction please use 'channelFlow' builder"
                                        + " instead of 'flow'").toString());
                    }
                    // A job element counts only when the collector's context has a job too.
                    return expectedParent != null ? count + 1 : count;
                }
                // A mismatch returns Integer.MIN_VALUE and later steps add 1 each, so for example
                // two more elements turn it into -2147483646 and the total stays negative.
                return element != matching
                        ? Integer.MIN_VALUE
                        : count + 1;
            case 1:
                // Kinds 1 and 2 share checkState, which switches on kind again to pick the check.
                checkState((HeapObjectScanner) arg1, (HeapInstance) arg2);
                return result;
            case 2:
                checkState((HeapObjectScanner) arg1, (HeapInstance) arg2);
                return result;
            default:
                int iterationCount = ((Number) arg1).intValue();
                // The trace reference argument is only checked for null; the result is the trace
                // entry at the integer index.
                Preconditions.checkNotNullParameter((TraceReference) arg2, "<anonymous parameter 1>");
                LeakTrace trace = (LeakTrace) target;
                return trace.getAt(iterationCount);
        }
    }

    public final void checkState(HeapObjectScanner scanner, HeapInstance instance) {
        switch (kind) {
            case 1:
                Preconditions.checkNotNullParameter(scanner, "$receiver");
                Preconditions.checkNotNullParameter(instance, "instance");
                LifecycleRegistryInspector viewModel = (LifecycleRegistryInspector) target;
                // Calling getClass forces a NullPointerException here if target is null.
                viewModel.getClass();
                MemberBinding field = instance.getField("androidx.lifecycle.LifecycleRegistry", "state");
                if (field == null) {
                    // Falls back to the mState field name when state is absent; if both are
                    // missing, a NullPointerException follows.
                    field = instance.getField("androidx.lifecycle.LifecycleRegistry", "mState");
                    if (field == null) {
                        Preconditions.throwNpe();
                        // throw null raises a NullPointerException itself, so execution stops here
                        // even if throwNpe returned.
                        throw null;
                    }
                }
                HeapInstance stateEnum = field.getDescriptor();
                if (stateEnum == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                MemberBinding nameValue = stateEnum.getField("java.lang.Enum", "name");
                if (nameValue == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                String name = nameValue.source.readString();
                if (name == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                scanner.matchedObjects.add("mState = " + name);
                String state = "DESTROYED";
                // Any state name other than DESTROYED, such as RESUMED, records both the mState
                // line and the not-DESTROYED note.
                if (!Preconditions.areEqual(name, state)) {
                    scanner.visitedObjects.add("mState is not DESTROYED");
                }
                break;
            default:
                Preconditions.checkNotNullParameter(scanner, "$receiver");
                Preconditions.checkNotNullParameter(instance, "instance");
                ObjectInspectorEntry fragmentViewModel = (FragmentInspector) target;
                MemberBinding binding = DeviceInfoHelper.requireField(instance, fragmentViewModel.className, "mFragmentManager");
                // A null fragment manager goes to matchedClasses and a set one to visitedObjects,
                // each with the field described.
                if (binding.source.isNullReference()) {
                    scanner.matchedClasses.add(DeviceInfoHelper.describeField(binding, "null"));
                } else {
                    scanner.visitedObjects.add(DeviceInfoHelper.describeField(binding, "not null"));
                }
                MemberBinding tagBinding = instance.getField(
                        fragmentViewModel.className, "mTag");
                String tagValue = tagBinding != null && tagBinding.source != null
                        ? tagBinding.source.readString()
                        : null;
                // A missing field, a missing source or an empty string all count as no tag, so
                // only a non-empty mTag is recorded.
                boolean noTag = tagValue == null || tagValue.length() == 0;
                if (!noTag) {
                    scanner.matchedObjects.add("Fragment.mTag=" + tagValue);
                }
        }
    }

    public StateCheckLambda(Serializable target, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }
}
