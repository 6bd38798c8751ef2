/*
 * Binder interface type that carries the descriptor string for the unused-app-restrictions
 * backport callback.
 */
package app.core;

import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface
{
    /**
     * Each $ is replaced by a dot, giving the dotted androidx interface name that Binder uses as
     * this interface's token.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}
