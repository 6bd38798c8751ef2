/*
 * Tree node with an object id; its children map keeps insertion order, and toString prints both
 * the id and the children.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ParentNode extends Node2 {
  public final long objectId;
  public final LinkedHashMap children;

  public ParentNode(long objectId) {
    this.objectId = objectId;
    this.children = new LinkedHashMap<>();
  }

  @Override
  public final String toString() {
    return "ParentNode(objectId=" + objectId + ", children=" + children + ")";
  }
}
