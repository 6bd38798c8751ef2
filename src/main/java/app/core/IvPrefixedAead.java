/*
 * Authenticated encryption built from a CTR cipher and a separate MAC, applied in encrypt-then-MAC
 * order. encrypt outputs a random IV, then the ciphertext, then a tag computed over the associated
 * data, the IV-prefixed ciphertext and the bit length of the associated data. decrypt splits off
 * the tag and checks it over input rebuilt the same way. Only after that check does it read the IV
 * from the front and decrypt the rest.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class IvPrefixedAead implements AeadCipher {
   public final IvCipher cipher;
   public final MacPrimitive mac;
   public final int tagLength;

   public IvPrefixedAead(IvCipher cipher, MacPrimitive mac, int tagLength) {
      this.cipher = cipher;
      this.mac = mac;
      this.tagLength = tagLength;
   }

   @Override
   public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      CtrCipher aes = (CtrCipher)this.cipher;
      aes.getClass();
      // Keeps the int array size ivSize + plaintext.length from overflowing.
      if (plaintext.length > Integer.MAX_VALUE - aes.ivSize) {
         throw new GeneralSecurityException("plaintext length can not exceed " + (Integer.MAX_VALUE - aes.ivSize));
      } else {
         byte[] ciphertext = new byte[aes.ivSize + plaintext.length];
         // A fresh random IV for each call is stored in the first ivSize bytes of the output, so
         // decrypt needs no separate IV.
         byte[] iv = SecureRandomUtil.randomBytes(aes.ivSize);
         System.arraycopy(iv, 0, ciphertext, 0, aes.ivSize);
         aes.process(plaintext, 0, plaintext.length, ciphertext, aes.ivSize, iv, true);
         // Null associated data is treated as empty, so null and an empty array give the same tag.
         if (associatedData == null) {
            associatedData = new byte[0];
         }

         // MAC input: associated data, IV-prefixed ciphertext, then the associated data length in bits
         byte[] aadLengthBits = ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array();
         byte[] macInput = AppUtils2.concatBytes(new byte[][]{associatedData, ciphertext, Arrays.copyOf(aadLengthBits, 8)});
         return AppUtils2.concatBytes(new byte[][]{ciphertext, this.mac.computeMac(macInput)});
      }
   }

   @Override
   public byte[] decrypt(byte[] input, byte[] associatedData) throws GeneralSecurityException {
      // The tag is taken as the last tagLength bytes, so tagLength must equal the length that
      // computeMac returns in encrypt.
      if (input.length < this.tagLength) {
         throw new GeneralSecurityException("ciphertext too short");
      } else {
         byte[] ciphertext = Arrays.copyOfRange(input, 0, input.length - this.tagLength);
         byte[] tag = Arrays.copyOfRange(input, input.length - this.tagLength, input.length);
         if (associatedData == null) {
            associatedData = new byte[0];
         }

         byte[] aadLengthBits = ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array();
         byte[] macInput = AppUtils2.concatBytes(new byte[][]{associatedData, ciphertext, Arrays.copyOf(aadLengthBits, 8)});
         // The tag is checked before any decryption happens.
         this.mac.verifyMac(tag, macInput);
         CtrCipher aes = (CtrCipher)this.cipher;
         aes.getClass();
         // Input that carries a tag but has fewer than ivSize bytes before it is rejected here.
         if (ciphertext.length < aes.ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
         } else {
            byte[] iv = new byte[aes.ivSize];
            System.arraycopy(ciphertext, 0, iv, 0, aes.ivSize);
            byte[] plaintext = new byte[ciphertext.length - aes.ivSize];
            aes.process(ciphertext, aes.ivSize, ciphertext.length - aes.ivSize, plaintext, 0, iv, false);
            return plaintext;
         }
      }
   }
}
