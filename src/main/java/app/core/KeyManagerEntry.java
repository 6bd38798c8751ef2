/*
 * Pairs the given template bytes with the fixed AesEaxKeyHandler class; only the bytes differ
 * between instances.
 */
package app.core;

public final class KeyManagerEntry {
  public final ByteData keyTemplate;
  public final Class keyClass;

  public KeyManagerEntry(ByteData keyTemplate) {
    this.keyTemplate = keyTemplate;
    this.keyClass = AesEaxKeyHandler.class;
  }
}
