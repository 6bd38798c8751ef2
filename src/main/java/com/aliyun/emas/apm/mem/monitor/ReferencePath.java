/*
 * Describes one step in a leak's reference chain: the declaring class, the reference name and
 * kind, the object's type name, its leak status and reason, and an optional retained heap size and
 * object count. Its Serializer, exposed as the static Companion, writes these values into a
 * JSONObject and is called by JavaLeak's serializer for each element of a leak's reference path.
 * equals, hashCode and toString cover the same eight fields, with leakingStatus compared by
 * identity rather than through Preconditions.
 */
package com.aliyun.emas.apm.mem.monitor;

import app.core.ConstructorMarker;
import app.core.LeakStatus;
import app.core.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of a leak's reference path, with detail information.
 */
public final class ReferencePath {
  public static final Serializer Companion = new Serializer(null);
  private String declaredClass;
  private final String reference;
  private final String referenceType;
  /**
   * Nullable; when present it is written to JSON as its name() string and omitted otherwise.
   */
  private final LeakStatus leakingStatus;
  private final String leakingStatusReason;
  private final String typeName;
  /**
   * Nullable, like retainedObjectCount: both are left out of the JSON and count as 0 in hashCode
   * when null.
   */
  private final Integer retainedHeapByteSize;
  private final Integer retainedObjectCount;


@Override
public int hashCode() {
  // Each step multiplies the running hash by 31 before adding the next field, in the same field
  // order that equals checks; the four nullable fields contribute 0 when null.
  int hash = declaredClass.hashCode();
  hash = hash * 31 + reference.hashCode();
  hash = hash * 31 + referenceType.hashCode();
  hash = hash * 31 + (leakingStatus == null ? 0 : leakingStatus.hashCode());
  hash = hash * 31 + (leakingStatusReason == null ? 0 : leakingStatusReason.hashCode());
  hash = hash * 31 + typeName.hashCode();
  hash = hash * 31 + (retainedHeapByteSize == null ? 0 : retainedHeapByteSize.hashCode());
  hash = hash * 31 + (retainedObjectCount == null ? 0 : retainedObjectCount.hashCode());
  return hash;
}

  

  /**
   * Stores every argument as given, with no checks; the four nullable fields may receive null.
   */
  public ReferencePath(
      String declaredClass,
      String reference,
      String referenceType,
      LeakStatus leakingStatus,
      String leakingStatusReason,
      String typeName,
      Integer retainedHeapByteSize,
      Integer retainedObjectCount
  ) {
      this.declaredClass = declaredClass;
      this.reference = reference;
      this.referenceType = referenceType;
      this.leakingStatus = leakingStatus;
      this.leakingStatusReason = leakingStatusReason;
      this.typeName = typeName;
      this.retainedHeapByteSize = retainedHeapByteSize;
      this.retainedObjectCount = retainedObjectCount;
  }


  public String getDeclaredClass() {
    return declaredClass;
  }

  public String getReference() {
    return reference;
  }

  public String getReferenceType() {
    return referenceType;
  }

  public LeakStatus getLeakingStatus() {
    return leakingStatus;
  }

  public String getLeakingStatusReason() {
    return leakingStatusReason;
  }

@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReferencePath)) return false;
        ReferencePath other = (ReferencePath)obj;
          
          if (!Preconditions.areEqual(this.declaredClass, other.declaredClass)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.reference, other.reference)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.referenceType, other.referenceType)) { 
              return false;
          }
          // Identity comparison: statuses match only when they are the same object, and two null
          // statuses match.
          if (this.leakingStatus != other.leakingStatus) { 
              return false;
          }
          if (!Preconditions.areEqual(this.leakingStatusReason, other.leakingStatusReason)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.typeName, other.typeName)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.retainedHeapByteSize, other.retainedHeapByteSize)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.retainedObjectCount, other.retainedObjectCount)) { 
              return false;
          }
          return true;
      }

    /** Heap byte size of retain this reference. */
  public Integer getRetainedHeapByteSize() {
    return retainedHeapByteSize;
  }

  public Integer getRetainedObjectCount() {
    return retainedObjectCount;
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * 序列化器
   */
  public static final class Serializer {

      /**
       * Gives the outer class a way to create the Companion instance while the no-argument
       * constructor stays private; the marker is ignored.
       */
      public Serializer(ConstructorMarker marker) {
          this();
      }

      /**
       * @return {@code JSONObject} of referencePath, or null if a JSON operation fails.
       */
      public JSONObject serialize(ReferencePath referencePath) {
          JSONObject obj = new JSONObject();
          try {
              // The required string fields are put directly; with org.json, putting a null value
              // removes the key, so a null declaredClass, reference, referenceType or typeName
              // also produces no key.
              obj.put("declaredClass", referencePath.getDeclaredClass());
              obj.put("reference", referencePath.getReference());
              obj.put("referenceType", referencePath.getReferenceType());
              {
                  // Written as the status's name() string so the JSON carries a plain label, and
                  // left out when there is no status.
                  LeakStatus status = referencePath.getLeakingStatus();
                  if (status != null) {
                      obj.put("leakingStatus", status.name());
                  }
              }
              {
                  // Optional reason, written only when present so the JSON has no key for a
                  // missing reason.
                  String reason = referencePath.getLeakingStatusReason();
                  if (reason != null) {
                      obj.put("leakingStatusReason", reason);
                  }
              }
              obj.put("typeName", referencePath.getTypeName());
              {
                  // Both counts are unboxed only when present, so a path step without sizes
                  // serializes without failing on unboxing.
                  Integer size = referencePath.getRetainedHeapByteSize();
                  if (size != null) {
                      obj.put("retainedHeapByteSize", size.intValue());
                  }
              }
              {
                  Integer count = referencePath.getRetainedObjectCount();
                  if (count != null) {
                      obj.put("retainedObjectCount", count.intValue());
                  }
              }

          } catch (JSONException e) {
              // A JSONException discards the whole element; JavaLeak's serializer puts whatever
              // this returns into its array.
              return null;
          }
          return obj;
      }

      private Serializer() {
      }
  }

    @Override
    public String toString() {
        // Produces the form ReferencePath(declaredClass=..., ..., retainedObjectCount=...), with
        // null fields printed as "null".
        StringBuilder buf = new StringBuilder();
        buf.append("ReferencePath(");
        buf.append("declaredClass=").append(this.declaredClass).append(", ");
        buf.append("reference=").append(this.reference).append(", ");
        buf.append("referenceType=").append(this.referenceType).append(", ");
        buf.append("leakingStatus=").append(this.leakingStatus).append(", ");
        buf.append("leakingStatusReason=").append(this.leakingStatusReason).append(", ");
        buf.append("typeName=").append(this.typeName).append(", ");
        buf.append("retainedHeapByteSize=").append(this.retainedHeapByteSize).append(", ");
        buf.append("retainedObjectCount=").append(this.retainedObjectCount);
        buf.append(")");
        return buf.toString();
    }
}
