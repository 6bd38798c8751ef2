package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stream helpers for uploads.
 */
public final class IoHelpers {

    /**
     * PUTs length bytes of in to the target's signed URL, telling progress how far it got in
     * percent; true when the server took them. The stream is closed either way.
     */
    public static boolean copyStream(InputStream in, long length, UploadResponse target, ProgressListener progress) {
        try (InputStream input = in) {
            HttpURLConnection connection = (HttpURLConnection) new URL(target.signedUrl).openConnection();
            try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            }
            long sent = 0;
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (length > 0) {
                        progress.onProgress((int) (sent * 100 / length));
                    }
                }
            }
            boolean accepted = connection.getResponseCode() / 100 == 2;
            return accepted;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
