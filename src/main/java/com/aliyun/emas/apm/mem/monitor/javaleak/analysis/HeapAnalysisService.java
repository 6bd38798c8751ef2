/*
 * Analyzes stored heap dumps in the background and turns the findings into report files for
 * sending. Launcher.start queues an intent. onHandleWork picks one session, or every other stored
 * session, and analyzeSession finds its hprof file. analyzeHprof reads the header and scans the
 * dump twice, first to count and size records and then to fill an index. It builds a graph, runs
 * the analyzer and sorts leak and large-object clusters into two payloads. writeReport adds stored
 * session files to each non-empty payload and writes it into the report directory. The session
 * directory is then deleted and report sending is queued.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.analysis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.mem.monitor.FileStore;
import com.aliyun.emas.apm.mem.monitor.JavaLeak;
import com.aliyun.emas.apm.mem.monitor.LargeObjectDetector;
import com.aliyun.emas.apm.mem.monitor.MemoryEventRule;
import com.aliyun.emas.apm.mem.monitor.MemMonitorManager;
import com.aliyun.emas.apm.mem.monitor.Payload;
import com.aliyun.emas.apm.mem.monitor.ReferencePath;
import com.aliyun.emas.apm.mem.monitor.javaleak.send.JavaLeakService;
import com.aliyun.emas.apm.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.core.AnalysisFailure;
import app.core.AnalysisResult;
import app.core.AnalysisSuccess;
import app.core.AndroidReferenceGroup;
import app.core.ArrayConversions;
import app.core.ArrayTypeCodes;
import app.core.IdIndex;
import app.core.BytecodeCostVisitor;
import app.core.CharsetHolder;
import app.core.CollectionHelpers;
import app.core.CollectionJoiner;
import app.core.CollectionMarker;
import app.core.CollectionsHelper;
import app.core.ConstructorMarker;
import app.core.Cursor;
import app.core.DataModel;
import app.core.DelegatingSource;
import app.core.DispatchTask;
import app.core.EdgeIndex;
import app.core.EnumChecks;
import app.core.FileHprofSource;
import app.core.FileUtilsKt;
import app.core.FileWalkSequence;
import app.core.GraphAccess;
import app.core.HeapAnalyzer;
import app.core.HeapDumpIndex;
import app.core.HeapGraphReader;
import app.core.HeapGraphWalker;
import app.core.HeapStep;
import app.core.HprofFields;
import app.core.HprofHeader;
import app.core.HprofRecordTag;
import app.core.HprofVersion;
import app.core.LongSet;
import app.core.IgnoredReferenceMatchers;
import app.core.IntHolder2;
import app.core.LargeObjectCluster;
import app.core.LeakCluster;
import app.core.LeakTrace;
import app.core.LongHolder;
import app.core.MappingIterator;
import app.core.ReactiveStream;
import app.core.MutableMarker;
import app.core.ObjectNode;
import app.core.Preconditions;
import app.core.SourceAdapter;
import app.core.ReaderContext;
import app.core.ReferenceMatchers;
import app.core.LeakStatus;
import app.core.RootObject;
import app.core.RuntimeHelpers;
import app.core.SequenceOps;
import app.core.SizeMapperCreator;
import app.core.StringSearch;
import app.core.TraceReference;

import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeapAnalysisService extends JobIntentService {
   /**
    * Shared launcher that callers use to queue analysis work for this service.
    */
   public static final HeapAnalysisService.Launcher companion = new HeapAnalysisService.Launcher((ConstructorMarker) null);

   /**
    * Walks the directory, keeps regular files whose extension equals the given one, and returns
    * the first match in walk order, or null when none matches. When several files share the
    * extension, which one is chosen depends on the order of the walk.
    */
   private final File findFirstFile(File dir, String extension) {
      Preconditions.checkNotNullParameter(dir, "<this>");
      EnumChecks.checkNotNull(1, "direction");
      List files = SequenceOps.toList(SequenceOps.filter(SequenceOps.filter(new FileWalkSequence(dir, 1), IsFileFilter.INSTANCE), new SessionFileMatcher(extension)));
      return files.isEmpty() ? null : (File) files.get(0);
   }

   /**
    * Public hook that forwards analysis progress steps to the info log.
    */
   public static void onAnalysisStep(HeapStep step) {
      logHeapStep(step);
   }

   /**
    * Scans the key/value entries in order and returns the value of the first entry whose key is
    * javaMemSampleRate, or null if there is none. An entry without a "key" string makes getString
    * throw JSONException, which propagates to the caller.
    */
   private final Double getSampleRate(JSONArray keys) throws JSONException {
      int length = keys.length();
      for (int i = 0; i < length; i++) {
         JSONObject entry = keys.getJSONObject(i);
         if (Preconditions.areEqual(entry.getString("key"), "javaMemSampleRate")) {
            return entry.getDouble("value");
         }
      }

      return null;
   }

   /**
    * Runs on the JobIntentService worker thread and handles one queued intent. With the old-hprof
    * flag set, every stored session directory except the current session is analyzed. Otherwise
    * only the given session is analyzed.
    */
   @Override
   public void onHandleWork(Intent intent) {
      Preconditions.checkNotNullParameter(intent, "intent");
      String sessionId = intent.getStringExtra("extra_sessionId");
      boolean analyzeOldHprof = intent.getBooleanExtra("extra_analysis_old_hprof", false);
      // -1 is the fallback when the launcher was given no rule, so the large-object detector
      // receives -1 as its threshold.
      int largeObjectThreshold = intent.getIntExtra("extra_large_object_threshold", -1);
      FileStore fileStore = new FileStore(this.getApplicationContext());
      if (analyzeOldHprof) {
         // listFiles returns null when the directory is missing or cannot be read; in that case
         // nothing is analyzed.
         File[] files = fileStore.getJavaLeakDir().listFiles();
         ArrayList<File> otherSessions;
         if (files != null) {
            ArrayList<File> directories = new ArrayList<>();
            for (File file : files) {
               if (file.isDirectory()) {
                  directories.add(file);
               }
            }

            otherSessions = new ArrayList<>();
            for (File dir : directories) {
               Preconditions.checkNotNullExpressionValue(dir, "it");
               // The directory name without extension is compared with the session id, so a
               // directory named exactly after the current session is left alone in this mode.
               if (!Preconditions.areEqual(FileUtilsKt.getNameWithoutExtension(dir), sessionId)) {
                  otherSessions.add(dir);
               }
            }
         } else {
            otherSessions = null;
         }

         if (otherSessions != null) {
            for (File session : otherSessions) {
               Preconditions.checkNotNullExpressionValue(session, "session");
               this.analyzeSession(FileUtilsKt.getNameWithoutExtension(session), fileStore, largeObjectThreshold);
            }
         }
      } else if (sessionId != null) {
         this.analyzeSession(sessionId, fileStore, largeObjectThreshold);
      }
   }

   /**
    * Same lookup as getSampleRate, for the launchTime key, returning its value as a long.
    */
   private final Long getLaunchTime(JSONArray keys) throws JSONException {
      int length = keys.length();
      for (int i = 0; i < length; i++) {
         JSONObject entry = keys.getJSONObject(i);
         if (Preconditions.areEqual(entry.getString("key"), "launchTime")) {
            return entry.getLong("value");
         }
      }

      return null;
   }

   /**
    * Analyzes one session directory. If analysis throws anything, the error is logged as a warning
    * and the session directory is deleted, so later old-hprof passes do not find that dump again.
    * Without an hprof file, GiveUpAction deletes the directory instead.
    */
   private final void analyzeSession(String sessionId, FileStore fileStore, int largeObjectThreshold) {
      Logger logger = MemMonitorManager.getInstance().getLogger();
      if (logger != null) {
         logger.d("analyzeSessionHeap for session=" + sessionId);
      }

      File sessionDir = fileStore.getJavaLeakSessionDir(sessionId);
      Preconditions.checkNotNullExpressionValue(sessionDir, "fileStore.getJavaLeakSessionDir(sessionId)");
      File hprofFile = this.findFirstFile(sessionDir, "hprof");
      if (hprofFile != null) {
         try {
            this.analyzeHprof(sessionId, hprofFile, fileStore, largeObjectThreshold);
         } catch (Throwable e) {
            Logger failureLogger = MemMonitorManager.getInstance().getLogger();
            if (failureLogger != null) {
               failureLogger.w("failed to analyze for session=" + sessionId, e);
            }

            FileUtils.INSTANCE.delete(sessionDir);
         }
      } else {
         new GiveUpAction(sessionId, sessionDir).invoke();
      }
   }

   /**
    * Builds a heap graph from the dump and runs leak analysis on it. Two passes over the records
    * are needed: the first counts and sizes each record kind, and the second fills index
    * structures preallocated from those numbers.
    */
   private final void analyzeHprof(String sessionId, File hprofFile, FileStore fileStore, int largeObjectThreshold) {
      try {
         FileHprofSource fileSource = new FileHprofSource(hprofFile);
         DelegatingSource sources = new DelegatingSource(fileSource);
         // Together with ROOT_JNI_GLOBAL, these are the GC-root record kinds kept in the index;
         // other root kinds are filtered out later by intersection.
         HprofRecordTag[] otherRootTags = new HprofRecordTag[]{HprofRecordTag.ROOT_JAVA_FRAME, HprofRecordTag.ROOT_JNI_LOCAL, HprofRecordTag.ROOT_MONITOR_USED, HprofRecordTag.ROOT_NATIVE_STACK, HprofRecordTag.ROOT_STICKY_CLASS, HprofRecordTag.ROOT_THREAD_BLOCK, HprofRecordTag.ROOT_THREAD_OBJECT, HprofRecordTag.ROOT_JNI_MONITOR};
         EnumSet indexedRootTags = EnumSet.of(HprofRecordTag.ROOT_JNI_GLOBAL, otherRootTags);
         Preconditions.checkNotNullValue(indexedRootTags, "EnumSet.of(\n      HprofR\u2026reachable\n       */\n    )");

         // Read the header from a streaming source that is closed right after
         BufferedSource headerSource = sources.getReadableSource();
         HprofHeader header;
         try {
            LinkedHashMap versionMap = HprofHeader.versionMap;
            // Only the header is read from this streaming source; the record scans below use their
            // own reads through the same DelegatingSource.
            header = HeapDumpIndex.read(headerSource);
         } catch (Throwable e) {
            try {
               // Rethrows the header read failure after the finally block has closed the source
               // with that failure as its cause.
               throw e;
            } finally {
               RuntimeHelpers.closeFinally(headerSource, e);
            }
         }
         // On success the header source is closed with no cause.
         RuntimeHelpers.closeFinally(headerSource, null);

         HeapGraphWalker recordReader = new HeapGraphWalker(sources, header);
         // Mutable holders that the first-pass visitor fills in: byte totals as longs, and record
         // counts and class field bytes as ints.
         LongHolder classSize = new LongHolder();
         classSize.value = 0L;
         LongHolder instanceSize = new LongHolder();
         instanceSize.value = 0L;
         LongHolder objectArraySize = new LongHolder();
         objectArraySize.value = 0L;
         LongHolder primitiveArraySize = new LongHolder();
         primitiveArraySize.value = 0L;
         IntHolder2 classCount = new IntHolder2();
         classCount.value = 0;
         IntHolder2 instanceCount = new IntHolder2();
         instanceCount.value = 0;
         IntHolder2 objectArrayCount = new IntHolder2();
         objectArrayCount.value = 0;
         IntHolder2 primitiveArrayCount = new IntHolder2();
         primitiveArrayCount.value = 0;
         IntHolder2 classFieldsSize = new IntHolder2();
         classFieldsSize.value = 0;
         // Collects the ids of sticky-class roots seen in the first pass; the field index and edge
         // index below both receive this set.
         LongSet stickyClassIds = new LongSet(4);
         HprofRecordTag classDump = HprofRecordTag.CLASS_DUMP;
         HprofRecordTag instanceDump = HprofRecordTag.INSTANCE_DUMP;
         HprofRecordTag objectArrayDump = HprofRecordTag.OBJECT_ARRAY_DUMP;
         HprofRecordTag primitiveArrayDump = HprofRecordTag.PRIMITIVE_ARRAY_DUMP;
         // The first pass looks only at the four dump record kinds plus sticky-class roots, which
         // is enough to size the index.
         EnumSet dumpTags = EnumSet.of(classDump, instanceDump, objectArrayDump, primitiveArrayDump, HprofRecordTag.ROOT_STICKY_CLASS);
         Preconditions.checkNotNullValue(dumpTags, "EnumSet.of(\n          CL\u2026OT_STICKY_CLASS\n        )");
         // Returns the number of bytes read, which HprofFields receives below.
         long bytesRead = recordReader.scan(dumpTags, new BytecodeCostVisitor(classCount, classSize, classFieldsSize, instanceCount, instanceSize, objectArrayCount, objectArraySize, primitiveArrayCount, primitiveArraySize, stickyClassIds));
         // The byte totals are converted to int because the index constructors take int sizes.
         int classSizeBytes = Preconditions.toIntValue(classSize.value);
         int instanceSizeBytes = Preconditions.toIntValue(instanceSize.value);
         int objectArraySizeBytes = Preconditions.toIntValue(objectArraySize.value);
         int primitiveArraySizeBytes = Preconditions.toIntValue(primitiveArraySize.value);
         // An identifier size of 8 bytes selects long ids; any other size is treated as short ids.
         boolean longIdentifiers = header.idSize == 8;
         // HprofFields is sized from the first-pass counts and acts as the visitor for the second
         // pass.
         HprofFields fields = new HprofFields(longIdentifiers, bytesRead, classCount.value, instanceCount.value, objectArrayCount.value, primitiveArrayCount.value, classSizeBytes, instanceSizeBytes, objectArraySizeBytes, primitiveArraySizeBytes, classFieldsSize.value, stickyClassIds);
         EnumSet indexTags = EnumSet.of(HprofRecordTag.STRING_IN_UTF8, new HprofRecordTag[]{HprofRecordTag.LOAD_CLASS, classDump, instanceDump, objectArrayDump, primitiveArrayDump});
         Preconditions.checkNotNullValue(indexTags, "EnumSet.of(\n        STRI\u2026MITIVE_ARRAY_DUMP\n      )");
         EnumSet allTags = HprofRecordTag.ALL;
         Preconditions.checkNotNullParameter(allTags, "<this>");
         // Copies every known tag and keeps only those in indexedRootTags. The result is that
         // intersection, iterated in the order of ALL.
         LinkedHashSet rootTagsToIndex = new LinkedHashSet<>(allTags);
         if (rootTagsToIndex instanceof CollectionMarker && !(rootTagsToIndex instanceof MutableMarker)) {
            RuntimeHelpers.throwCastException(rootTagsToIndex, "kotlin.collections.MutableCollection");
            throw null;
         }
         rootTagsToIndex.retainAll(indexedRootTags);
         // The second pass reads strings, class loads, all dump records and the chosen root
         // records into the field index.
         recordReader.scan(CollectionsHelper.unionSets(indexTags, rootTagsToIndex), fields);

         int fieldBytesRead = fields.bytesWritten;
         byte[] fieldBytes = fields.bytes;
         // Every preallocated field byte must have been written. If the two passes disagree, for
         // example 5000 bytes written into a 5120-byte buffer, analysis stops here with
         // IllegalArgumentException, and analyzeSession then deletes the session.
         if (fieldBytesRead != fieldBytes.length) {
            throw new IllegalArgumentException("Read " + fields.bytesWritten + " into fields bytes instead of expected " + fieldBytes.length);
         }

         // Each writer is turned into a lookup index for its record kind. Together with the
         // cursors and the root list, these form the EdgeIndex the graph reads from.
         IdIndex classSink = fields.classWriter.toSink();
         IdIndex instanceSink = fields.instanceWriter.toSink();
         IdIndex arraySink = fields.arrayWriter.toSink();
         IdIndex rootSink = fields.rootWriter.toSink();
         int edgeCount = fields.edgeCount;
         Cursor nodeCursor = fields.nodeCursor;
         Cursor edgeCursor = fields.edgeCursor;
         ArrayList rootList = fields.rootList;
         // Records whether the dump is not in the Android hprof format; EdgeIndex receives this
         // flag.
         boolean notAndroid = header.version != HprofVersion.ANDROID;
         ArrayTypeCodes fieldsReader = new ArrayTypeCodes(fields.typeCode, fieldBytes);
         int maxIndex = fields.maxIndex;
         EdgeIndex index = new EdgeIndex(edgeCount, nodeCursor, edgeCursor, rootSink, classSink, instanceSink, arraySink, rootList, classSizeBytes, instanceSizeBytes, objectArraySizeBytes, primitiveArraySizeBytes, notAndroid, fieldsReader, maxIndex, stickyClassIds);
         // A second, random-access source is used for graph reads, unlike the streaming source
         // used for the header.
         SourceAdapter randomAccessSource = sources.getSource();
         ReaderContext readerContext = new ReaderContext(randomAccessSource, header);
         HeapGraphReader graph = new HeapGraphReader(header, readerContext, index);

         // Holds any analysis failure so the graph is closed with it as the cause.
         Throwable failure = null;
         try {
            DispatchTask progressListener = new DispatchTask(8);
            HeapAnalyzer analyzer = new HeapAnalyzer(progressListener);
            GraphAccess nativeSizeMapper = new GraphAccess(graph);
            // The native size map is stored in the graph context under a fixed key, so it is
            // created at most once per graph and reused on later lookups.
            Map nativeSizes = (Map) ((HeapGraphReader) nativeSizeMapper.graph).context.getOrPut("AndroidNativeSizeMapper", new SizeMapperCreator(nativeSizeMapper, 8));
            // Combines native sizes with the threshold from the intent. -1 is passed when no rule
            // was given.
            LargeObjectDetector largeObjectDetector = new LargeObjectDetector(nativeSizes, largeObjectThreshold);
            ReferenceMatchers.companion.getClass();
            // The built-in matchers, extended with the large-object detector, decide which objects
            // count as leaking.
            ArrayList leakingObjectFilters = CollectionJoiner.mapWith(ReferenceMatchers.builtinMatchers, largeObjectDetector);
            DataModel leakingObjectFinder = new DataModel(leakingObjectFilters);
            Iterable referenceGroups = EnumSet.allOf(AndroidReferenceGroup.class);
            Preconditions.checkNotNullValue(referenceGroups, "EnumSet.allOf(AndroidRef\u2026enceMatchers::class.java)");
            ArrayList referenceMatchers = new ArrayList<>();
            // Each Android reference group appends its own matchers to this list, which the
            // analyzer uses to match references.
            for (AndroidReferenceGroup group : (Iterable<AndroidReferenceGroup>) referenceGroups) {
               group.addMatchers(referenceMatchers);
            }

            Collection ignoredMatchers = (Collection) CollectionHelpers.toArrayList(IgnoredReferenceMatchers.values());
            ReferenceMatchers[] builtins = ReferenceMatchers.values();
            Preconditions.checkNotNullParameter(builtins, "elements");
            // The capacity is the exact size of both lists. The ignored matchers come first and
            // the built-in ones after them; the combined list is then mapped with the detector and
            // passed as inspectors.
            ArrayList inspectors = new ArrayList<>(ignoredMatchers.size() + builtins.length);
            inspectors.addAll(ignoredMatchers);
            inspectors.addAll((Collection) CollectionHelpers.asList(builtins));
            AnalysisResult result = HeapAnalyzer.analyze(analyzer, hprofFile, graph, leakingObjectFinder, referenceMatchers, CollectionJoiner.mapWith(inspectors, largeObjectDetector));
            if (result instanceof AnalysisSuccess) {
               // Two payloads share the dump's modification time: one for leaks and one for large
               // allocations. Each cluster's trace is routed into one of them below.
               Payload leakPayload = new Payload("java_leak", hprofFile.lastModified(), null, "mem_leak", 4, null);
               Payload largeObjectPayload = new Payload("java_alloc", hprofFile.lastModified(), null, "mem_alloc", 4, null);

               // Only the first trace of each cluster is reported, so get(0) relies on every
               // cluster holding at least one trace.
               Iterator leakClusters = ((AnalysisSuccess) result).leakClusters.iterator();
               while (leakClusters.hasNext()) {
                  LeakCluster cluster = (LeakCluster) leakClusters.next();
                  LeakTrace firstTrace = (LeakTrace) cluster.traces.get(0);
                  RootObject root = firstTrace.root;
                  List elements = firstTrace.elements;
                  ObjectNode leakingObject = firstTrace.leakingObject;
                  // Traces without references or with very long paths are skipped
                  if (elements.isEmpty() || elements.size() > 1000) {
                     continue;
                  }

                  LeakTrace trace = (LeakTrace) cluster.traces.get(0);
                  ReactiveStream referenceSequence = trace.asFlow();
                  MappingIterator references = new MappingIterator(referenceSequence);
                  // The first reference from the trace's flow names the entry as owner class plus
                  // field. For example, owner a.B with field c gives a.B.c. With no reference, the
                  // leaking object's class name is used instead.
                  TraceReference firstReference = (TraceReference) (!references.hasNext() ? null : references.next());
                  String referenceName;
                  if (firstReference != null) {
                     String fieldName = firstReference.getFieldName();
                     referenceName = firstReference.owner.className + "." + fieldName;
                     if (referenceName == null) {
                        referenceName = trace.leakingObject.className;
                     }
                  } else {
                     referenceName = trace.leakingObject.className;
                  }

                  String signature = cluster.getSignature();
                  Integer retainedObjectCount = cluster.getRetainedObjectCount();
                  Integer retainedSize = cluster.getRetainedSize();
                  // One report entry per cluster. It carries the root class, the reference name,
                  // the leaking object's status and class, and the cluster's signature and
                  // retained counts.
                  JavaLeak leak = new JavaLeak(root.className, referenceName, leakingObject.status, leakingObject.className, retainedObjectCount, retainedSize, signature, null, 128, null);
                  Iterator elementIterator = elements.iterator();
                  // Every element of the trace is copied into the entry's reference path, in trace
                  // order, with its owner's class, status, path and retained numbers.
                  while (elementIterator.hasNext()) {
                     TraceReference reference = (TraceReference) elementIterator.next();
                     List path = leak.getReferencePath();
                     String label = reference.label;
                     ObjectNode owner = reference.owner;
                     String ownerClass = reference.getOwnerClass();
                     String value = reference.value.toString();
                     LeakStatus referenceType = owner.referenceType;
                     String status = owner.status;
                     String ownerPath = owner.getPath();
                     Integer ownerRetainedSize = owner.retainedSize;
                     Integer ownerRetainedCount = owner.retainedCount;
                     path.add(new ReferencePath(label, ownerClass, value, referenceType, status, ownerPath, ownerRetainedSize, ownerRetainedCount));
                  }

                  // Routing depends only on the status text. A status containing "Large object
                  // used" goes to the allocation payload, and anything else goes to the leak
                  // payload. Each payload holds at most 100 entries, and later ones are dropped:
                  // with 150 leak clusters, only the first 100 are kept.
                  if (StringSearch.contains(leakingObject.status, "Large object used", false)) {
                     if (largeObjectPayload.getLeaks().size() < 100) {
                        largeObjectPayload.getLeaks().add(leak);
                     }
                  } else if (leakPayload.getLeaks().size() < 100) {
                     leakPayload.getLeaks().add(leak);
                  }
               }

               // Large-object clusters go through the same steps. Because routing uses the status
               // text, a cluster here whose status lacks that phrase ends up in the leak payload.
               Iterator largeObjectClusters = ((AnalysisSuccess) result).largeObjectClusters.iterator();
               while (largeObjectClusters.hasNext()) {
                  LargeObjectCluster cluster = (LargeObjectCluster) largeObjectClusters.next();
                  LeakTrace firstTrace = (LeakTrace) cluster.traces.get(0);
                  RootObject root = firstTrace.root;
                  List elements = firstTrace.elements;
                  ObjectNode leakingObject = firstTrace.leakingObject;
                  if (elements.isEmpty() || elements.size() > 1000) {
                     continue;
                  }

                  LeakTrace trace = (LeakTrace) cluster.traces.get(0);
                  ReactiveStream referenceSequence = trace.asFlow();
                  MappingIterator references = new MappingIterator(referenceSequence);
                  TraceReference firstReference = (TraceReference) (!references.hasNext() ? null : references.next());
                  String referenceName;
                  if (firstReference != null) {
                     String fieldName = firstReference.getFieldName();
                     referenceName = firstReference.owner.className + "." + fieldName;
                     if (referenceName == null) {
                        referenceName = trace.leakingObject.className;
                     }
                  } else {
                     referenceName = trace.leakingObject.className;
                  }

                  String signature = cluster.getSignature();
                  Integer retainedObjectCount = cluster.getRetainedObjectCount();
                  Integer retainedSize = cluster.getRetainedSize();
                  JavaLeak leak = new JavaLeak(root.className, referenceName, leakingObject.status, leakingObject.className, retainedObjectCount, retainedSize, signature, null, 128, null);
                  Iterator elementIterator = elements.iterator();
                  while (elementIterator.hasNext()) {
                     TraceReference reference = (TraceReference) elementIterator.next();
                     List path = leak.getReferencePath();
                     String label = reference.label;
                     ObjectNode owner = reference.owner;
                     String ownerClass = reference.getOwnerClass();
                     String value = reference.value.toString();
                     LeakStatus referenceType = owner.referenceType;
                     String status = owner.status;
                     String ownerPath = owner.getPath();
                     Integer ownerRetainedSize = owner.retainedSize;
                     Integer ownerRetainedCount = owner.retainedCount;
                     path.add(new ReferencePath(label, ownerClass, value, referenceType, status, ownerPath, ownerRetainedSize, ownerRetainedCount));
                  }

                  if (StringSearch.contains(leakingObject.status, "Large object used", false)) {
                     if (largeObjectPayload.getLeaks().size() < 100) {
                        largeObjectPayload.getLeaks().add(leak);
                     }
                  } else if (leakPayload.getLeaks().size() < 100) {
                     leakPayload.getLeaks().add(leak);
                  }
               }

               Logger logger = MemMonitorManager.getInstance().getLogger();
               if (logger != null) {
                  logger.d("find " + leakPayload.getLeaks().size() + " leaks");
               }

               // An empty payload writes no file, so a session with no findings produces no
               // report.
               this.writeReport(fileStore, leakPayload, hprofFile, result, sessionId);
               Logger largeObjectLogger = MemMonitorManager.getInstance().getLogger();
               if (largeObjectLogger != null) {
                  largeObjectLogger.d("find " + largeObjectPayload.getLeaks().size() + " large objects");
               }

               this.writeReport(fileStore, largeObjectPayload, hprofFile, result, sessionId);
               FileUtils fileUtils = FileUtils.INSTANCE;
               // The session directory is removed only after both reports have been written. A
               // throw from writeReport skips this step, but analyzeSession then deletes the
               // directory itself.
               File sessionDir = fileStore.getJavaLeakSessionDir(sessionId);
               Preconditions.checkNotNullExpressionValue(sessionDir, "fileStore.getJavaLeakSessionDir(sessionId)");
               fileUtils.delete(sessionDir);
               // Sending is queued whenever the report directory holds any file. That includes
               // reports left over from earlier sessions, even if this session wrote none.
               File[] reports = fileStore.getReportDir().listFiles();
               if (reports != null && reports.length != 0) {
                  JavaLeakService.Companion leakServiceCompanion = JavaLeakService.Companion;
                  Context applicationContext = this.getApplicationContext();
                  Preconditions.checkNotNullExpressionValue(applicationContext, "applicationContext");
                  JavaLeakService.Companion.enqueueReport$default(leakServiceCompanion, applicationContext, null, false, 6, null);
               }
            } else if (result instanceof AnalysisFailure) {
               Logger logger = MemMonitorManager.getInstance().getLogger();
               if (logger != null) {
                  logger.d("analyze failed for session=" + sessionId);
               }

               FileUtils fileUtils = FileUtils.INSTANCE;
               File sessionDir = fileStore.getJavaLeakSessionDir(sessionId);
               Preconditions.checkNotNullExpressionValue(sessionDir, "fileStore.getJavaLeakSessionDir(sessionId)");
               fileUtils.delete(sessionDir);
            }
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            // Closes the graph, and through it the random-access source, whether analysis returned
            // normally or threw.
            RuntimeHelpers.closeFinally(graph, failure);
         }
      } catch (Throwable thrown) {
         // Lets checked exceptions escape without a throws clause; analyzeSession catches every
         // Throwable.
         throw sneakyRethrow(thrown);
      }
   }

   /**
    * Logs each analysis step's description at info level when a logger is set.
    */
   private static final void logHeapStep(HeapStep step) {
      Preconditions.checkNotNullParameter(step, "step");
      Logger logger = MemMonitorManager.getInstance().getLogger();
      if (logger != null) {
         logger.i("heap analyze step: " + step.description);
      }
   }

   /**
    * Writes one payload as a JSON file named after the session plus the payload's event type, for
    * example abc.mem_leak. An existing file with that name is replaced. Nothing is written when
    * the payload is empty, when serialization returns null, or when the stored keys lack a sample
    * rate or started time.
    */
   private final void writeReport(FileStore fileStore, Payload payload, File hprofFile, AnalysisResult result, String sessionId) {
      try {
         if (payload.getLeaks().isEmpty()) {
            return;
         }

         File reportFile = new File(fileStore.getReportDir(), sessionId + "." + payload.getEventType());
         JSONObject payloadJson = Payload.Companion.serialize(payload);
         if (payloadJson != null) {
            File sessionDir = fileStore.getJavaLeakSessionDir(sessionId);
            Preconditions.checkNotNullExpressionValue(sessionDir, "fileStore.getJavaLeakSessionDir(sessionId)");
            // Key/value entries stored with the session are read as a JSON array. If the file is
            // missing, empty or malformed, an empty array is used.
            File internalKeysFile = this.findFirstFile(sessionDir, "internal-keys");
            JSONArray internalKeys = new JSONArray();
            if (internalKeysFile != null) {
               String text = ArrayConversions.readText(internalKeysFile);
               if (!TextUtils.isEmpty(text)) {
                  try {
                     internalKeys = new JSONArray(text);
                  } catch (JSONException e) {
                     // malformed stored keys are replaced by an empty list
                  }
               }
            }

            JSONObject hprofSize = new JSONObject();
            hprofSize.put("key", "hprofSize");
            hprofSize.put("value", hprofFile.length());
            // The size and duration entries are appended after any stored entries. The lookups
            // below return the first match, so stored entries take precedence.
            internalKeys.put(hprofSize);
            JSONObject analysisDuration = new JSONObject();
            analysisDuration.put("key", "analysisDurationMillis");
            analysisDuration.put("value", result.getDurationMillis());
            internalKeys.put(analysisDuration);
            payloadJson.put("internalKeys", internalKeys);
            // Device, custom keys, user, memory and network data are added inside the payload
            // object.
            this.attachSessionFiles(payloadJson, fileStore, sessionId);
            JSONObject reportJson = new JSONObject();
            reportJson.put("payload", payloadJson);
            // The report is written only when the internal keys hold both javaMemSampleRate and
            // startedTime. The two entries appended above are neither, so a session without stored
            // keys gets no report file.
            Double sampleRate = this.getSampleRate(internalKeys);
            if (sampleRate != null) {
               reportJson.put("sampleRate", sampleRate.doubleValue());
               Long eventTime = this.getEventTime(internalKeys);
               if (eventTime != null) {
                  reportJson.put("eventTime", eventTime.longValue());
                  // launchTime is optional and is added only when present.
                  Long launchTime = this.getLaunchTime(internalKeys);
                  if (launchTime != null) {
                     reportJson.put("launchTime", launchTime.longValue());
                  }

                  File sdkDir = fileStore.getJavaLeakSessionDir(sessionId);
                  Preconditions.checkNotNullExpressionValue(sdkDir, "fileStore.getJavaLeakSessionDir(sessionId)");
                  // The sdk and app session files are placed at the top level of the report,
                  // beside payload, rather than inside it.
                  File sdkFile = this.findFirstFile(sdkDir, "sdk");
                  if (sdkFile != null) {
                     String text = ArrayConversions.readText(sdkFile);
                     if (!TextUtils.isEmpty(text)) {
                        try {
                           reportJson.put("sdk", new JSONObject(text));
                        } catch (JSONException e) {
                           // malformed session data is left out of the report
                        }
                     }
                  }

                  File appDir = fileStore.getJavaLeakSessionDir(sessionId);
                  Preconditions.checkNotNullExpressionValue(appDir, "fileStore.getJavaLeakSessionDir(sessionId)");
                  File appFile = this.findFirstFile(appDir, "app");
                  if (appFile != null) {
                     String text = ArrayConversions.readText(appFile);
                     if (!TextUtils.isEmpty(text)) {
                        try {
                           reportJson.put("app", new JSONObject(text));
                        } catch (JSONException e) {
                           // malformed session data is left out of the report
                        }
                     }
                  }

                  String reportText = reportJson.toString();
                  Preconditions.checkNotNullExpressionValue(reportText, "reportJson.toString()");
                  Charset charset = CharsetHolder.UTF8;
                  Preconditions.checkNotNullParameter(charset, "charset");
                  // The whole report is encoded as UTF-8 and written in one call, replacing the
                  // file's previous contents.
                  byte[] bytes = reportText.getBytes(charset);
                  Preconditions.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                  FileOutputStream stream = new FileOutputStream(reportFile);
                  try {
                     stream.write(bytes);
                  } catch (Throwable e) {
                     try {
                        throw e;
                     } finally {
                        // On a write failure the stream is closed with that failure as the cause,
                        // and the failure is then rethrown.
                        RuntimeHelpers.closeFinally(stream, e);
                     }
                  }
                  RuntimeHelpers.closeFinally(stream, null);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyRethrow(thrown);
      }
   }

   /**
    * Adds optional session files to the payload object in place and returns that same object. Each
    * file is read only if present and non-empty; device, user, memory and network must parse as
    * JSON objects. A file that fails to parse is skipped without affecting the others.
    */
   private final JSONObject attachSessionFiles(JSONObject payloadJson, FileStore fileStore, String sessionId) {
      File sessionDir = fileStore.getJavaLeakSessionDir(sessionId);
      Preconditions.checkNotNullExpressionValue(sessionDir, "fileStore.getJavaLeakSessionDir(sessionId)");
      File deviceFile = this.findFirstFile(sessionDir, "device");
      if (deviceFile != null) {
         String text = ArrayConversions.readText(deviceFile);
         if (!TextUtils.isEmpty(text)) {
            try {
               payloadJson.put("device", new JSONObject(text));
            } catch (JSONException e) {
               // malformed session data is left out of the report
            }
         }
      }

      File customKeysFile = this.findFirstFile(sessionDir, "custom-keys");
      if (customKeysFile != null) {
         String text = ArrayConversions.readText(customKeysFile);
         if (!TextUtils.isEmpty(text)) {
            try {
               JSONArray customAttributes = new JSONArray(text);
               // An empty custom-keys array is left out, so customAttributes appears only when it
               // has entries.
               if (customAttributes.length() > 0) {
                  payloadJson.put("customAttributes", customAttributes);
               }
            } catch (JSONException e) {
               // malformed session data is left out of the report
            }
         }
      }

      File userFile = this.findFirstFile(sessionDir, "user");
      if (userFile != null) {
         String text = ArrayConversions.readText(userFile);
         if (!TextUtils.isEmpty(text)) {
            try {
               payloadJson.put("user", new JSONObject(text));
            } catch (JSONException e) {
               // malformed session data is left out of the report
            }
         }
      }

      File memoryFile = this.findFirstFile(sessionDir, "mem");
      if (memoryFile != null) {
         String text = ArrayConversions.readText(memoryFile);
         if (!TextUtils.isEmpty(text)) {
            try {
               payloadJson.put("memory", new JSONObject(text));
            } catch (JSONException e) {
               // malformed session data is left out of the report
            }
         }
      }

      File networkFile = this.findFirstFile(sessionDir, "network");
      if (networkFile != null) {
         String text = ArrayConversions.readText(networkFile);
         if (!TextUtils.isEmpty(text)) {
            try {
               payloadJson.put("network", new JSONObject(text));
            } catch (JSONException e) {
               // malformed session data is left out of the report
            }
         }
      }

      return payloadJson;
   }

   /**
    * Looks up the startedTime entry; writeReport stores its value in the report as eventTime.
    */
   private final Long getEventTime(JSONArray keys) throws JSONException {
      int length = keys.length();
      for (int i = 0; i < length; i++) {
         JSONObject entry = keys.getJSONObject(i);
         if (Preconditions.areEqual(entry.getString("key"), "startedTime")) {
            return entry.getLong("value");
         }
      }

      return null;
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw sneakyRethrow(...).
      throw (T) thrown;
   }

   public static final class Launcher {
      /**
       * The public constructor takes an unused marker and delegates to the private one.
       */
      public Launcher(ConstructorMarker marker) {
         this();
      }

      /**
       * Queues analysis of one session. The large-object threshold is added only when a rule is
       * given; otherwise the service falls back to -1.
       */
      public final void start(Context context, MemoryEventRule rule, String sessionId, boolean analyzeOldHprof) {
         Preconditions.checkNotNullParameter(context, "context");
         Preconditions.checkNotNullParameter(sessionId, "sessionId");
         Intent intent = new Intent(context, HeapAnalysisService.class);
         intent.putExtra("extra_sessionId", sessionId);
         intent.putExtra("extra_analysis_old_hprof", analyzeOldHprof);
         if (rule != null) {
            intent.putExtra("extra_large_object_threshold", rule.getRssThresholdBytes());
         }

         // JobIntentService requires the same job id for every enqueue of a given service, so this
         // id stays fixed.
         JobIntentService.enqueueWork(context, HeapAnalysisService.class, 6091126, intent);
      }

      private Launcher() {
      }
   }
}
