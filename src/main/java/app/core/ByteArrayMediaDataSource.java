/*
 * Serves media bytes from an in-memory array held by reference, and close releases nothing.
 */
package app.core;

import android.media.MediaDataSource;

public final class ByteArrayMediaDataSource extends MediaDataSource {
    public final byte[] data;
    public ByteArrayMediaDataSource(byte[] data) {
        this.data = data;
    }

    @Override
    public final int readAt(long position,byte[] buffer,int offset,int size) {
        // -1 signals that the end of the data has been reached.
        if (position >= data.length) {
            return -1;
        }

        // Clamps reads that run past the end. For example, length 10, position 8 and size 5 give
        // size 2, so 2 is returned.
        if ((position + size) > data.length) {
            size = (int)(data.length - position);
        }

        System.arraycopy(data,(int)position,buffer,offset,size);

        return size;
    }

    @Override
    public final long getSize() {
        return data.length;
    }

    @Override
    public final void close() {
    }

}
