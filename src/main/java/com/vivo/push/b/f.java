/*
 * Carries one integer flag. d() sets it to 15, c writes it into the given d_2 under
 * APP_CLIENT_SWITCH_FLAG, and d(d_2) reads it back with 0 passed as the default. Null data is
 * ignored.
 */
package com.vivo.push.b;

import com.vivo.push.d_2;

public final class f extends com.vivo.push.v {
    private int a;

    public f() {
        super(0);
    }

    public final void d() {
        this.a = 15;
    }

    @Override
    public final String toString() {
        return "DefaultCommand";
    }

    @Override
    public final void c(d_2 data) {
        if (data != null) {
            data.a("APP_CLIENT_SWITCH_FLAG", this.a);
        }
    }

    @Override
    public final void d(d_2 data) {
        if (data != null) {
            this.a = data.b("APP_CLIENT_SWITCH_FLAG", 0);
        }
    }
}
