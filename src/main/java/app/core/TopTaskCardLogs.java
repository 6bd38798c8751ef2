package app.core;

import java.util.List;

/**
 * The change log of a member's top-task cards as the server gives it (the answer to
 * getToptaskCardLogs); its fields are read by whoever shows the log.
 */
public final class TopTaskCardLogs {
    public List<TransferRecord> logs;
}
