/*
 * A root-path node that holds one GC root reference and returns it from getGcRoot.
 */
package app.core;

public final class GcRootHolder extends RootPathNode {
  public final GcRootRef gcRoot;

  public GcRootHolder(GcRootRef gcRoot) {
    super();
    this.gcRoot = gcRoot;
  }

  @Override
  public final GcRootRef getGcRoot() {
    return gcRoot;
  }
}
