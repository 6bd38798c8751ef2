/*
 * Serializable form of a list of ClassLoaderHolder elements, which readResolve folds back into a
 * single holder when the object is deserialized.
 */
package app.core;

import java.io.Serializable;

public final class CompositeHolder implements Serializable {

  private static final long serialVersionUID = 0L;
  public final ClassLoaderHolder[] elements;

  /**
   * Starts from EmptyElement.INSTANCE and adds elements with plus in array order; an empty array
   * yields EmptyElement.INSTANCE itself.
   */
  private final Object readResolve() {
    ClassLoaderHolder classLoaderHolder = EmptyElement.INSTANCE;
    ClassLoaderHolder[] elements = this.elements;
    for (ClassLoaderHolder element : elements) {
      classLoaderHolder = classLoaderHolder.plus(element);
    }
    return classLoaderHolder;
  }

  public CompositeHolder(ClassLoaderHolder[] classLoaderHolderArr) {
    this.elements = classLoaderHolderArr;
  }
}
