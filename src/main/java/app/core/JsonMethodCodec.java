/*
 * Encodes and decodes channel payloads as UTF-8 JSON text using org.json. Every decode goes
 * through decode, which parses the text and then unwrap turns org.json objects into HashMap,
 * arrays into ArrayList and JSON null into Java null. decodeMethodCall and decodeEnvelope then
 * test for exactly those Java types. Encoders wrap values with JSONObject.wrap, render them as
 * text and copy the text into a new direct buffer.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The channels' JSON format, as UTF-8 text: a message is its JSON value, a method call is
 * {"method": name, "args": arguments}, and an answer is [result] or [code, message, details].
 */
public final class JsonMethodCodec implements MethodCodec, MessageCodec, MessageDecoder {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // wrap leaves a String as it is, and String.valueOf would write it bare, so strings are
        // quoted here: hi becomes "hi".
        Object json = JSONObject.wrap(message);
        return toBuffer(json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // Malformed text comes out as IllegalArgumentException rather than JSONException.
            return unwrap(new JSONTokener(toText(message)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", call.method);
            json.put("args", JSONObject.wrap(call.arguments));
            return toBuffer(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            Object json = decode(message);
            // A call must decode to an object whose "method" is a string. "args" may be absent,
            // and then the call carries null.
            if (json instanceof HashMap && ((HashMap) json).get("method") instanceof String) {
                HashMap map = (HashMap) json;
                return new MethodCall((String) map.get("method"), map.get("args"));
            }
        } catch (IllegalArgumentException ignored) {
        }
        // Parse failures are caught above, so every bad input ends here with this one message,
        // whether it is malformed or only the wrong shape.
        throw new IllegalArgumentException("Invalid method call");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return toBuffer(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return toBuffer(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)).toString());
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = decode(envelope);
        if (json instanceof ArrayList) {
            ArrayList list = (ArrayList) json;
            // A one-element array is a success: [5] returns 5.
            if (list.size() == 1) {
                return list.get(0);
            }
            // Three elements with a string code and a string or null message make an error
            // envelope. It is thrown as a ChannelException that carries the details.
            if (list.size() == 3 && list.get(0) instanceof String && (list.get(1) == null || list.get(1) instanceof String)) {
                throw new ChannelException((String) list.get(0), (String) list.get(1), list.get(2));
            }
        }
        // Anything else is rejected, including an object or an array of two.
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }

    private static ByteBuffer toBuffer(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // flip sets the limit to the bytes written and the position back to 0, so the receiver
        // reads from the start.
        buffer.flip();
        return buffer;
    }

    private static String toText(ByteBuffer buffer) {
        // Reads only from position to limit and advances the position, so the buffer is consumed.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Object unwrap(Object json) throws JSONException {
        // unwrap recurses through nested objects and arrays, so JSON null becomes Java null at any
        // depth.
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap map = new HashMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return json;
    }
}
