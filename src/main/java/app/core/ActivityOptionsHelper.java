/*
 * Returns ActivityOptions from makeBasic, with no launch settings applied.
 */
package app.core;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper
{
    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
