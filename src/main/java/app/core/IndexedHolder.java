/*
 * Pairs a ViewHolder with an int index as an immutable HolderRef.
 */
package app.core;

public final class IndexedHolder implements HolderRef {

  public final int index;
  public final ViewHolder source;

  public IndexedHolder(ViewHolder source, int index) {
    this.index = index;
    this.source = source;
  }
}
