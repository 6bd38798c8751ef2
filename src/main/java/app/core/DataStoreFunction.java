/*
 * A one-argument function that casts its input to StoredPreferences and passes it, with the store
 * field, to one of two DataStoreUtil helpers chosen by mode.
 */
package app.core;

import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;

public final class DataStoreFunction implements Function2
{
    public final int mode;
    public final NameKey store;
    
    public DataStoreFunction(final NameKey store, final int mode) {
        this.mode = mode;
        this.store = store;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Mode 0 selects DataStoreUtil.b; any other mode value falls to the default branch and
        // DataStoreUtil.c.
        switch (this.mode) {
            default: {
                return DataStoreUtil.c(this.store, (StoredPreferences)o);
            }
            case 0: {
                return DataStoreUtil.b(this.store, (StoredPreferences)o);
            }
        }
    }
}
