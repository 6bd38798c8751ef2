/*
 * Lists the character sets an ECI segment can name, each with its designator numbers and the
 * charset names it also goes by. It builds a single lookup table from every enum name and every
 * alias to its constant.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The character sets a QR code can name in an ECI segment, with their ECI designators; byName
 * finds one by its enum name or any of its charset names.
 */
public enum EciTable {
    /**
     * Cp437, ISO8859_1 and ASCII each carry two designators, and every other constant carries one.
     */
    Cp437(new int[]{0, 2}, "IBM437"),
    ISO8859_1(new int[]{1, 3}, "ISO-8859-1"),
    ISO8859_2(new int[]{4}, "ISO-8859-2"),
    ISO8859_3(new int[]{5}, "ISO-8859-3"),
    ISO8859_4(new int[]{6}, "ISO-8859-4"),
    ISO8859_5(new int[]{7}, "ISO-8859-5"),
    ISO8859_6(new int[]{8}, "ISO-8859-6"),
    ISO8859_7(new int[]{9}, "ISO-8859-7"),
    ISO8859_8(new int[]{10}, "ISO-8859-8"),
    ISO8859_9(new int[]{11}, "ISO-8859-9"),
    ISO8859_10(new int[]{12}, "ISO-8859-10"),
    ISO8859_11(new int[]{13}, "ISO-8859-11", "x-iso-8859-11"),
    ISO8859_13(new int[]{15}, "ISO-8859-13"),
    ISO8859_14(new int[]{16}, "ISO-8859-14"),
    ISO8859_15(new int[]{17}, "ISO-8859-15"),
    ISO8859_16(new int[]{18}, "ISO-8859-16"),
    SJIS(new int[]{20}, "Shift_JIS"),
    Cp1250(new int[]{21}, "windows-1250"),
    Cp1251(new int[]{22}, "windows-1251"),
    Cp1252(new int[]{23}, "windows-1252"),
    Cp1256(new int[]{24}, "windows-1256"),
    UnicodeBigUnmarked(new int[]{25}, "UTF-16BE", "UnicodeBig"),
    UTF8(new int[]{26}, "UTF-8"),
    ASCII(new int[]{27, 170}, "US-ASCII"),
    /**
     * Big5 has no aliases, so only its enum name "Big5" finds it in byName.
     */
    Big5(new int[]{28}),
    GB18030(new int[]{29}, "GB2312", "EUC_CN", "GBK"),
    EUC_KR(new int[]{30}, "EUC-KR");

    /**
     * Keys are exact, case-sensitive strings: "GBK" finds GB18030 but "gbk" finds nothing, and an
     * unknown name gives null.
     */
    public static final Map byName = new HashMap();

    static {
        // Every constant exists before this block runs, so values() is complete; each constant is
        // put under its enum name first, then under each of its aliases.
        for (EciTable eci : values()) {
            byName.put(eci.name(), eci);
            for (String name : eci.otherNames) {
                byName.put(name, eci);
            }
        }
    }

    /**
     * The designators of this constant; otherNames may be empty, as for Big5.
     */
    public final int[] values;
    public final String[] otherNames;

    EciTable(int[] values, String... otherNames) {
        this.values = values;
        this.otherNames = otherNames;
    }
}
