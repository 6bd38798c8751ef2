/*
 * Carries a web message payload, either a String (type 0) or a byte array (type 1), together with
 * its message ports. checkType lets callers confirm which kind is held before reading stringData
 * or byteData.
 */
package app.core;

import androidx.webkit.WebMessagePortCompat;

import java.util.Objects;

public final class DataAccessor {
    public final WebMessagePortCompat[] accessors;
    public final byte[] byteData;
    public final int dataType;
    public final String stringData;

    public DataAccessor(String data, WebMessagePortCompat[] accessors) {
        super();
        this.stringData = data;
        this.byteData = null;
        this.accessors = accessors;
        this.dataType = 0;
    }

    /**
     * Returns quietly when type matches. Otherwise it maps both codes to names (0 is String, 1 is
     * ArrayBuffer, anything else is Unknown) and throws. For example, holding bytes and asking for
     * 0 gives "ArrayBuffer expected, but got String".
     */
    public void checkType(int type) {
        String data;
        if(type == this.dataType) {
            return;
        }

        int dataType = this.dataType;
        if(dataType != 0) {
            data = dataType == 1 ? "ArrayBuffer" : "Unknown";
        }
        else {
            data = "String";
        }

        String s = "String";
        if(type != 0) {
            s = type == 1 ? "ArrayBuffer" : "Unknown";
        }

        throw new IllegalStateException("Wrong data accessor type detected. " + data + " expected, but got " + s);
    }
    public DataAccessor(byte[] data, WebMessagePortCompat[] accessors) {
        super();
        // Rejects a null array up front, so a type-1 accessor always has byte data.
        Objects.requireNonNull(data);
        this.byteData = data;
        this.stringData = null;
        this.accessors = accessors;
        this.dataType = 1;
    }
}
