/*
 * Each call returns ConstantHolder2.value as it stands at the moment of the call.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ConstantCallable implements Callable {
    @Override
    public final Object call() {
        return ConstantHolder2.value;
    }
}
