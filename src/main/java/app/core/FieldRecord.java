/*
 * Immutable pair of a name string id and an int type, compared, hashed and printed by both fields.
 */
package app.core;

public final class FieldRecord {
   public final long nameStringId;
   public final int type;

   public FieldRecord(long nameStringId, int type) {
      this.nameStringId = nameStringId;
      this.type = type;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise both fields of another FieldRecord must
      // match.
      if (this != other) {
         if (other instanceof FieldRecord) {
            FieldRecord record = (FieldRecord)other;
            long otherId = record.nameStringId;
            if (this.nameStringId == otherId && this.type == record.type) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      long id = this.nameStringId;
      // XORs the upper 32 bits into the lower ones before narrowing. For example, id 1 and type 2
      // give 1*31+2 = 33.
      long folded = id ^ id >>> 32;
      int hash = (int)folded * 31;
      int type = this.type;
      return hash + type;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldRecord(nameStringId=");
      builder.append(this.nameStringId);
      builder.append(", type=");
      int type = this.type;
      // The type and the closing parenthesis are appended together by the helper.
      String result = Utils.appendIntAndString(builder, type, ")");
      return result;
   }
}
