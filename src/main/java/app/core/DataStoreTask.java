/*
 * Runs one of several small jobs chosen by kind, with first and second as its operands. invoke
 * returns a preferences File for kind 0, calls runTask for kinds 1 and 2, and builds a
 * GraphSnapshot for every other kind; runTask checks a host for null on kind 1 and otherwise
 * removes second as a listener from first's registry.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class DataStoreTask extends FunctionBase implements ResultSupplier {
    public final Object first;
    public final Object second;
    public final int kind;

    public DataStoreTask(final Object first, final int kind, final Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void runTask() {
        switch (this.kind) {
            case 1: {
                // Kind 1 only checks the host and its g field for null; neither is changed.
                final androidx.fragment.app.h host = (androidx.fragment.app.h)this.first;
                final Object controller = host.g;
                host.getClass();
                Preconditions.checkNotNull(controller);
                controller.getClass();
                return;
            }
            default: {
                // Any kind but 1 lands here, so first must be a WindowLayoutCallbackHolder and
                // second a PictureInPictureListener, or the casts throw ClassCastException.
                final WindowLayoutCallbackHolder holder = (WindowLayoutCallbackHolder)this.first;
                ((WindowLayoutCallbackRegistry)holder.registry).removeListener((PictureInPictureListener)this.second);
            }
        }
    }

    @Override
    public final Object invoke() {
        final UnitValue instance = UnitValue.instance;
        final int kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            default:
                return new GraphSnapshot(((SnapshotSource)first).current(), ((HeapGraphReader)(DependencyGraph)second).objects());
            // runTask tests only for 1, so kind 2 takes its default branch and removes the
            // listener.
            case 2:
                runTask();
                return instance;
            case 1:
                this.runTask();
                return instance;
            case 0: {
                final Context context = (Context)first;
                final String s = (String)second;
                Preconditions.checkNotNullParameter(context, "<this>");
                Preconditions.checkNotNullParameter(s, "name");
                // Builds the file name from name and the ".preferences_pb" and "datastore/" pieces
                // through Preconditions.concat.
                String v = Preconditions.concat(".preferences_pb", s);
                Preconditions.checkNotNullParameter(v, "fileName");
                v = Preconditions.concat(v, "datastore/");
                // The file is resolved under the application context's files directory, whichever
                // Context was passed.
                return new File(context.getApplicationContext().getFilesDir(), v);
            }
        }
    }
}
