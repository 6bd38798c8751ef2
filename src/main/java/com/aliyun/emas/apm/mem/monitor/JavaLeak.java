/*
 * Holds the details of one Java heap leak, from its GC root and leak class through retained size,
 * object count and signature to the chain of reference elements that keeps it alive, and turns
 * them into JSON. The nested Serializer, reached through the static Companion instance, writes
 * each field into a JSONObject and passes every reference-path element to ReferencePath's own
 * serializer, so the leak's JSON nests one object per path step. Payload's serializer calls this
 * one for each leak it carries. equals, hashCode and toString all cover the same eight fields, in
 * the same order.
 */
package com.aliyun.emas.apm.mem.monitor;

import java.util.ArrayList;
import java.util.List;

import app.core.ConstructorMarker;
import app.core.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JavaLeak {
  /**
   * Shared serializer instance, built through the marker constructor with null since the
   * no-argument one is private.
   */
  public static final Serializer Companion = new Serializer(null);

  private final String gcRoot;
  private final String leakClass;
  private final String leakReason;
  private final String shortDescription;

  /**
   * Nullable, like retainedObjectCount: a null value is left out of the serialized JSON and
   * contributes 0 to hashCode.
   */
  private final Integer retainedSize;
  private final Integer retainedObjectCount;
  private final String signature;

  /**
   * Unlike the other fields this one is not final; entries are expected to be ReferencePath
   * objects, since serialize casts each one to that type.
   */
  private List referencePath;

  public JavaLeak(
      String gcRoot,
      String shortDescription,
      String leakReason,
      String leakClass,
      Integer retainedSize,
      Integer retainedObjectCount,
      String signature,
      List referencePath
  ) {
    this.gcRoot = gcRoot;
    this.shortDescription = shortDescription;
    this.leakReason = leakReason;
    this.leakClass = leakClass;
    this.retainedSize = retainedSize;
    this.retainedObjectCount = retainedObjectCount;
    this.signature = signature;
    this.referencePath = referencePath;
  }


  public String getGcRoot() {
    return gcRoot;
  }

  /** Indicate where does this leaks happened. */
  public String getLeakClass() {
    return leakClass;
  }

  public static final class Serializer {

      /**
       * Gives the outer class a way to create the Companion instance while the no-argument
       * constructor stays private; the marker itself is ignored.
       */
      public Serializer(ConstructorMarker marker) {
          this();
      }

      /**
       * @return {@code JSONObject} of javaLeak, or null if a JSON operation fails.
       */
      public JSONObject serialize(JavaLeak javaLeak) {
          // String fields are put directly; with org.json, putting a null value removes the key,
          // so a null gcRoot, shortDescription, leakReason, leakClass or signature produces no key
          // rather than a JSON null.
          JSONObject obj = new JSONObject();
          try {
              obj.put("gcRoot", javaLeak.getGcRoot());
              obj.put("shortDescription", javaLeak.getShortDescription());
              obj.put("leakReason", javaLeak.getLeakReason());
              obj.put("leakClass", javaLeak.getLeakClass());
              {
                  // Unboxed only when present, so a leak without a retained size gives JSON with
                  // no retainedSize key instead of failing on unboxing.
                  Integer num = javaLeak.getRetainedSize();
                  if (num != null) {
                      obj.put("retainedSize", num.intValue());
                  }
              }
              {
                  Integer num = javaLeak.getRetainedObjectCount();
                  if (num != null) {
                      obj.put("retainedObjectCount", num.intValue());
                  }
              }
              obj.put("signature", javaLeak.getSignature());

              {
                  // The path is written in list order, so the first array entry is the first list
                  // element; an empty list yields an empty array under referencePath.
                  JSONArray jsonArray = new JSONArray();
                  List list = javaLeak.getReferencePath();
                  for (Object o : list) {
                      JSONObject jsonObject = ReferencePath.Companion.serialize((ReferencePath) o);
                      jsonArray.put(jsonObject);
                  }
                  obj.put("referencePath", jsonArray);
              }
          } catch (JSONException e) {
              // A JSONException discards the whole object rather than returning it half filled;
              // Payload's serializer skips a null result.
              return null;
          }
          return obj;
      }

      private Serializer() {
      }
  }

  public String getLeakReason() {
    return leakReason;
  }

  public List getReferencePath() {
    return referencePath;
  }

  public Integer getRetainedObjectCount() {
    return retainedObjectCount;
  }

@Override
public int hashCode() {
  // Each step multiplies the running hash by 31 before adding the next field, so the same values
  // in different fields hash differently; for example field hashes 1 and 2 for gcRoot and
  // shortDescription give 1*31+2 = 33 before leakReason is folded in.
  int hash = gcRoot.hashCode();
  hash = hash * 31 + shortDescription.hashCode();
  hash = hash * 31 + leakReason.hashCode();
  hash = hash * 31 + leakClass.hashCode();
  hash = hash * 31 + (retainedSize == null ? 0 : retainedSize.hashCode());
  hash = hash * 31 + (retainedObjectCount == null ? 0 : retainedObjectCount.hashCode());
  hash = hash * 31 + signature.hashCode();
  hash = hash * 31 + referencePath.hashCode();
  return hash;
}
/**
 * Defaults-filling constructor: when bit 0x80 of mask is set, the referencePath argument is
 * ignored and a new empty ArrayList is used instead, so callers can omit the path; no other bit is
 * checked and the marker is unused.
 */
public JavaLeak(
      String gcRoot,
      String shortDescription,
      String leakReason,
      String leakClass,
      Integer retainedSize,
      Integer retainedObjectCount,
      String signature,
      List referencePath,
      int mask,
      ConstructorMarker marker
  ) {
    this(gcRoot,shortDescription,leakReason,leakClass,retainedSize,retainedObjectCount,signature,(mask & 0x80) != 0 ? new ArrayList() : referencePath);
  }
  public String getSignature() {
    return signature;
  }

  /**
   * Leaks byte size at this point. Some kind of leaks has no byte size needs to indicated.
   */
  public Integer getRetainedSize() {
    return retainedSize;
  }

  public String getShortDescription() {
    return shortDescription;
  }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JavaLeak)) return false;
        JavaLeak other = (JavaLeak)obj;
          
          // Fields are compared one at a time in declaration order, and the first mismatch returns
          // false without checking the rest.
          if (!Preconditions.areEqual(this.gcRoot, other.gcRoot)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.shortDescription, other.shortDescription)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.leakReason, other.leakReason)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.leakClass, other.leakClass)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.retainedSize, other.retainedSize)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.retainedObjectCount, other.retainedObjectCount)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.signature, other.signature)) { 
              return false;
          }
          if (!Preconditions.areEqual(this.referencePath, other.referencePath)) { 
              return false;
          }
          return true;
      }

    @Override
    public String toString() {
        // Produces the form JavaLeak(gcRoot=..., ..., referencePath=...), with null fields printed
        // as "null" and the path printed through the list's own toString.
        StringBuilder buf = new StringBuilder();
        buf.append("JavaLeak(");
        buf.append("gcRoot=").append(this.gcRoot).append(", ");
        buf.append("shortDescription=").append(this.shortDescription).append(", ");
        buf.append("leakReason=").append(this.leakReason).append(", ");
        buf.append("leakClass=").append(this.leakClass).append(", ");
        buf.append("retainedSize=").append(this.retainedSize).append(", ");
        buf.append("retainedObjectCount=").append(this.retainedObjectCount).append(", ");
        buf.append("signature=").append(this.signature).append(", ");
        buf.append("referencePath=").append(this.referencePath);
        buf.append(")");
        return buf.toString();
    }
}
