/*
 * Gathers unrelated static helpers: string concatenation, some of which mutates and returns the
 * caller's StringBuilder; Tencent TUI error logging, toasts and theme colours; map puts that
 * return a caller-given value; int-to-name tables; and single-element service iterators.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;

public abstract class Utils {

    public static String appendResourceString(
            android.content.Context resources,
            int idx,
            StringBuilder mem) {

        // The builder is mutated, and its whole content is returned, not just the appended
        // resource text.
        mem.append(resources.getString(idx));
        return mem.toString();
    }

    public static String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView owner, StringBuilder label) {
        // Looks up RecyclerView's exceptionLabel by name through HiddenCalls.call with no
        // parameter types and appends the result.
        label.append(HiddenCalls.call(androidx.recyclerview.widget.RecyclerView.class, owner, "exceptionLabel", new Class<?>[0]));
        return label.toString();
    }

    public static String concatWithInt(String head, int num, String tail) {
        return new StringBuilder(head)
                .append(num)
                .append(tail)
                .toString();
    }

    public static String concatWithFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix)
                .append(fragment)
                .append(suffix)
                .toString();
    }

    public static Integer putIntMapEntry(
            int val,
            HashMap map,
            Integer key,
            int ret
    ) {
        // val is autoboxed into a raw map, and ret is returned whatever the map held before; e.g.
        // (5, map, 2, 9) stores 2 to 5 and returns 9.
        map.put(key, val);
        return ret;
    }

    public static String concatTwo(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String concatThree(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int n1, String s2) {
        sb.append(n1);
        sb.append(s2);
        return sb.toString();
    }

    public static void logImError(int code, String msg, StringBuilder sb, String info) {
        // Appends the converted IM error text for code and msg, then logs the builder's whole
        // content with info as the first argument.
        sb.append(com.tencent.qcloud.tuicore.util.ErrorMessageConverter.convertIMError(code, msg));
        com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog.e(info, sb.toString());
    }

    public static void applyThemeTextColor(android.content.Context context, int attrId, android.content.res.Resources resources, android.widget.TextView view) {
        // TUIThemeManager.getAttrResId first turns the attribute into a resource id, and getColor
        // reads the colour from that id.
        view.setTextColor(resources.getColor(com.tencent.qcloud.tuicore.TUIThemeManager.getAttrResId(context, attrId)));
    }

    public static void updateTextViewPair(android.widget.TextView primary, int color, android.widget.TextView secondary, int visibility, String text) {
        primary.setTextColor(color);
        secondary.setVisibility(visibility);
        secondary.setText(text);
    }

    public static void toastConcat(String a, String b) {
        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(new StringBuilder(a).append(b).toString());
    }

    public static String preferenceTypeName(int type) {
        // Unknown codes yield the four-letter string "null", not a null reference.
        switch (type) {
            case 1: return "STRING";
            case 2: return "STRING_SET";
            case 3: return "INT";
            case 4: return "LONG";
            case 5: return "FLOAT";
            case 6: return "BOOLEAN";
            default: return "null";
        }
    }

    public static String encryptionSchemeName(int scheme) {
        switch (scheme) {
            case 1: return "AES256_GCM";
            default: return "null";
        }
    }

    public static int parseBackgroundMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is case-sensitive, so "Opaque" and any name other than the two below fail with
        // IllegalArgumentException.
        switch (name) {
            case "opaque": return 1;
            case "transparent": return 2;
            default: throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode.".concat(name));
        }
    }

    public static long mapToLongOne(int n) {
        // Maps 1..5 to 0..4, e.g. 3 gives 2. Any other input runs throw null, which throws
        // NullPointerException.
        switch (n) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            default: throw null;
        }
    }

    public static long mapToLongTwo(int n) {
        // Same 1..5 to 0..4 mapping and failure as mapToLongOne.
        switch (n) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            default: throw null;
        }
    }

    public static long mapToLongThree(int n) {
        // Only 1..3 are mapped, to 0..2; other inputs throw NullPointerException.
        switch (n) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            default: throw null;
        }
    }

    public static float lerpFloat(float value, float offset, float scale, float base) {
        // E.g. value 5, offset 1, scale 2 and base 10 give (5 - 1) * 2 + 10 = 18.
        return (value - offset) * scale + base;
    }

    public static int hashStringInt(String s, int prime, int hash) {
        // Only the length matters, so "ab" and "zz" give the same result: 31 * 2 + 7 = 69 for
        // prime 31 and hash 7.
        return prime * s.length() + hash;
    }

    public static Long putLongMapEntry(long val, LongMap map, Long key, long ret) {
        // Same put-then-return-ret pattern as putIntMapEntry, here with a boxed long.
        map.put(key, val);
        return ret;
    }

    public static Long putSecondLongMapEntry(long val, LongLookupMap map, Long key, long ret) {
        map.put(key, val);
        return ret;
    }

    public static Iterator loadProviders() {
        // Any Throwable while building the single provider is rethrown as
        // ServiceConfigurationError with its message and cause.
        try {
            return java.util.Arrays.asList((ServiceProvider2) new DefaultServiceProvider()).iterator();
        } catch (Throwable t) {
            throw new java.util.ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static void doNothing() {
        // No operation
    }

    public static void throwClassCast(Object object) {
        // The argument is ignored, and every call throws.
        throw new ClassCastException();
    }

    public static Iterator loadServices() {
        try {
            return java.util.Arrays.asList((ItemSource3) new DefaultServiceEntry()).iterator();
        } catch (Throwable t) {
            throw new java.util.ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static String httpMethodName(int method) {
        // Codes 1..6 map to method names, and any other code throws NullPointerException instead
        // of returning a default.
        switch (method) {
            case 1: return "DELETE";
            case 2: return "GET";
            case 3: return "HEAD";
            case 4: return "POST";
            case 5: return "PUT";
            case 6: return "OPTIONS";
            default: throw null;
        }
    }

    public static String layoutConstraintName(int constraint) {
        // Codes outside 1..8 return the string "null".
        switch (constraint) {
            case 1: return "UNKNOWN";
            case 2: return "HORIZONTAL_DIMENSION";
            case 3: return "VERTICAL_DIMENSION";
            case 4: return "LEFT";
            case 5: return "RIGHT";
            case 6: return "TOP";
            case 7: return "BOTTOM";
            case 8: return "BASELINE";
            default: return "null";
        }
    }
}
