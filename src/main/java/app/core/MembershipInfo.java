/*
 * Immutable record of a membership: status flags, tier code, name and label, rank, and optional
 * start and expiry times that may be null.
 */
package app.core;

public final class MembershipInfo {
   public final boolean active;
   public final boolean autoRenew;
   public final boolean banned;
   public final Long expiresAt;
   public final int rank;
   public final Long startedAt;
   public final String tier;
   public final String tierCode;
   public final String tierLabel;
   public final boolean trial;

   public MembershipInfo(boolean active, boolean trial, String tier, String tierCode, String tierLabel, int rank, Long expiresAt, Long startedAt, boolean autoRenew, boolean banned) {
      this.active = active;
      this.trial = trial;
      this.tier = tier;
      this.tierCode = tierCode;
      this.tierLabel = tierLabel;
      this.rank = rank;
      this.expiresAt = expiresAt;
      this.startedAt = startedAt;
      this.autoRenew = autoRenew;
      this.banned = banned;
   }

   /**
    * Fallback for users with no membership: inactive, not on trial, tier and code FREE, rank 0, no
    * dates, no renewal and not banned.
    */
   public static MembershipInfo defaultInfo() {
      return new MembershipInfo(false, false, "FREE", "FREE", "普通用户", 0, (Long)null, (Long)null, false, false);
   }
}
