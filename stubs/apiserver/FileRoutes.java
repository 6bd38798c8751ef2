package apiserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the app's API server replacement (see README.md here): direct uploads. The upload
 * sign answers a signed, expiring PUT link on this server (signedUrl) and the address the file will
 * have (fileUrl: /files/ + the key given, else category/user/random, + "." + ext); the PUT stores the
 * bytes in memory, and /files/ serves them back, or else the file of that name under the data
 * folder's files/.
 */
final class FileRoutes implements Routes {
    private final ApiServer server;
    private final Map<String, byte[]> files = new HashMap<>();

    FileRoutes(ApiServer server) {
        this.server = server;
    }

    static String contentType(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "ttf":
                return "font/ttf";
            case "otf":
                return "font/otf";
            default:
                return "application/octet-stream";
        }
    }

    @Override
    public synchronized Object handle(Call call) throws ApiError {
        if (call.method.equals("GET") && call.path.equals("/api/v1/upload/sts-direct-sign")) {
            return sign(call);
        }
        if (call.method.equals("PUT") && call.path.startsWith("/upload/")) {
            String key = call.path.substring("/upload/".length());
            String expires = String.valueOf(call.param("expires"));
            if (!expires.matches("\\d+") || System.currentTimeMillis() / 1000 > Long.parseLong(expires)
                    || !server.sign("PUT " + key + " " + expires).equals(call.param("signature"))) {
                throw new ApiError(403, 403, "upload link invalid or expired");
            }
            files.put(key, call.raw);
            server.log("stored " + key + " (" + call.raw.length + " bytes)");
            return new Raw(200, null, new byte[0]);
        }
        if (call.method.equals("GET") && call.path.startsWith("/files/")) {
            String key = call.path.substring("/files/".length());
            byte[] bytes = files.get(key);
            Path file = bytes == null ? server.settings.file("files/" + key) : null;
            if (bytes == null && file == null) {
                throw new ApiError(404, 404, "no such file");
            }
            try {
                return new Raw(200, contentType(key), bytes != null ? bytes : Files.readAllBytes(file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return NOT_MINE;
    }

    private Object sign(Call call) throws ApiError {
        String ext = String.valueOf(call.param("ext")).toLowerCase();
        String category = call.param("category");
        String key = call.param("key");
        if (!server.settings.list("upload_extensions").contains(ext) || category == null || !category.matches("[\\w-]+")
                || key != null && (!key.matches("[\\w@.\\-/]+") || key.contains(".."))) {
            throw new ApiError(400, "unsupported upload");
        }
        // A key names the file itself (a later upload replaces it, so the robot profile finds its
        // avatar by group, account and extension); the address changes with each upload.
        String version = server.token();
        String objectKey = (key != null ? key : category + "/" + call.userId + "/" + version) + "." + ext;
        long expires = System.currentTimeMillis() / 1000 + server.settings.number("upload_link_seconds", 900);
        JsonObject target = new JsonObject();
        target.addProperty("signedUrl", server.baseUrl + "/upload/" + objectKey + "?expires=" + expires
                + "&signature=" + server.sign("PUT " + objectKey + " " + expires));
        target.addProperty("fileUrl", server.baseUrl + "/files/" + objectKey + "?v=" + version);
        return target;
    }
}
