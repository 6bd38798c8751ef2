package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * A MAC over a keyset: tags start with the primary key's prefix; a tag is checked with the keys of
 * its prefix, then with the keys that add none.
 */
public final class KeysetMac implements MacPrimitive {
    public final KeysetData keyset;

    public KeysetMac(KeysetData keyset) {
        this.keyset = keyset;
    }

    @Override
    public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
        ResponseRecord primary = (ResponseRecord) keyset.primary;
        // Legacy keys sign the data with a zero byte appended.
        byte[] input = primary.options == ErrorHandler.LEGACY ? AppUtils2.concatBytes(data, MacKeyManager.nullPrefix) : data;
        return AppUtils2.concatBytes(primary.getBody(), ((MacPrimitive) primary.tag).computeMac(input));
    }

    @Override
    public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        if (mac.length > 5) {
            byte[] prefix = Arrays.copyOf(mac, 5);
            byte[] tag = Arrays.copyOfRange(mac, 5, mac.length);
            for (ResponseRecord entry : (List<ResponseRecord>) keyset.entriesForPrefix(prefix)) {
                byte[] input = entry.options == ErrorHandler.LEGACY ? AppUtils2.concatBytes(data, MacKeyManager.nullPrefix) : data;
                try {
                    ((MacPrimitive) entry.tag).verifyMac(tag, input);
                    return;
                } catch (GeneralSecurityException e) {
                    MacKeyManager.logger.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }
        }
        for (ResponseRecord entry : (List<ResponseRecord>) keyset.entriesForPrefix(CryptoConstants.EMPTY_PREFIX)) {
            try {
                ((MacPrimitive) entry.tag).verifyMac(mac, data);
                return;
            } catch (GeneralSecurityException e) {
                // the next key may verify it
            }
        }
        throw new GeneralSecurityException("invalid MAC");
    }
}
