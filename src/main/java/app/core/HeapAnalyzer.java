/*
 * Reports each step to the listener while it searches one heap graph. First the finder gives the
 * ids of leaking objects. Then PathFinder runs a breadth-first search from the GC roots, which
 * fills a map of Steps that works as both the visited set and the parent links. Each reached
 * object's chain is walked back to its root, and inspectors judge every object on it. The traces
 * are grouped by signature into ordinary and library leaks. Any Throwable ends the run as an
 * AnalysisFailure that still carries the elapsed time.
 */
package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the leaking objects of a heap dump, the shortest path from a GC root to each, and what
 * the objects on the way tell about leaking; traces through the same suspect references are
 * grouped.
 */
public final class HeapAnalyzer {
    /**
     * Told of each step as the analysis reaches it.
     */
    public interface ProgressListener {
        void onAnalysisProgress(HeapStep step);
    }

    public final ProgressListener listener;

    public HeapAnalyzer(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * referenceMatchers are the {kind, declaring class, field} entries of AndroidReferenceGroup;
     * inspectors are Inspectors.
     */
    public static AnalysisResult analyze(HeapAnalyzer analyzer, File heapDumpFile, HeapGraphReader graph, DataModel leakingObjectFinder, List referenceMatchers, List inspectors) {
        // The start time is taken before the try, so success and failure both report their
        // duration from it.
        long start = System.currentTimeMillis();
        try {
            analyzer.listener.onAnalysisProgress(HeapStep.FINDING_RETAINED_OBJECTS);
            Set<Long> leakingIds = leakingObjectFinder.findLeakingObjectIds(graph);
            analyzer.listener.onAnalysisProgress(HeapStep.FINDING_PATHS_TO_RETAINED_OBJECTS);
            PathFinder paths = new PathFinder(graph, referenceMatchers);
            paths.find(leakingIds);
            analyzer.listener.onAnalysisProgress(HeapStep.INSPECTING_OBJECTS);
            Map<String, List> leaks = new LinkedHashMap<>();
            Map<String, List> libraryLeaks = new LinkedHashMap<>();
            for (Long leakingId : leakingIds) {
                // A leaking id with no Step was not reached from any root through followed
                // references, so it gets no trace.
                Step end = paths.steps.get(leakingId);
                if (end == null) {
                    continue;
                }
                LeakTrace trace = buildTrace(graph, end, inspectors, paths.steps);
                String signature = LeakCluster.signatureOf(trace);
                // The libraryLeak flag is passed down from parent to child. So a trace whose path
                // crosses any LIBRARY_LEAK reference goes into the library group.
                Map<String, List> group = paths.throughLibraryLeak(end) ? libraryLeaks : leaks;
                // The maps keep insertion order, so clusters come out in the order their
                // signatures were first seen. Traces with the same signature share one list.
                List traces = group.get(signature);
                if (traces == null) {
                    traces = new ArrayList<>();
                    group.put(signature, traces);
                }
                traces.add(trace);
            }
            analyzer.listener.onAnalysisProgress(HeapStep.BUILDING_LEAK_TRACES);
            ArrayList leakClusters = new ArrayList<>();
            for (List traces : leaks.values()) {
                leakClusters.add(new LeakCluster(traces));
            }
            ArrayList largeObjectClusters = new ArrayList<>();
            for (List traces : libraryLeaks.values()) {
                largeObjectClusters.add(new LargeObjectCluster(traces));
            }
            analyzer.listener.onAnalysisProgress(HeapStep.REPORTING_HEAP_ANALYSIS);
            return new AnalysisSuccess(heapDumpFile, start, System.currentTimeMillis() - start, leakClusters, largeObjectClusters);
        } catch (Throwable e) {
            return new AnalysisFailure(heapDumpFile, start, System.currentTimeMillis() - start, e);
        }
    }

    /**
     * How the path search reached an object: from which object, by which reference, or from
     * which GC root when parent is 0.
     */
    static final class Step {
        /**
         * A root Step has parentId 0 and a rootTag. Its declaringClass, name and kind are null.
         */
        final long objectId;
        final long parentId;
        final HprofRecordTag rootTag;
        final String declaringClass;
        final String name;
        final ReferenceKind kind;
        /**
         * This flag is true once any reference on the path from the root matched LIBRARY_LEAK.
         */
        final boolean libraryLeak;

        Step(long objectId, long parentId, HprofRecordTag rootTag, String declaringClass, String name, ReferenceKind kind, boolean libraryLeak) {
            this.objectId = objectId;
            this.parentId = parentId;
            this.rootTag = rootTag;
            this.declaringClass = declaringClass;
            this.name = name;
            this.kind = kind;
            this.libraryLeak = libraryLeak;
        }
    }

    /**
     * Breadth-first search from the GC roots, so the first path found to an object is a
     * shortest one. Ignored references are not followed.
     */
    static final class PathFinder {
        final HeapGraphReader graph;
        /**
         * Maps "declaringClass#field" to the matcher's kind. For example, entry {k, "A", "f"}
         * gives key "A#f" mapped to k. A later entry with the same key replaces the earlier one.
         */
        final Map<String, String> kinds = new HashMap<>();
        /**
         * This map is shared with analyze, which reads the paths from it after the search.
         */
        final HashMap<Long, Step> steps = new HashMap<>();

        PathFinder(HeapGraphReader graph, List referenceMatchers) {
            this.graph = graph;
            for (Object matcher : referenceMatchers) {
                String[] entry = (String[]) matcher;
                this.kinds.put(entry[1] + "#" + entry[2], entry[0]);
            }
        }

        void find(Set<Long> targets) {
            ArrayDeque<Long> queue = new ArrayDeque<>();
            // Roots are seeded in rootList order. A root id that appears twice keeps its first
            // tag, and a root whose object cannot be found is left out.
            for (Object item : this.graph.index.rootList) {
                IntPair root = (IntPair) item;
                long id = (Long) root.second;
                if (!this.steps.containsKey(id) && this.graph.findObjectById(id) != null) {
                    this.steps.put(id, new Step(id, 0L, (HprofRecordTag) root.first, null, null, null, false));
                    queue.add(id);
                }
            }
            // Counts the targets not yet reached. A target that is itself a root is already
            // reached.
            int remaining = targets.size();
            for (Long target : targets) {
                if (this.steps.containsKey(target)) {
                    remaining--;
                }
            }
            // The search stops as soon as the last target is recorded, so objects still in the
            // queue are never expanded.
            while (!queue.isEmpty() && remaining > 0) {
                long id = queue.poll();
                Step from = this.steps.get(id);
                BindingQuery object = this.graph.findObjectById(id);
                // This kind labels every reference that leaves this object: instance field, array
                // entry, or otherwise a class's static field.
                ReferenceKind kind = object instanceof HeapInstance ? ReferenceKind.INSTANCE_FIELD
                        : object instanceof HeapArray ? ReferenceKind.ARRAY_ENTRY : ReferenceKind.STATIC_FIELD;
                for (Object[] field : object.fieldValues()) {
                    // Only entries of value-kind 2 with a nonzero id are followed as references.
                    if ((Integer) field[2] != 2 || (Long) field[3] == 0L) {
                        continue;
                    }
                    long target = (Long) field[3];
                    String matched = this.kinds.get(field[0] + "#" + field[1]);
                    // An IGNORED reference is never followed, so objects reachable only through
                    // such references get no path. A target already seen keeps its first parent,
                    // which lies on a shortest path.
                    if (AndroidReferenceGroup.IGNORED.equals(matched) || this.steps.containsKey(target)) {
                        continue;
                    }
                    // Ids with no object in the graph are dropped before they are recorded.
                    if (this.graph.findObjectById(target) == null) {
                        continue;
                    }
                    boolean library = from.libraryLeak || AndroidReferenceGroup.LIBRARY_LEAK.equals(matched);
                    this.steps.put(target, new Step(target, id, null, (String) field[0], (String) field[1], kind, library));
                    queue.add(target);
                    // Targets are counted when they are discovered, not when they are dequeued, so
                    // the loop can end right away.
                    if (targets.contains(target)) {
                        remaining--;
                    }
                }
            }
        }

        boolean throughLibraryLeak(Step step) {
            return step.libraryLeak;
        }
    }

    private static LeakTrace buildTrace(HeapGraphReader graph, Step end, List inspectors, Map<Long, Step> steps) {
        ArrayList<Step> path = new ArrayList<>();
        // The walk goes from the leaking object up to the root and inserts each step at the front.
        // For example, R → A → L becomes [R, A, L].
        for (Step step = end; step != null; step = step.parentId == 0L ? null : steps.get(step.parentId)) {
            path.add(0, step);
        }
        ArrayList<ObjectNode> nodes = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            // Only the last node is inspected as the leaking object.
            nodes.add(inspect(graph, path.get(i).objectId, inspectors, i == path.size() - 1));
        }
        ArrayList elements = new ArrayList<>();
        // Each reference starts at index 1 and is owned by the node before it. For [R, A, L] this
        // gives R→A owned by R and A→L owned by A.
        for (int i = 1; i < path.size(); i++) {
            Step step = path.get(i);
            elements.add(new TraceReference(nodes.get(i - 1), step.declaringClass, step.kind, step.name));
        }
        // The root's description comes from the first step's tag, and the last node is the leaking
        // object.
        return new LeakTrace(new RootObject(describe(path.get(0).rootTag)), elements, nodes.get(nodes.size() - 1));
    }

    /**
     * Runs the inspectors on the object. Reasons for not leaking win over reasons for leaking;
     * the leaking object itself is leaking.
     */
    private static ObjectNode inspect(HeapGraphReader graph, long objectId, List inspectors, boolean leakingObject) {
        BindingQuery object = graph.findObjectById(objectId);
        HeapObjectScanner reporter = new HeapObjectScanner(object);
        for (Object inspector : inspectors) {
            ((Inspector) inspector).inspect(reporter);
        }
        // Here matchedClasses holds the reasons for leaking and visitedObjects the reasons for not
        // leaking.
        Set leaking = reporter.matchedClasses;
        Set notLeaking = reporter.visitedObjects;
        LeakStatus status;
        String reason;
        if (leakingObject) {
            status = LeakStatus.LEAKING;
            reason = join(leaking);
        } else if (!notLeaking.isEmpty()) {
            status = LeakStatus.NOT_LEAKING;
            // For example, not-leaking {"a"} and leaking {"b"} give "a. Conflicts with b".
            reason = join(notLeaking) + (leaking.isEmpty() ? "" : ". Conflicts with " + join(leaking));
        } else if (!leaking.isEmpty()) {
            status = LeakStatus.LEAKING;
            reason = join(leaking);
        } else {
            status = LeakStatus.UNKNOWN;
            reason = "";
        }
        String type = object instanceof HeapInstance ? "instance" : object instanceof HeapArray ? "array" : "class";
        // The reporter's matchedObjects become the node's labels, copied into an insertion-ordered
        // set.
        return new ObjectNode(object.getClassName(), status, reason, type, new LinkedHashSet(reporter.matchedObjects), null, null);
    }

    /**
     * For example, {"x", "y"} gives "x and y", and an empty set gives "".
     */
    private static String join(Set reasons) {
        StringBuilder out = new StringBuilder();
        for (Object reason : reasons) {
            if (out.length() > 0) {
                out.append(" and ");
            }
            out.append(reason);
        }
        return out.toString();
    }

    private static String describe(HprofRecordTag rootTag) {
        // Only root steps carry a tag. A tag not listed below falls back to its enum name.
        if (rootTag == null) {
            return "Unknown";
        }
        switch (rootTag) {
            case ROOT_JNI_GLOBAL:
                return "Global variable in native code";
            case ROOT_JNI_LOCAL:
                return "Local variable in native code";
            case ROOT_JAVA_FRAME:
                return "Java local variable";
            case ROOT_NATIVE_STACK:
                return "Input or output parameters in native code";
            case ROOT_STICKY_CLASS:
                return "System class";
            case ROOT_THREAD_BLOCK:
                return "Thread block";
            case ROOT_MONITOR_USED:
                return "Monitor (anything that called the wait() or notify() methods, or that is synchronized.)";
            case ROOT_THREAD_OBJECT:
                return "Thread object";
            case ROOT_JNI_MONITOR:
                return "Root JNI monitor";
            default:
                return rootTag.name();
        }
    }
}
