/*
 * Contract for a provider that lists its entries and builds an instance from an Android Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface PluginProvider
{
    List getEntries();
    
    Object createInstance(Context context);
}
