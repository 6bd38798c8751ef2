/*
 * Checked IOException raised when writing into a fixed-size byte array runs out of space, keeping
 * the IndexOutOfBoundsException as its cause.
 */
package app.core;

import java.io.IOException;

public final class OutputSpaceException extends IOException {
    private static final long serialVersionUID = -6947486886997889499L;

    public OutputSpaceException(IndexOutOfBoundsException iOBEx) {
        super(
                "CodedOutputStream was writing to a flat byte array and ran out of space.", iOBEx);
    }
}
