/*
 * Decides whether a heap object counts as large by comparing its byte size with a threshold that
 * defaults to 1048576 bytes. Arrays are sized from their record size minus the heap's identifier
 * byte size; plain instances use their own byte size, and Bitmap instances add an extra amount
 * looked up in sizeMap by object id. inspect adds a text reason to the scanner's matched
 * collection when the size reaches the threshold, while isLeakingObject returns the same decision
 * as a boolean.
 */
package com.aliyun.emas.apm.mem.monitor;

import java.util.Collection;
import java.util.Map;

import app.core.ArrayRecord;
import app.core.BindingQuery;
import app.core.ConstructorMarker;
import app.core.HeapArray;
import app.core.HeapInstance;
import app.core.HeapObjectScanner;
import app.core.Inspector;
import app.core.LeakingObjectFilter;

/** Inspect if there has large Objects at a certain threshold. */
public final class LargeObjectDetector implements Inspector, LeakingObjectFilter {
  public static final Companion Companion = new Companion(null);
  /**
   * Maps heap object ids to an extra Integer byte count for Bitmap instances; an id with no entry
   * adds 0.
   */
  private final Map sizeMap;
  private final int configuredThreshold;



  public LargeObjectDetector(Map sizeMap, int configuredThreshold) {
    this.sizeMap = sizeMap;
    this.configuredThreshold = configuredThreshold;
  }

  public static final class Companion {
    public Companion(ConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }

  /**
   * Reports an object whose size reaches the threshold. For a bitmap the extra size
   * recorded in sizeMap for its object id is added.
   */
  @Override public void inspect(HeapObjectScanner reporter) {
      BindingQuery size = reporter.heapObject;
      HeapArray objectInstance = null;
      if (size instanceof HeapArray) {
          objectInstance = ((HeapArray) size);
      }
      ArrayRecord record = null;

          Collection reasons = reporter.matchedClasses;
	  if (objectInstance != null) {
              record = objectInstance.record;
              // Identifier bytes are subtracted from the record size; for example a 1048584-byte
              // record with 8-byte identifiers gives 1048576, which just meets the default
              // threshold.
              int objectSize = (int) record.recordSize - objectInstance.graph.identifierByteSize;
              if (objectSize >= getSizeThreshold()) {
                  reasons.add("Large object used " + objectSize + " bytes");
              }

	  } else if (size instanceof HeapInstance) {
	  	HeapInstance instance = ((HeapInstance) size);
              int objectSize = instance.getByteSize();
	        if (instance.instanceOf("android.graphics.Bitmap")) {
                  int reallocateSize = 0;
                  // Looked up by the scanned object's own id, so the extra size only counts for
                  // the Bitmap it was recorded against.
                  Integer reallocateObj = (Integer) sizeMap.get(reporter.heapObject.getObjectId());
                  if (reallocateObj != null) {
                      reallocateSize = reallocateObj;
                  }
                  objectSize = instance.getByteSize() + reallocateSize;
              }
              if (objectSize >= getSizeThreshold()) {
                  reasons.add("Large object used " + objectSize + " bytes");
              }
	  }



  }

  /** Leaking if the object size reaches the threshold (1 MB unless configured). */
  @Override public boolean isLeakingObject(BindingQuery query) {
      HeapArray objectInstance = null;
      if (query instanceof HeapArray) {
          objectInstance = ((HeapArray) query);
      }
      ArrayRecord record = null;

      // Same sizing rules as inspect, so both methods agree on which objects are large; objects
      // that are neither arrays nor instances are never reported.
      if (objectInstance != null) {
          record = objectInstance.record;
          int objectSize = (int) record.recordSize - objectInstance.graph.identifierByteSize;
          return objectSize >= getSizeThreshold();
      } else if (query instanceof HeapInstance) {
          HeapInstance loadObj = (HeapInstance) query;
          if (loadObj.instanceOf("android.graphics.Bitmap")) {
              int reallocateSize = 0;
              Integer reallocateObj = (Integer) sizeMap.get(query.getObjectId());
              if (reallocateObj != null) {
                  reallocateSize = reallocateObj;
              }
              int size = loadObj.getByteSize();
              return (size + reallocateSize) >= getSizeThreshold();
          }
          return loadObj.getByteSize() >= getSizeThreshold();
      }
      return false;
  }

    private int getSizeThreshold() {
        // Zero or a negative value means no threshold was configured; for example 0 and -1 both
        // give 1048576 bytes, while 524288 is used as is.
        if (configuredThreshold <= 0) {
            return 1048576;
        }
        return configuredThreshold;
    }
}
