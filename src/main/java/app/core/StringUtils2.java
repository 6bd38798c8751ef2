/*
 * Unrelated static helpers for building strings, logging exception text and making small checks.
 */
package app.core;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.util.ArrayList;

public abstract class StringUtils2 {
    /**
     * Returns s followed by the builder's current text, leaving sb unchanged.
     */
    public static String concatWith(String s, StringBuilder sb) {
        StringBuilder result = new StringBuilder(s);
        result.append(sb);
        return result.toString();
    }

    // 创建包含单个元素的新列表
    public static ArrayList singletonList(String newValue) {
        ArrayList list = new ArrayList();
        list.add(newValue);
        return list;
    }

    // Debug 日志版本
    public static void appendAndLogDebug(Exception e, StringBuilder exceptionId, String tag) {
        exceptionId.append(e.getMessage());
        DebugLogger.e(tag, exceptionId.toString());
    }

    // Vivo 日志版本
    public static void appendAndLogVivo(Exception e, StringBuilder exceptionId, String tag) {
        // Same appending as the method above, but the tag and full text go to u.a.
        exceptionId.append(e.getMessage());
        com.vivo.push.util.u.a(tag, exceptionId.toString());
    }

    // 组合 hash 值
    public static int hashCombine(String s, int val1, int val2) {
        return (s.hashCode() + val1) * val2;
    }

    // 非空时抛出类型转换异常
    public static void requireNull(SessionBase session) {
        if (session != null) {
            throw new ClassCastException();
        }
    }
}
