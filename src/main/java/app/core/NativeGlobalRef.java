/*
 * Serializable key that names a native global variable. Equality and hashing depend only on the
 * name, and toString gives a readable description.
 */
package app.core;

public final class NativeGlobalRef extends ProviderKey {

    public final String name;

    private static final long serialVersionUID = -2651328076202244933L;


      public NativeGlobalRef(String name) {
         this.name = name;
      }

      @Override
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof NativeGlobalRef) {
               NativeGlobalRef ref = (NativeGlobalRef)other;
               if (Preconditions.areEqual(this.name, ref.name)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public final int hashCode() {
         String value = this.name;
         // A null name hashes to 0.
         int hash = value != null ? value.hashCode() : 0;
         return hash;
      }

      @Override
      public final String toString() {
         StringBuilder sb = new StringBuilder();
         sb.append("native global variable referencing ");
         // StringBuilder writes a null name as the text "null".
         sb.append(this.name);
         return sb.toString();
      }
}
