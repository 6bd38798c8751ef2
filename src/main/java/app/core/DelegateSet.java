package app.core;

import java.util.HashSet;

/**
 * The delegates of the activities that are alive, so that a night mode or locale change reaches
 * all of them.
 */
public final class DelegateSet extends HashSet {
    public final int kind;

    public DelegateSet(int kind) {
        this.kind = kind;
    }
}
