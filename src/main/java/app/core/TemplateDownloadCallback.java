/*
 * Handles the HTTP response for a template download. A failed status becomes a user-facing
 * message. A successful body is copied into memory while percentage progress is posted to the main
 * thread. The complete bytes are then stored under cacheKey through DesignTemplateSourceStore, and
 * the resulting file is posted to the callback. Failure paths report through
 * SongListRepository.notifyFailure, and each response received here is closed in every outcome.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class TemplateDownloadCallback implements Callback2 {
    public final ResponseCallback callback;
    public final Context context;
    public final long cacheKey;

    public TemplateDownloadCallback(ResponseCallback callback, Context context, long sessionVersion) {
        this.callback = callback;
        this.context = context;
        this.cacheKey = sessionVersion;
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        // Status 404 and 401/403 get their own messages; any other code gets a generic message
        // with the code appended. A non-empty server body shorter than 120 characters replaces the
        // message, and an error reading the body keeps the default.
        if (!response.isSuccessful()) {
            try {
                int code = response.code;
                String message = code == 404
                        ? "模板下载会话已失效，请重新进入模板"
                        : code != 401 && code != 403 ? "模板下载失败(" + code + ")"
                        : "模板下载权限已失效，请重新登录后重试";
                try {
                    // Prefer a short message sent by the server
                    String serverMessage = response.getBody().string();
                    if (!TextUtils.isEmpty(serverMessage) && serverMessage.length() < 120) {
                        message = serverMessage;
                    }
                } catch (Exception ignored) {
                }
                SongListRepository.notifyFailure(callback, message);
            } finally {
                response.close();
            }
            return;
        }
        ResponseBody body = response.body;
        if (body == null) {
            SongListRepository.notifyFailure(callback, "模板资源为空");
            response.close();
            return;
        }
        try {
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                // The body is assumed to be a StreamedResponseBody; its length drives progress.
                long contentLength = ((StreamedResponseBody) body).contentLength;
                byte[] buffer = new byte[16384];
                StreamSource source = ((StreamedResponseBody) body).source;
                // The body is read through a buffer that refills from the source, up to 8192 bytes
                // at a time.
                Buffer chunk = new Buffer();
                InputStream input = new InputStream() {
                    @Override
                    public int read() {
                        // Both reads refill the buffer only when it is empty and return -1 once
                        // the source is exhausted. The bulk read can return fewer bytes than
                        // requested, which the copy loop handles by writing only what was read.
                        return chunk.size == 0L && source.read(chunk, 8192L) == -1L ? -1 : chunk.readByte() & 255;
                    }

                    @Override
                    public int read(byte[] bytes, int offset, int count) {
                        return chunk.size == 0L && source.read(chunk, 8192L) == -1L ? -1 : chunk.read(bytes, offset, count);
                    }

                    @Override
                    public void close() throws IOException {
                        source.close();
                    }
                };
                // Starting at -1 makes sure the first computed percentage is posted, even when it
                // is 0.
                int lastProgress = -1;
                long received = 0L;
                try {
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        stream.write(buffer, 0, read);
                        if (contentLength > 0L) {
                            received += read;
                            // Example: contentLength 200000 with 16384 bytes received gives
                            // round(8.192) = 8. The clamp keeps the value within 0..100 if more
                            // bytes arrive than were declared. Only changed percentages are
                            // posted, and received only grows, so each value reaches the callback
                            // at most once.
                            int progress = Math.max(0, Math.min(100, Math.round(received * 100.0f / contentLength)));
                            if (progress != lastProgress) {
                                SongListRepository.mainHandler.post(new MultiTaskRunnable(progress, 5, callback));
                                lastProgress = progress;
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                input.close();
                // When the length is unknown, no progress is ever posted. In that case, or when
                // rounding never reached 100, a separate runnable is posted to the callback before
                // the stored file.
                if (lastProgress < 100) {
                    SongListRepository.mainHandler.post(new DispatchRunnable3(callback, 18));
                }
                File file = DesignTemplateSourceStore.storeTemplate(this.context, cacheKey, stream.toByteArray());
                file.setLastModified(System.currentTimeMillis());
                SongListRepository.mainHandler.post(new DispatchRunnable2(callback, 8, file));
            }
        } catch (OutOfMemoryError e) {
            SongListRepository.notifyFailure(callback, "模板过大，加载失败");
        } catch (Exception e) {
            AppLog.w("SonglistHubRepository", "save template cache failed: " + e.getMessage());
            SongListRepository.notifyFailure(callback, "保存模板失败");
        } finally {
            response.close();
        }
    }

    /**
     * Transport errors report one fixed message and do not pass on the exception's details.
     */
    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        SongListRepository.notifyFailure(callback, "模板下载失败");
    }
}
