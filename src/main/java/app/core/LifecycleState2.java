/*
 * Five lifecycle states; ordinal() follows the declared order shown here.
 */
package app.core;

public enum LifecycleState2 {

    DETACHED,

    RESUMED,

    INACTIVE,

    HIDDEN,

    PAUSED
}
