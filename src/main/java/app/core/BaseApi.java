/*
 * Turns backend HTTP responses into calls on an ApiCallback3. It checks the JSON envelope's code
 * and message fields and reports any failure through onError with a code and a text.
 * handleResponse deserializes the envelope's data field into the requested type.
 * handleVoidResponse only checks the envelope, and both may hand the body to handleBaseResponse
 * for that check. deliverResult and deliverParsedResult only forward to them. Every outcome of
 * these handlers is wrapped in a task and passed to runOnMain, so callbacks land on the main
 * thread. Both response handlers close the response on every path, and a 426 code also sends a
 * local update-required broadcast.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

/**
 * 统一处理后端响应：解析 code / message，失败时回调 onError，成功后在主线程回调。
 */
public abstract class BaseApi {
    /**
     * Obtained from ServiceBundle.getInstance with the constructor's context;
     * broadcastUpdatePolicy takes the Context for the local broadcast from its primary field.
     */
    public final ServiceBundle env;
    /**
     * One Gson instance is shared by every deserialization and by the update-policy
     * re-serialization in this object.
     */
    public final Gson gson;
    /**
     * Bound to the main looper, so anything runOnMain posts runs on the main thread.
     */
    public final Handler mainHandler;

    /**
     * A JSON media type with a UTF-8 charset, parsed once in the static initializer below.
     */
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        Pattern typeSubtype = MediaType.d;
        JSON_MEDIA_TYPE = MediaTypeParser.parse("application/json; charset=utf-8");
    }

    /**
     * Builds all three instance fields at construction, so the handlers below need no further
     * setup.
     */
    public BaseApi(Context context) {
        this.env = ServiceBundle.getInstance(context);
        this.gson = new Gson();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 判断 rawType 是否为 ApiResponse，是则取唯一的类型参数。
     */
    public static java.lang.reflect.Type extractDataType(ParameterizedTypeImpl apiResponseType) {
        // Returns the single type argument only when the raw type is exactly ApiResponse and there
        // is exactly one argument. For example, ApiResponse<Void> gives Void.class. Any other
        // shape, or any exception while reading the type, yields null.
        try {
            java.lang.reflect.Type raw = apiResponseType.getRawType();
            if (!(raw instanceof Class)) {
                return null;
            }
            if (!ApiResponse.class.equals(raw)) {
                return null;
            }
            java.lang.reflect.Type[] args = apiResponseType.getActualTypeArguments();
            if (args == null || args.length != 1) {
                return null;
            }
            return args[0];
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 从 JsonElement 读取字符串，兼容 number / bool / string。
     */
    public static String toStringOrNull(JsonElement element) {
        // Example: the string "ok" gives "ok", the number 5 gives "5" and true gives "true". A
        // missing or JSON-null element gives null.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            if (element.isJsonPrimitive()) {
                JsonPrimitive prim = element.getAsJsonPrimitive();
                if (prim.isString()) {
                    return prim.getAsString();
                }
                return prim.getAsString();
            }
            // 对象/数组：原样 toString（不做解析）
            return element.toString();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * 读取 JsonElement 为 int；若解析失败返回 Integer.MIN_VALUE（调用方用于识别“非法 code”）。
     */
    public static int toIntOrMin(JsonElement element) {
        // Examples: the number 200 gives 200, the string " 0 " is trimmed to 0, true gives 1 and
        // false gives 0. The strings "" and "abc" give Integer.MIN_VALUE, because parseInt throws
        // and the catch returns that value.
        if (element == null || element.isJsonNull()) {
            return Integer.MIN_VALUE;
        }
        try {
            if (element.isJsonPrimitive()) {
                JsonPrimitive prim = element.getAsJsonPrimitive();
                if (prim.isNumber()) {
                    return prim.getAsInt();
                }
                if (prim.isString()) {
                    String s = prim.getAsString();
                    if (s == null) {
                        return Integer.MIN_VALUE;
                    }
                    s = s.trim();
                    if (s.isEmpty()) {
                        return Integer.MIN_VALUE;
                    }
                    return Integer.parseInt(s);
                }
                if (prim.isBoolean()) {
                    return prim.getAsBoolean() ? 1 : 0;
                }
            }
            // 兜底：尝试直接读元素
            return element.getAsInt();
        } catch (Exception ignore) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Calls onSuccess on the caller's thread, not through runOnMain. A ClassCastException, such as
     * data of a type the callback does not expect, is turned into onError(-1, …). Errors thrown by
     * onError itself are swallowed.
     */
    public static void dispatchSuccess(ApiCallback3 callback, Object data) {
        try {
            callback.onSuccess(data);
        } catch (ClassCastException e) {
            Logger2.e("BaseApi", "callback.onSuccess ClassCastException: " + e.getMessage());
            try {
                callback.onError(-1, "数据解析失败: " + e.getMessage());
            } catch (Throwable ignore) {
            }
        } catch (Throwable tx) {
            Logger2.e("BaseApi", "callback.onSuccess error: " + tx.getClass().getSimpleName());
            try {
                callback.onError(-1, "回调异常: " + tx.getClass().getSimpleName());
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Checks only the envelope and never reads data. For example, {"code":"0"} counts as success,
     * {"code":401,"message":""} becomes onError(401, "请求失败"), and a body with no code, or with a
     * code that is not a number, becomes -1 with the format-error text.
     */
    public final void handleBaseResponse(String bodyStr, ApiCallback3 callback) {
        JsonElement rootEl = null;
        try {
            rootEl = JsonParser.parseString(bodyStr);
            if (rootEl == null || !rootEl.isJsonObject()) {
                dispatchError(-1, callback, "服务器响应格式异常");
                return;
            }
            JsonObject obj = rootEl.getAsJsonObject();
            if (obj == null || !obj.has("code") || obj.get("code") == null || obj.get("code").isJsonNull()) {
                dispatchError(-1, callback, "服务器响应格式异常");
                return;
            }
            int code = toIntOrMin(obj.get("code"));
            if (code == Integer.MIN_VALUE) {
                dispatchError(-1, callback, "服务器响应格式异常");
                return;
            }
            String message = toStringOrNull(obj.get("message"));

            // Both 200 and 0 count as success codes here and in handleResponse.
            if (code == 200 || code == 0) {
                runOnMain(new ActionRunnable(callback, 3));
            } else {
                dispatchError(code, callback, (message != null && !message.trim().isEmpty()) ? message : "请求失败");
            }
        } catch (Exception e) {
            Logger2.e("BaseApi", "handleBaseResponseVoid error: " + e.getMessage());
            dispatchError(-1, callback, "服务器响应格式异常");
        }
    }

    /**
     * Expects a non-null dataType. Without one, the response is closed right here, because this
     * early return comes before the try whose finally would close it.
     */
    public final void handleResponse(HttpResponse response, java.lang.reflect.Type dataType, ApiCallback3 callback) {
        if (dataType == null) {
            try {
                response.close();
            } catch (Throwable ignore) {
            }
            dispatchError(-1, callback, "客户端解析类型缺失");
            return;
        }
        // extractDataType is given this synthetic ApiResponse<dataType>, so its result is dataType
        // itself, and Void.class selects the envelope-only path.
        ParameterizedTypeImpl apiResponseType = new ParameterizedTypeImpl(ApiResponse.class, new Type[]{dataType});
        ResponseBody body = response.h;
        String bodyStr = "";
        int code = response.e;
        try {
            bodyStr = body != null ? body.h() : "";
            // When response.e() is false, the value of the field response.e becomes the error code
            // and the text is "HTTP " plus that value. The body is never parsed in that case.
            if (!response.e()) {
                dispatchError(code, callback, "HTTP " + code);
                return;
            }
            String trimmed = bodyStr != null ? bodyStr.trim() : "";
            // An empty body, or the literal text null in any letter case, is a success only when
            // the requested type is Void. For any other type it is reported as an empty response.
            if (trimmed.isEmpty() || "null".equalsIgnoreCase(trimmed)) {
                Type type = null;
                try {
                    type = extractDataType(apiResponseType);
                } catch (Throwable ignore) {
                    type = null;
                }
                boolean isVoid = (type == Void.class);
                if (isVoid) {
                    runOnMain(new ActionRunnable(callback, 0));
                } else {
                    dispatchError(-1, callback, "服务器响应为空");
                }
                return;
            }
            Type type = null;
            boolean isVoid = false;
            try {
                type = extractDataType(apiResponseType);
                isVoid = (type == Void.class);
            } catch (Throwable ignore) {
                // 取类型失败时按非 Void 处理
                type = null;
                isVoid = false;
            }
            // A Void result with a non-empty body still needs its code checked, so the whole body
            // goes through handleBaseResponse.
            if (isVoid) {
                handleBaseResponse(bodyStr, callback);
                return;
            }
            JsonElement rootEl = JsonParser.parseString(trimmed);
            if (rootEl == null || !rootEl.isJsonObject()) {
                dispatchError(-1, callback, "服务器响应格式异常");
                return;
            }
            JsonObject obj = rootEl.getAsJsonObject();
            // A missing code gives null here, so toIntOrMin returns Integer.MIN_VALUE and the
            // format-error branch below is taken.
            int code200 = toIntOrMin(obj == null ? null : obj.get("code"));
            if (code200 == Integer.MIN_VALUE) {
                dispatchError(-1, callback, "服务器响应格式异常");
                return;
            }
            String message = toStringOrNull(obj.get("message"));
            if (message == null || message.trim().isEmpty()) {
                message = "请求失败";
            }
            if (code200 != 200 && code200 != 0) {
                // For a 426 code, the update policy in data is broadcast before onError runs.
                // broadcastUpdatePolicy swallows its own failures, so onError still follows.
                if (code200 == 426) {
                    // UPDATE_REQUIRED
                    broadcastUpdatePolicy(obj.get("data"));
                }
                dispatchError(code200, callback, message);
                return;
            }

            // 只对"成功码"走数据反序列化；失败码已在上方 early return
            Type effectiveDataType = extractDataType(apiResponseType);
            Gson gson = this.gson;

            // Fallback in case no data type can be extracted: the whole body is deserialized as
            // ApiResponse and its getData() is delivered.
            if (effectiveDataType == null) {
                // 取不到 data 类型时按 ApiResponse 整体解析
                ApiResponse apiResponse = gson.fromJson(trimmed, (Type) apiResponseType);

                if (apiResponse == null) {
                    dispatchError(-1, callback, "服务器响应格式异常");
                    return;
                }
                runOnMain(new ResultTask(callback, apiResponse.getData(), 0));
                return;
            }

            JsonElement dataEl = obj.get("data");
            // A missing or JSON-null data field on a success code is delivered through
            // ActionRunnable rather than ResultTask, so the deserializer is never called for it.
            if (dataEl == null || dataEl.isJsonNull()) {
                runOnMain(new ActionRunnable(callback, 1));
            } else {
                Object data = gson.fromJson(dataEl, (Type) effectiveDataType);
                runOnMain(new ResultTask(callback, data, 1));
            }
        } catch (Exception e) {
            // Covers Gson syntax and type-mismatch errors. The message falls back to the
            // exception's simple class name when it is empty.
            Logger2.e("BaseApi", "handleResponse error: " + e.getMessage());
            String msg = e.getMessage();
            if (msg == null || msg.trim().isEmpty()) {
                msg = e.getClass().getSimpleName();
            }
            dispatchError(-1, callback, "数据解析失败: " + msg);
        } finally {
            try {
                // Runs after every path inside the try, including the early returns, so the
                // response is always closed once.
                response.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Same HTTP-level check as handleResponse, but with no data type. An empty or null body is
     * success; anything else must pass the envelope code check in handleBaseResponse.
     */
    public final void handleVoidResponse(HttpResponse response, ApiCallback3 callback) {
        ResponseBody body = response.h;
        String bodyStr = "";
        int code = response.e;
        try {
            bodyStr = body != null ? body.h() : "";
            if (!response.e()) {
                dispatchError(code, callback, "HTTP " + code);
                return;
            }
            String trimmed = bodyStr != null ? bodyStr.trim() : "";
            if (trimmed.isEmpty() || "null".equalsIgnoreCase(trimmed)) {
                // Empty or `null` body is treated as success.
                runOnMain(new ActionRunnable(callback, 2));
                return;
            }
            handleBaseResponse(bodyStr, callback);
        } catch (Exception e) {
            Logger2.e("BaseApi", "handleVoidResponse error: " + e.getMessage());
            String msg = e.getMessage();
            if (msg == null || msg.trim().isEmpty()) {
                msg = e.getClass().getSimpleName();
            }
            dispatchError(-1, callback, "数据解析失败: " + msg);
        } finally {
            try {
                response.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /** The work bench callbacks' names for handleVoidResponse and handleResponse. */
    public final void deliverResult(HttpResponse response, ApiCallback3 callback) {
        handleVoidResponse(response, callback);
    }

    /**
     * Forwards with dataType unchanged, so a null dataType still ends in the "客户端解析类型缺失" error.
     */
    public final void deliverParsedResult(HttpResponse response, java.lang.reflect.Type dataType, ApiCallback3 callback) {
        handleResponse(response, dataType, callback);
    }

    public final void runOnMain(Runnable runnable) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is queued on the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The data element is parsed into UpdateInfo and then serialized back to JSON, so the extra
     * carries only what UpdateInfo maps. A null or JSON-null element sends nothing, and any
     * failure is logged as a warning and dropped.
     */
    public final void broadcastUpdatePolicy(JsonElement dataEl) {
        Gson g = gson;
        if (dataEl == null || dataEl.isJsonNull()) {
            return;
        }
        try {
            UpdateInfo info = g.fromJson(dataEl, UpdateInfo.class);
            if (info == null) {
                return;
            }
            Intent i = new Intent("com.meldero.maiyou.ACTION_UPDATE_REQUIRED");
            i.putExtra("extra_update_policy_json", g.toJson(info));
            LocalBroadcastHub.getInstance((Context) env.primary).sendBroadcast(i);
        } catch (Exception e) {
            Logger2.w("BaseApi", "Failed to broadcast update-required policy: " + e.getMessage());
        }
    }

    /**
     * Errors always go through runOnMain, so onError runs on the main thread just like the success
     * tasks.
     */
    public final void dispatchError(int code, ApiCallback3 callback, String message) {
        runOnMain(new ErrorTask(callback, code, message, 4));
    }
}
