package app.core;

/**
 * The server's signature for one direct upload: the signed URL the file is PUT to, and the URL it
 * can be read from afterwards.
 */
public final class UploadResponse {
    public String signedUrl;
    public String fileUrl;
}
