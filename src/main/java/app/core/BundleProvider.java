/*
 * Interface for any object that can hand over an Android Bundle of extras through getExtras().
 */
package app.core;

import android.os.Bundle;

public interface BundleProvider {
    public abstract Bundle getExtras();

}
