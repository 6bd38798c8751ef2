/*
 * Wraps a non-null name as a key whose equality, hash and text all come from the name, so two keys
 * with the same name match in maps and sets.
 */
package app.core;

public final class NameKey {
  public final String name;
  
  public NameKey(String name) {
    // Rejecting null here lets hashCode call name.hashCode without a check.
    Preconditions.checkNotNullParameter(name, "name");
    this.name = name;
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean bool;
    if (other instanceof NameKey) {
      String str = ((NameKey)other).name;
      bool = Preconditions.areEqual(this.name, str);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public final int hashCode() {
    return this.name.hashCode();
  }
  
  @Override
  public final String toString() {
    return this.name;
  }
}
