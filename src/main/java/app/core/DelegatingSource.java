/*
 * Wraps another SourceProvider: readable sources pass straight through, while getSource wraps the
 * inner source in a SourceAdapter tied to this object, with the argument 0.
 */
package app.core;

import okio.BufferedSource;

/**
 * 代理Source
 */
public final class DelegatingSource implements SourceProvider {

    public final SourceProvider source;
    public long firstTimestamp;
    public long lastTimestamp;
    public long lastOffset;

    public DelegatingSource(BaseSourceProvider source) {
        this.source = source;
        // All three fields start at -1; nothing in this class writes them afterwards.
        this.firstTimestamp = -1L;
        this.lastTimestamp = -1L;
        this.lastOffset = -1L;
    }

    @Override
    public final BufferedSource getReadableSource() {
        return source.getReadableSource();
    }

    @Override
    public final SourceAdapter getSource() {
        SourceAdapter loggingSource = source.getSource();
        return new SourceAdapter(this, 0, loggingSource);
    }
}
