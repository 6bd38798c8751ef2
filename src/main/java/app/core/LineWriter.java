/*
 * Handles a string through a stored stream chosen by mode: mode 0 holds a PrintStream and any
 * other mode a PrintWriter.
 */
package app.core;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LineWriter extends BaseSdkManager {
    public final int mode;
    public final Object stream;

    public LineWriter(Object obj, int i) {
        super();
        this.mode = i;
        this.stream = obj;
    }

    public final void write(String str) {
        int i = mode;
        Object obj = stream;
        switch (i) {
            case 0:
                ((PrintStream) obj).getClass();
                return;
            default:
                ((PrintWriter) obj).println((Object) str);
                return;
        }
    }
}
