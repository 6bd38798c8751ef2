/*
 * Checks one heap object against a class and reports a match through a callback. scanByClass turns
 * the ClassReference into its Java class name and delegates to scanByClassName. That method
 * invokes the callback once, passing this scanner and the object, but only when the object is a
 * HeapInstance that is an instance of that name. The three sets start empty.
 */
package app.core;

import java.util.LinkedHashSet;

/**
 *
 * 堆对象扫描器
 */
public final class HeapObjectScanner {

  public HeapObjectScanner(BindingQuery heapObject) {
    Preconditions.checkNotNull(heapObject, "heapObject");
    this.heapObject = heapObject;
    matchedObjects = new LinkedHashSet<>();
    matchedClasses = new LinkedHashSet<>();
    visitedObjects = new LinkedHashSet<>();
  }

  public final BindingQuery heapObject;

  public final LinkedHashSet matchedObjects;

  public final LinkedHashSet matchedClasses;

  public final LinkedHashSet visitedObjects;

  /**
   * 根据类名语义扫描堆对象
   *
   * @param expectedClassName 期望的类名
   *
   * @param function          匹配时的回调
   *
   */
  public final void scanByClassName(String expectedClassName, ScanCallback function) {
    Preconditions.checkNotNull(expectedClassName, "expectedClassName");

    BindingQuery obj = heapObject;
    if (obj instanceof HeapInstance && ((HeapInstance) obj).isInstanceOf(expectedClassName)) {
      // The callback is not null-checked, so it must be non-null whenever a match occurs.
      function.invoke(this, obj);
    }
  }

  /**
   * 根据类语义扫描堆对象
   *
   * @param expectedClass 期望的类
   *
   * @param function      匹配时的回调
   */
  public final void scanByClass(ClassReference expectedClass, ScanCallback function) {
    scanByClassName(ClassMapping.toJavaClass(expectedClass).getName(), function);
  }

}
