package app.core;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The character set encoders a text needs for QR byte mode: ISO-8859-1 first, then one more for
 * each character the earlier ones can't encode, then UTF-8 and UTF-16BE when any is still missing
 * or the preferred charset is a Unicode one. priorityIndex is the preferred charset's encoder, or -1.
 */
public final class CharsetEncoderSet {
    public final CharsetEncoder[] encoders;
    public final int priorityIndex;

    public CharsetEncoderSet(String text, Charset priorityCharset) {
        List<CharsetEncoder> needed = new ArrayList<>();
        needed.add(StandardCharsets.ISO_8859_1.newEncoder());
        boolean needUnicode = priorityCharset != null && priorityCharset.name().startsWith("UTF");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean canEncode = false;
            for (CharsetEncoder encoder : needed) {
                if (encoder.canEncode(c)) {
                    canEncode = true;
                    break;
                }
            }
            if (!canEncode) {
                for (EciTable eci : EciTable.values()) {
                    CharsetEncoder encoder = encoderFor(eci);
                    if (encoder != null && encoder.canEncode(c)) {
                        needed.add(encoder);
                        canEncode = true;
                        break;
                    }
                }
            }
            if (!canEncode) {
                needUnicode = true;
            }
        }
        if (needed.size() == 1 && !needUnicode) {
            encoders = new CharsetEncoder[]{needed.get(0)};
        } else {
            encoders = new CharsetEncoder[needed.size() + 2];
            for (int i = 0; i < needed.size(); i++) {
                encoders[i] = needed.get(i);
            }
            encoders[needed.size()] = StandardCharsets.UTF_8.newEncoder();
            encoders[needed.size() + 1] = StandardCharsets.UTF_16BE.newEncoder();
        }
        int priority = -1;
        if (priorityCharset != null) {
            for (int i = 0; i < encoders.length; i++) {
                if (encoders[i].charset().name().equals(priorityCharset.name())) {
                    priority = i;
                    break;
                }
            }
        }
        priorityIndex = priority;
    }

    /** The text's bytes in the charset of encoder index. */
    public byte[] encode(String text, int index) {
        return text.getBytes(encoders[index].charset());
    }

    /** An encoder for a non-Unicode ECI charset this platform has, or null. */
    private static CharsetEncoder encoderFor(EciTable eci) {
        String name = eci.otherNames.length > 0 ? eci.otherNames[0] : eci.name();
        if (name.startsWith("UTF") || eci == EciTable.ASCII) {
            return null;
        }
        try {
            return Charset.forName(name).newEncoder();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
