package app.core;

/**
 * A set of byte strings to select from, compiled into a trie: each node starts with its scan or
 * select count and the option index matched so far.
 */
public final class SelectOptions {
    public final int[] trie;

    public SelectOptions(int[] trie) {
        this.trie = trie;
    }
}
