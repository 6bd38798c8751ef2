/*
 * Marks emoji in text by attaching EmojiGlyphSpan spans. A code-point state machine built from the
 * processor's trie walks the requested range. emojify first clears existing emoji spans in the
 * range and widens the range to cover them. It then records each completed match, plus any match
 * still pending at the end, and returns either the spannable it wrapped or the original text.
 * updateEditorInfo reports the metadata version and the replace-all setting through the editor
 * extras.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;

public final class EmojiCompatHandler extends EmojiCompatBase {
    public volatile KeysetData emojiProcessor;
    public volatile PolicyConsentManager compatState;

    public EmojiCompatHandler(EmojiCompat emojiCompat) {
        super(emojiCompat, 26);
    }

    public final CharSequence emojify(CharSequence cs, int start, int end, boolean replaceAll) {
        CharSequence result = cs;
        KeysetData proc = this.emojiProcessor;
        CharSequence text = cs;
        // Calling getClass on a null processor throws a NullPointerException before any batch edit
        // starts.
        proc.getClass();
        // Editable input gets a batch edit, so span changes are grouped. The finally block always
        // closes it, even when matching throws.
        if (text instanceof BatchEditText) {
            ((BatchEditText) text).beginBatchEdit();
        }
        try {
            SpannableWrapper wrapper = null;
            if (text instanceof BatchEditText) {
                wrapper = new SpannableWrapper((Spannable) text);
            } else if (text instanceof Spannable) {
                wrapper = new SpannableWrapper((Spannable) text);
            } else if (text instanceof Spanned) {
                // Immutable Spanned text is wrapped only if an EmojiGlyphSpan starts or ends
                // within the range. Otherwise the text is left alone until a match needs a span.
                int nextTransitionAfter =
                        ((Spanned) text).nextSpanTransition(start - 1, end + 1, EmojiGlyphSpan.class);
                if (nextTransitionAfter <= end) {
                    wrapper = new SpannableWrapper(text);
                }
            }
            if (wrapper != null) {
                EmojiGlyphSpan[] spans = (EmojiGlyphSpan[]) wrapper.getSpans(start, end, EmojiGlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiGlyphSpan span : spans) {
                        int spanStart = wrapper.getSpanStart(span);
                        int spanEnd = wrapper.getSpanEnd(span);
                        // Spans starting exactly at end are kept while the others are removed.
                        // Either way the range grows to include each span, so a partly covered
                        // emoji is matched again in full.
                        if (spanStart != end) {
                            wrapper.removeSpan(span);
                        }
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }
            int length = text.length();
            // An empty range, or a start past the text, skips matching and returns the input
            // unchanged.
            if (start != end && start < length) {
                EmojiStateMachine machine =
                        new EmojiStateMachine(
                                (CodepointTrieNode) ((PolicyConsentManager) proc.repo).gson,
                                proc.defaultStyle,
                                (int[]) proc.excludedCodePoints);
                int codePoint = Character.codePointAt(text, start);
                int emojiCount = 0;
                matching:
                while (true) {
                    int emojiStart = start;
                    while (start < end && emojiCount < Integer.MAX_VALUE) {
                        int action = machine.check(codePoint);
                        // Action 1 rejects the candidate: matching restarts one code point after
                        // emojiStart, and the characters already read are not included.
                        if (action == 1) {
                            emojiStart += Character.charCount(Character.codePointAt(text, emojiStart));
                            if (emojiStart < end) {
                                codePoint = Character.codePointAt(text, emojiStart);
                            }
                            start = emojiStart;
                        } else if (action == 2) {
                            start += Character.charCount(codePoint);
                            if (start < end) {
                                codePoint = Character.codePointAt(text, start);
                            }
                        } else if (action == 3) {
                            // Action 3 completes a match over [emojiStart, start). It adds a span
                            // unless replaceAll is false and hasGlyph is true for that text and
                            // metadata. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                            if (replaceAll || !proc.hasGlyph(text, emojiStart, start, machine.flushNode.data)) {
                                if (wrapper == null) {
                                    // Plain text that was not wrapped earlier is copied into a new
                                    // SpannableString, so the caller gets a new object back.
                                    wrapper = new SpannableWrapper(new SpannableString(text));
                                }
                                EmojiMetadataEntry emojiMeta = machine.flushNode.data;
                                ((EmojiSpanFactory) proc.spanFactory).getClass();
                                wrapper.setSpan(new EmojiGlyphSpan(emojiMeta), emojiStart, start, 33);
                                emojiCount++;
                            }
                            // Restarting the outer loop sets emojiStart to the current position.
                            // check is then called again with the same code point, which was not
                            // consumed by the flush.
                            continue matching;
                        }
                    }
                    // A match still pending at the end of the range
                    if (machine.state == 2
                            && machine.currentNode.data != null
                            && (machine.currentDepth > 1 || machine.isEmojiStyle())
                            && emojiCount < Integer.MAX_VALUE
                            && (replaceAll || !proc.hasGlyph(text, emojiStart, start, machine.currentNode.data))) {
                        if (wrapper == null) {
                            wrapper = new SpannableWrapper(text);
                        }
                        EmojiMetadataEntry emojiMeta = machine.currentNode.data;
                        ((EmojiSpanFactory) proc.spanFactory).getClass();
                        wrapper.setSpan(new EmojiGlyphSpan(emojiMeta), emojiStart, start, 33);
                    }
                    // result keeps the original sequence when no wrapper was ever needed.
                    if (wrapper != null) {
                        result = wrapper.spannable;
                    }
                    break;
                }
            }
            return result;
        } finally {
            if (text instanceof BatchEditText) {
                ((BatchEditText) text).endBatchEdit();
            }
        }
    }

    /**
     * The metadata table's field at offset 4 holds the version; an offset of 0 means the field is
     * absent, so 0 is reported. replaceAll is always reported as false.
     */
    public void updateEditorInfo(EditorInfo outAttrs) {
        PolicyConsentManager c = compatState;
        EmojiMetadataTable mMetadata = (EmojiMetadataTable) c.context;
        int offset = mMetadata.offset(4);
        outAttrs.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                offset != 0 ? mMetadata.buffer.getInt(offset + mMetadata.pos) : 0);
        ((EmojiCompat) this.owner).getClass();
        outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
    }
}
