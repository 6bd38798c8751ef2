/*
 * Mutable holder for a group id, a benefit name and a list of account strings, filled only through
 * setters.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class BenefitGroupInfo {
   private String groupId;
   private List<String> txAccounts;
   private String benefitName;

   public final void setBenefitName(String benefitName) {
      this.benefitName = benefitName;
   }

   public final void setGroupId(String groupId) {
      this.groupId = groupId;
   }

   /**
    * Stores the caller's list by reference, so later changes to that list show through here.
    */
   public final void setTxAccounts(ArrayList txAccounts) {
      this.txAccounts = txAccounts;
   }
}
