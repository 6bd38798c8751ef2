package app.core;

import java.io.IOException;
import java.util.HashMap;

/**
 * Building and sending the API's HTTP requests. URLs are joined as given (base URL + path), and a
 * call is sent by the client it is created on.
 */
public final class HttpUtils {

    /** base + path appended to sb, e.g. the configured base URL and "/api/v1/config/app". */
    public static String concat(StringBuilder sb, String base, String path) {
        return sb.append(base).append(path).toString();
    }

    public static String joinUrl(StringBuilder sb, String base, String path) {
        return concat(sb, base, path);
    }

    public static String buildUrl(StringBuilder sb, String base, String path) {
        return concat(sb, base, path);
    }

    public static String appendPath(StringBuilder sb, String base, String path) {
        return concat(sb, base, path);
    }

    public static HttpRequest buildGetRequest(String url) {
        return new HttpRequest("GET", url, null, null);
    }

    public static HttpRequest getRequest(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest buildGet(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest newGetRequest(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest buildRequest(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest createRequest(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest newRequest(String url) {
        return buildGetRequest(url);
    }

    public static HttpRequest buildPostRequest(String url, HttpBody body) {
        return new HttpRequest("POST", url, null, body);
    }

    public static HttpRequest newPostRequest(String url, HttpBody body) {
        return buildPostRequest(url, body);
    }

    public static HttpRequest buildPost(String url, HttpBody body) {
        return buildPostRequest(url, body);
    }

    public static HttpRequest postRequest(String url, HttpBody body) {
        return buildPostRequest(url, body);
    }

    /**
     * A call of the request on the client. The second client and the web-socket flag are kept
     * for the callers' form; calls here are plain HTTP.
     */
    public static HttpCall newCall(HttpClient client, HttpClient owner, HttpRequest request, boolean forWebSocket) {
        return client.newCall(request);
    }

    /**
     * Logs a failed call (sb names the call) under tag, and starts the message the user sees with
     * prefix; the caller appends the failure's text.
     */
    public static StringBuilder buildErrorMessage(IOException e, StringBuilder sb, String tag, String prefix) {
        Logger2.e(tag, sb.append(e.getMessage()).toString());
        return new StringBuilder(prefix);
    }

    public static StringBuilder buildFailureMessage(IOException e, StringBuilder sb, String tag, String prefix) {
        return buildErrorMessage(e, sb, tag, prefix);
    }

    public static StringBuilder formatFailure(IOException e, StringBuilder sb, String tag, String prefix) {
        return buildErrorMessage(e, sb, tag, prefix);
    }

    /**
     * The parts' texts one after another: concat("a", 1) is "a1".
     */
    public static String concat(Object... parts) {
        return concatToBuilder(parts).toString();
    }

    public static String join(Object... parts) {
        return concatToBuilder(parts).toString();
    }

    public static StringBuilder concatToBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The field built with tag as its protobuf field number. */
    public static com.google.firebase.encoders.FieldDescriptor withProtobufTag(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        return builder.withProperty(com.google.firebase.encoders.proto.AtProtobuf.builder().tag(tag).build()).build();
    }

    /** sb with value and end appended, as text. */
    public static String finishString(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** A new map holding the one entry key to value. */
    public static HashMap createTextMap(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** The kind of a text span's type: 0 spell-out, 1 locale, -1 any other. */
    public static int spanKindOf(String type) {
        if ("SPELLOUT".equals(type)) {
            return 0;
        }
        return "LOCALE".equals(type) ? 1 : -1;
    }
}
