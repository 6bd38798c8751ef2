/*
 * Wraps text for display inside a paragraph of known direction, using Unicode bidi control
 * characters. unicodeWrap asks a heuristic for the text's direction. It optionally prefixes a mark
 * chosen with getEntryDirection, wraps text of the opposite direction in an embedding, and appends
 * a mark chosen with getExitDirection. Both scanners walk Character directionality values through
 * a DirectionScanner while tracking embedding depth. They return 1 for right-to-left, -1 for
 * left-to-right and 0 when no strong character decides. getInstance reuses one of two shared
 * formatters when the builder's flags and heuristic match the defaults.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final ReferenceState DEFAULT_DIRECTION = ReferenceStates.defaultState;
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');
    /**
     * Shared instances for each context direction, with flag 2 and the default heuristic;
     * getInstance returns these instead of allocating.
     */
    public static final BidiFormatter LTR_INSTANCE = new BidiFormatter(false, 2, BidiFormatter.DEFAULT_DIRECTION);
    public static final BidiFormatter RTL_INSTANCE = new BidiFormatter(true, 2, BidiFormatter.DEFAULT_DIRECTION);
    /**
     * The 2 bit enables the entry mark in unicodeWrap.
     */
    public final int mFlags;
    public final KeyPrimitive mHeuristic;
    public final boolean mIsRtl;

    /**
     * Returns the direction of the first strong character at the outer level, or of the embedding
     * that holds the first non-neutral content. Types follow Character directionality: 0 is
     * left-to-right, 1 and 2 are right-to-left, 9 is boundary neutral and skipped, 14/15 are
     * LRE/LRO, 16/17 are RLE/RLO, and 18 is PDF.
     */
    public static int getEntryDirection(CharSequence text) {
        DirectionScanner scanner = new DirectionScanner(text);
        int result = 0;
        scanner.charIndex = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = scanner.charIndex;
            if (index < scanner.length && firstNonEmptyLevel == 0) {
                CharSequence chars = scanner.text;
                byte dirType;
                if (Character.isHighSurrogate(scanner.lastChar = chars.charAt(index))) {
                    int codePoint = Character.codePointAt(chars, scanner.charIndex);
                    int charIndex = scanner.charIndex;
                    scanner.charIndex = Character.charCount(codePoint) + charIndex;
                    dirType = Character.getDirectionality(codePoint);
                } else {
                    scanner.charIndex++;
                    char lastChar = scanner.lastChar;
                    // Characters below U+0700 take their type from a cached table; other
                    // characters and surrogate pairs ask Character.
                    if (lastChar < '\u0700') {
                        dirType = DirectionScanner.DIR_TYPE_CACHE[lastChar];
                    } else {
                        dirType = Character.getDirectionality(lastChar);
                    }
                }
                // At depth 0, a type-0 character ends the loop and yields -1, and a type 1 or 2
                // character returns 1.
                if (dirType != 0) {
                    if (dirType != 1 && dirType != 2) {
                        if (dirType == 9) {
                            continue;
                        }
                        // Embedding openers raise the depth and remember their direction; PDF
                        // lowers the depth and forgets the direction.
                        switch (dirType) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingDirection = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    break;
                }
                // Reached for any other character, or for a strong character inside an embedding.
                // At depth 0 nothing changes; at a deeper level it records the depth and ends the
                // loop.
                firstNonEmptyLevel = embeddingLevel;
                continue;
            }
            // Only neutrals at depth 0 were seen, so no direction is decided.
            if (firstNonEmptyLevel == 0) {
                return result;
            }
            // Types 16 then 0 yield 1: the RLE sets direction 1, and the type-0 character at depth
            // 1 stops the scan.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // Walk back to the embedding that opened the first non-empty level.
            while (scanner.charIndex > 0) {
                // Going backward, PDF deepens the level and each opener at a non-matching depth
                // pops a level; the opener at the recorded depth decides the result.
                switch (scanner.dirTypeBackward()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return result;
        }
        return -1;
    }

    /**
     * Returns null for null text. The given heuristic, not mHeuristic, decides the direction by
     * checking the text's full length.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence text, KeyPrimitive heuristic) {
        if (text == null) {
            return null;
        }
        boolean isRtl = heuristic.matchesAt(text, text.length());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean stereoReset = (this.mFlags & 2) != 0;
        String rlm = RLM_STRING;
        String lrm = LRM_STRING;
        boolean contextRtl = this.mIsRtl;
        // Entry mark: LRM in an LTR context when the text is RTL or starts RTL; RLM in an RTL
        // context when the text is not RTL or starts LTR; otherwise nothing.
        if (stereoReset) {
            KeyPrimitive entryHeuristic = isRtl ? ReferenceStates.nullExempt : ReferenceStates.nullNonExempt;
            boolean textRtl = entryHeuristic.matchesAt(text, text.length());
            builder.append(
                    !contextRtl && (textRtl || getEntryDirection(text) == 1)
                            ? lrm
                            : contextRtl && (!textRtl || getEntryDirection(text) == -1) ? rlm : "");
        }

        // Only text whose direction differs from the context is enclosed: U+202B (RLE) or U+202A
        // (LRE) goes before it and U+202C (PDF) after it.
        if (isRtl != contextRtl) {
            builder.append(isRtl ? '\u202b' : '\u202a');
            builder.append(text);
            builder.append('\u202c');
        } else {
            builder.append(text);
        }

        // The exit mark is added whatever the flags: LRM in an LTR context when the text is RTL or
        // ends RTL; RLM in an RTL context when the text is not RTL or ends LTR; otherwise nothing.
        KeyPrimitive exitHeuristic = isRtl ? ReferenceStates.nullExempt : ReferenceStates.nullNonExempt;
        boolean textRtl = exitHeuristic.matchesAt(text, text.length());
        String mark = rlm;
        if (!contextRtl && (textRtl || getExitDirection(text) == 1)) {
            mark = lrm;
        } else if (!contextRtl || textRtl && getExitDirection(text) != -1) {
            mark = "";
        }
        builder.append(mark);
        return builder;
    }

    /**
     * Scans backward from the end. Returns the direction of the last strong character at depth 0,
     * or of the opener enclosing the last non-neutral content inside an embedding; returns 0 if
     * the start is reached first.
     */
    public static int getExitDirection(CharSequence text) {
        DirectionScanner scanner = new DirectionScanner(text);
        scanner.charIndex = scanner.length;
        int result = 0;
        int lastNonEmptyLevel = 0;
        scan:
        while (true) {
            // Each restart resumes at the current index with the depth reset to the recorded
            // level, so the next opener at that depth decides. With types 16, 0, 18, the PDF
            // raises the depth to 1, the type-0 character records 1 and restarts the scan, and the
            // RLE at depth 1 returns 1.
            int embeddingLevel = lastNonEmptyLevel;
            while (scanner.charIndex > 0) {
                byte dirType = scanner.dirTypeBackward();
                if (dirType != 0) {
                    if (dirType != 1 && dirType != 2) {
                        if (dirType == 9) {
                            continue;
                        }
                        switch (dirType) {
                            case 14:
                            case 15:
                                if (lastNonEmptyLevel == embeddingLevel) {
                                    return -1;
                                }
                                embeddingLevel--;
                                continue;
                            case 16:
                            case 17:
                                if (lastNonEmptyLevel == embeddingLevel) {
                                    return 1;
                                }
                                embeddingLevel--;
                                continue;
                            case 18:
                                embeddingLevel++;
                                continue;
                            default:
                                // A neutral ends the pass only while nothing has been recorded
                                // yet; recording depth 0 changes nothing.
                                if (lastNonEmptyLevel == 0) {
                                    break;
                                }
                                continue;
                        }
                    } else {
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyLevel != 0) {
                            continue;
                        }
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel != 0) {
                        continue;
                    }
                }
                lastNonEmptyLevel = embeddingLevel;
                continue scan;
            }
            return result;
        }
    }

    /**
     * Reuses a shared instance only for flag 2 with DEFAULT_DIRECTION; any other builder state
     * yields a new formatter.
     */
    public static BidiFormatter getInstance() {
        BidiFormatterBuilder builder = new BidiFormatterBuilder();
        int flags = builder.flags;
        return flags == 2 && (KeyPrimitive) builder.heuristic == DEFAULT_DIRECTION
                ? builder.isRtl ? RTL_INSTANCE : LTR_INSTANCE
                : new BidiFormatter(builder.isRtl, flags, (KeyPrimitive) builder.heuristic);
    }

    public BidiFormatter(boolean isRtl, int flags, KeyPrimitive heuristic) {
        this.mIsRtl = isRtl;
        this.mFlags = flags;
        this.mHeuristic = heuristic;
    }
}
