/*
 * Read-only holder of an account id plus per-key gift count texts and numeric counts; the getters
 * hand back the stored maps themselves.
 */
package app.core;

import java.util.Map;

public final class GiftSummary2 {
   private String txAccount;
   private Map<String, String> giftCountTexts;
   private Map<String, Double> giftCounts;

   public final Map getGiftCountTexts() {
      return this.giftCountTexts;
   }

   public final Map getGiftCounts() {
      return this.giftCounts;
   }

   public final String getTxAccount() {
      return this.txAccount;
   }
}
