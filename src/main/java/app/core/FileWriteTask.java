package app.core;

import java.io.IOException;

/**
 * Calls owner.writer.windowUpdate once with the stored int and long. An IOException goes to
 * owner.fail instead of propagating.
 */
public final class FileWriteTask extends QueueTask {
    public final Connection owner;
    public final int mediaDrmHandlerLegacy;
    public final long value;

    @Override
    public final long execute() {
        Connection connection = this.owner;
        try {
            connection.writer.windowUpdate(this.mediaDrmHandlerLegacy, this.value);
        } catch (IOException e) {
            connection.fail(e);
        }
        return -1L;
    }

    public FileWriteTask(String str, Connection connection, int i, long j) {
        super(str, true);
        this.owner = connection;
        this.mediaDrmHandlerLegacy = i;
        this.value = j;
    }
}
