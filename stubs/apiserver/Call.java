package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Part of the app's API server replacement: one request as the routes read it. */
final class Call {
    final String method;
    /** The path without its query, e.g. /api/v1/workbench/group/host-schedule. */
    final String path;
    final Map<String, List<String>> query;
    /** The request body parsed as JSON, or null when it is empty or not JSON. */
    final JsonElement body;
    final byte[] raw;
    /** The user the bearer token belongs to, or null for a call without a valid token. */
    final String userId;
    /** The bearer token the call came with (null when none). */
    final String token;

    Call(String method, String path, Map<String, List<String>> query, JsonElement body, byte[] raw,
            String token, String userId) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.raw = raw;
        this.token = token;
        this.userId = userId;
    }

    /** The first value of a query parameter, or null. */
    String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The body as a JSON object (empty when the body is no object). */
    JsonObject json() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }
}
