package app.core;

/**
 * The state of an RC4 key stream: the permutation box and its two indexes.
 */
public final class Rc4State {
    public final int kind;
    public final int[] box = new int[256];
    public int i;
    public int j;

    public Rc4State(int kind) {
        this.kind = kind;
    }
}
