package app.core;

import java.io.IOException;

/**
 * Result of an asynchronous HTTP call: the response (of any status), or the I/O failure that
 * stopped it.
 */
public interface Callback2 {
    void onFailure(CopyableMarker call, IOException e);

    void onResponse(CopyableMarker call, HttpResponse response) throws IOException;
}
