package com.vivo.push;

/**
 * Stand-in: a push command of the given type, written to and read from a {@link d_2} bundle.
 */
public abstract class v {
    private final int type;

    public v(int type) {
        this.type = type;
    }

    public final int b() {
        return type;
    }

    public void c(d_2 data) {
        data.a("command", type);
    }

    public void d(d_2 data) {
    }
}
