/*
 * Loader manager tied to a lifecycle owner. Its loader registry is a LoaderStore obtained from the
 * given store through a BatchEvent using LoaderStore.FACTORY. dump prints each loader's key and
 * value under the given prefix, and toString renders the manager and its owner as short identity
 * strings.
 */
package app.core;

import java.io.PrintWriter;

public final class HostLoaderManager extends LoaderManagerBase {
    public final LifecycleOwner owner;
    public final LoaderStore viewModel;

    public HostLoaderManager(LifecycleOwner lifecycleOwner, CloseableCache viewModelStore) {
        this.owner = lifecycleOwner;
        this.viewModel = (LoaderStore) new BatchEvent(viewModelStore, LoaderStore.FACTORY).get(LoaderStore.class);
    }

    public final void dump(String str, PrintWriter printWriter) {
        IntObjectArray loaders = this.viewModel.loaders;
        // When there are no loaders nothing is printed, not even the header line.
        if (loaders.size > 0) {
            printWriter.print(str);
            printWriter.println("Loaders:");
            for (int i = 0; i < loaders.size; i++) {
                ErrorLogger.log(loaders.values[i]);
                printWriter.print(str);
                printWriter.print("  #");
                printWriter.print(loaders.keys[i]);
                printWriter.print(": ");
                printWriter.println(loaders.values[i]);
            }
        }
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("LoaderManager{");
        // The output looks like LoaderManager{1a2b in Owner{3c4d}}, with identity hash codes in
        // hex, or "null" in place of the owner part.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" in ");
        LifecycleOwner lifecycleOwner = this.owner;
        if (lifecycleOwner == null) {
            builder.append("null");
        } else {
            String simpleName = lifecycleOwner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the fully qualified name is used
            // instead, cut after its last '.' (char 46). For example, com.x.Foo$1 becomes Foo$1.
            if (simpleName.length() <= 0) {
                simpleName = lifecycleOwner.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(lifecycleOwner)));
        }
        builder.append("}}");
        return builder.toString();
    }
}
