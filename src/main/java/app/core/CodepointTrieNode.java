package app.core;

import android.util.SparseArray;

/**
 * A node of the emoji lookup tree: one child per next code point; data is the emoji whose code
 * points end here.
 */
public final class CodepointTrieNode {
    private final SparseArray<CodepointTrieNode> children;
    public EmojiMetadataEntry data;

    public CodepointTrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final CodepointTrieNode child(int codePoint) {
        return children.get(codePoint);
    }

    /**
     * Adds the entry under its code points start..end.
     */
    public final void put(EmojiMetadataEntry entry, int start, int end) {
        int codePoint = entry.codepointAt(start);
        CodepointTrieNode node = children.get(codePoint);
        if (node == null) {
            node = new CodepointTrieNode(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
