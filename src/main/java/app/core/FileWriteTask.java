package app.core;

import java.io.IOException;

/**
 * Calls owner.z.r once with the stored int and long. An IOException goes to owner.c instead of
 * propagating.
 */
public final class FileWriteTask extends g03 {
    public final y61 owner;
    public final int mediaDrmHandlerLegacy;
    public final long value;

    @Override
    public final long b() {
        y61 connection = this.owner;
        try {
            connection.z.r(this.mediaDrmHandlerLegacy, this.value);
        } catch (IOException e) {
            connection.c(e);
        }
        return -1L;
    }

    public FileWriteTask(String str, y61 connection, int i, long j) {
        super(str, true);
        this.owner = connection;
        this.mediaDrmHandlerLegacy = i;
        this.value = j;
    }
}
