/*
 * Wraps another supplier and post-processes its result according to kind. Kind 0 returns the
 * supplied File only if its extension is preferences_pb; otherwise it throws IllegalStateException
 * naming the file. Any other kind returns the supplied List, or an empty list when the supplier
 * throws SSLPeerUnverifiedException; other exceptions propagate to the caller.
 */
package app.core;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class PreferencesFileSupplier extends FunctionBase implements ResultSupplier {
    public final int kind;
    public final ResultSupplier provider;

    public PreferencesFileSupplier(ResultSupplier supplier, int i) {
        super(0);
        this.kind = i;
        this.provider = supplier;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ResultSupplier supplier = this.provider;
        switch (i) {
            case 0:
                File file = (File) supplier.invoke();
                String extension = FileUtilsKt.getExtension(file);
                if (Preconditions.areEqual(extension, "preferences_pb")) {
                    return file;
                }
                throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: " + "preferences_pb").toString());
            default:
                List list;
                try {
                    // the supplier may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) supplier.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Collections.EMPTY_LIST is immutable, so callers must not add to the list
                    // returned on this path.
                    list = java.util.Collections.EMPTY_LIST;
                }
                return list;
        }
    }
}
