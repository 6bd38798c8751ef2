/*
 * Holds a group id, a message and a group name; only the group id has an accessor.
 */
package app.core;

public final class GroupInfo2 {
   private String groupId;
   private String message;
   private String groupName;

   public final String getGroupId() {
      return this.groupId;
   }
}
