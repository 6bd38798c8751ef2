package app.core;

/**
 * Holds a SharedSource and a connected flag; it has no behaviour of its own.
 */
public final class ObserverWrapper implements Marker2 {

  public boolean connected;
  public final SharedSource delegate;

  public ObserverWrapper(SharedSource delegate) {
    this.delegate = delegate;
  }
}
