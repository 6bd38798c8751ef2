package app.core;

import java.util.Arrays;

/**
 * Walks the emoji lookup tree one code point at a time. check answers 1 (no emoji here: move the
 * start on), 2 (the candidate goes on) or 3 (flushNode holds an emoji that ended before this code
 * point). State 1 is idle, 2 walking.
 */
public final class EmojiStateMachine {
    private final CodepointTrieNode root;
    private final boolean defaultStyle;
    private final int[] excludedCodePoints;
    public int state = 1;
    public CodepointTrieNode currentNode;
    public CodepointTrieNode flushNode;
    public int currentDepth;
    private int lastCodePoint;

    public EmojiStateMachine(CodepointTrieNode root, boolean defaultStyle, int[] excludedCodePoints) {
        this.root = root;
        this.currentNode = root;
        this.defaultStyle = defaultStyle;
        this.excludedCodePoints = excludedCodePoints;
    }

    public final int check(int codePoint) {
        CodepointTrieNode next = currentNode.child(codePoint);
        int action;
        if (state != 2) {
            if (next == null) {
                action = reset();
            } else {
                state = 2;
                currentNode = next;
                currentDepth = 1;
                action = 2;
            }
        } else if (next != null) {
            currentNode = next;
            currentDepth++;
            action = 2;
        } else if (codePoint == 0xFE0E) {
            // The text-style selector: no emoji here.
            action = reset();
        } else if (codePoint == 0xFE0F) {
            // The emoji-style selector belongs to the candidate.
            action = 2;
        } else if (currentNode.data != null && (currentDepth > 1 || isEmojiStyle())) {
            flushNode = currentNode;
            reset();
            action = 3;
        } else {
            action = reset();
        }
        lastCodePoint = codePoint;
        return action;
    }

    /**
     * Whether the single code point in currentNode shows as an emoji: by default, after the
     * emoji-style selector, or when emoji style is the default and it isn't excluded.
     */
    public final boolean isEmojiStyle() {
        if (currentNode.data.isDefaultEmoji() || lastCodePoint == 0xFE0F) {
            return true;
        }
        return defaultStyle && (excludedCodePoints == null
                || Arrays.binarySearch(excludedCodePoints, currentNode.data.codepointAt(0)) < 0);
    }

    private int reset() {
        state = 1;
        currentNode = root;
        currentDepth = 0;
        return 1;
    }
}
