package apiserver;

/**
 * Part of the app's API server replacement (see README.md here): an answer sent as it is, not in
 * the API's envelope (stored files, template downloads, the URL filter rules).
 */
final class Raw {
    final int status;
    final String contentType;
    final byte[] bytes;

    Raw(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
