/*
 * Sends each log call first to a shared console sink and then to every sink in sinks. A message
 * passes only when its level ordinal is at least the configured level's.
 */
package app.core;

import java.util.ArrayList;

public final class LogDispatcher implements LogSink {

    public static final ConsoleLogSink defaultSink = new ConsoleLogSink();
    public final LogConfig config;

    public final ArrayList sinks = new ArrayList();

    public LogDispatcher(LogConfig config) {
        this.config = config;
    }

    @Override
    public void log(LogLevel level, String tag, String message) {
        // Each sink call is wrapped, so a sink that throws cannot stop the remaining sinks or
        // reach the caller.
        if (this.isLoggable(defaultSink, level)) {
            try {
                defaultSink.log(level, tag, message);
            } catch (Throwable ignore) {
            }
        }

        try {
            for (LogSink sink : (ArrayList<LogSink>) sinks) {
                if (!this.isLoggable(sink, level)) {
                    continue;
                }
                try {
                    sink.log(level, tag, message);
                } catch (Throwable ignore) {
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * The sink argument is not used, so one threshold applies to every sink. If config.level has
     * ordinal 2, a level with ordinal 1 is dropped and one with ordinal 3 is passed on.
     */
    public boolean isLoggable(LogSink logSink, LogLevel logLevel) {
        int threshold;
        threshold = this.config.level.ordinal();
        return logLevel.ordinal() >= threshold;
    }
}
