/*
 * Groups unrelated helpers: a mode-switched value source and event sink, native library lookup
 * inside the app's base and split APKs, memory readers, version parsing, an OSS HTTP response
 * reader, a verification wrapper and an MD5 hex helper. The instance part holds only an int mode,
 * set by a constructor, and get and onEvent branch on it. The static helpers share no state.
 * findNativeLibrary and listNativeLibraryNames both scan the path list from getApkPaths, base APK
 * first.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public final class AppUtils implements ValueSource, AppEventMarker {
    /**
     * Selects what get returns and whether onEvent looks at its argument; it is public, so it can
     * change after construction.
     */
    public int mode;

    public AppUtils(int mode) {
        this.mode = mode;
    }

    /**
     * Checks the owner for null through Preconditions, then builds a ViewModelProvider bound to
     * that owner's store.
     */
    public static androidx.lifecycle.ViewModelProvider createOwnerProvider(androidx.lifecycle.ViewModelStoreOwner lifecycleOwner) {
        Preconditions.checkParameterNotNull(lifecycleOwner, "owner");
        return new androidx.lifecycle.ViewModelProvider(lifecycleOwner);
    }

    @Override
    public final Object get() {
        // Modes 19 to 23 each pick their own value; every other mode falls to ClockSource(0). That
        // includes 3 to 13 from the two-int constructor and 25 from the no-argument one. Modes 19,
        // 23 and the default build a new object on each call, while 20 to 22 hand back a literal
        // or a static value.
        switch (this.mode) {
            case 19:
                return new DispatchingExecutor(Executors.newSingleThreadExecutor());
            case 20:
                return "com.google.android.datatransport.events";
            case 21:
                return StoreConfig.DEFAULT;
            case 22:
                Object obj = DefaultInstanceHolder.INSTANCE;
                // Mode 22 refuses a null holder value rather than passing null to a caller that
                // expects a non-null provision.
                if (obj == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return obj;
            case 23:
                return new ClockSource(1);
            default:
                return new ClockSource(0);
        }
    }


    @Override
    public final void onEvent(int i, Object obj) {
        // Mode 0 ignores every event. Other modes cast the argument to Throwable for codes 6, 7
        // and 8, so a non-Throwable argument with those codes raises ClassCastException; any other
        // code does nothing.
        switch (this.mode) {
            case 0:
                return;
            default:
                switch (i) {
                    case 6:
                    case 7:
                    case 8:
                        Throwable cause2 = (Throwable) obj;
                        return;
                    default:
                        return;
                }
        }
    }


    /**
     * For example (2, x) gives mode 3 and (7, x) gives mode 7; in both cases get then returns
     * ClockSource(0).
     */
    public AppUtils(int i, int i2) {
        // Modes outside 4..13 fall back to mode 3.
        this(i >= 4 && i <= 13 ? i : 3);
    }


    /**
     * Mode 25 has no case of its own in get, so get yields ClockSource(0), and onEvent takes its
     * non-zero branch.
     */
    public AppUtils() {
        this(25);
    }

    @Override
    public final void dispose() {
    }

    /**
     * Names already in lib*.so form are returned unchanged; others go through
     * System.mapLibraryName. So "foo" becomes "libfoo.so" on Android and "libfoo.so" stays as is,
     * but "libfoo" lacks the suffix and becomes "liblibfoo.so".
     */
    public static String toLibraryFileName(String abi) {
        if (!abi.startsWith("lib") || !abi.endsWith(".so")) {
            return System.mapLibraryName(abi);
        }
        return abi;
    }

    /**
     * The base APK path always comes first and any split paths follow in their given order; with
     * no splits the array has exactly one element.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr2 = new String[strArr.length + 1];
        strArr2[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
        return strArr2;
    }

    /**
     * Walks each APK in getApkPaths order and, within it, each name in strArr in order, returning
     * the first entry at lib/<name>/<str>. An earlier APK therefore wins over a later name. The
     * open ZipFile goes into the returned ZipEntryRef, so closing it is left to the holder of that
     * result. APKs with no match are closed here, and null is returned when no APK matches.
     */
    public static ZipEntryRef findNativeLibrary(Context context, String[] strArr, String str, LibraryLogger logger) {
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        for (int i = 0; i < length; i++) {
            String str2 = apkPaths[i];
            ZipFile zipFile = null;
            // Opening is tried up to five times and stops at the first success; an APK that fails
            // all five attempts is skipped.
            for (int i2 = 0; i2 < 5; i2++) {
                try {
                    // ZipFile mode 1 is OPEN_READ, so the APK is opened read-only.
                    zipFile = new ZipFile(new File(str2), 1);
                } catch (IOException unused) {
                }
                if (zipFile != null) {
                    break;
                }
            }
            if (zipFile != null) {
                for (int i3 = 0; i3 < 5; i3++) {
                    for (String str3 : strArr) {
                        // With Android's '/' separator this builds an entry name such as
                        // lib/x86/libfoo.so.
                        String str4 = "lib" + File.separatorChar + str3 + File.separatorChar + str;
                        logger.d("Looking for %s in APK %s...", new Object[]{str4, str2});
                        ZipEntry entry = zipFile.getEntry(str4);
                        if (entry != null) {
                            return new ZipEntryRef(zipFile, 16, entry);
                        }
                    }
                }
                try {
                    zipFile.close();
                } catch (IOException unused2) {
                }
            }
        }
        return null;
    }

    /**
     * Negative ids are ignored. Any failure in the service lookup or the memory query is
     * swallowed, including an empty result array.
     */
    public static void logProcessMemory(Application application, int i) {
        if (i >= 0) {
            try {
                ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
                int[] iArr = {i};
                Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(iArr);
                Debug.MemoryInfo memoryInfo = processMemoryInfo[0];
                int dalvikPss = memoryInfo.dalvikPss;
                memoryInfo.getTotalPss();
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Collects, across all APKs, the directory names directly under lib/ that hold an entry named
     * str. The capture group excludes the separator, so nested paths don't qualify. The set merges
     * duplicates, so order is unspecified, and APKs that can't be opened are skipped.
     */
    public static String[] listNativeLibraryNames(Context context, String str) {
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + str);
        HashSet hashSet = new HashSet();
        for (String str2 : getApkPaths(context)) {
            try (ZipFile zipFile = new ZipFile(new File(str2), 1)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = compile.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
            } catch (IOException unused) {
            }
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Null is a no-op and IOException from close is swallowed; other exceptions propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Generic erasure makes the cast a no-op, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }

    /**
     * Invokes the hidden Process.readProcLines by reflection to read MemTotal, MemFree, Buffers
     * and Cached from /proc/meminfo (values in kB). It returns {total, total minus free, buffers
     * and cached}. For example 4000000, 500000, 100000 and 1400000 give {4000000, 2000000}. If the
     * reflection lookup throws, jArr stays zero and the result is {0, 0}.
     */
    public static long[] readMemoryInfo() {
        long[] jArr = new long[4];
        try {
            Method method = Class.forName("android.os.Process").getMethod("readProcLines", String.class, String[].class, long[].class);
            Object[] objArr = new Object[3];
            objArr[0] = "/proc/meminfo";
            objArr[1] = new String[]{"MemTotal:", "MemFree:", "Buffers:", "Cached:"};
            long[] jArr2 = new long[4];
            jArr2[0] = 30;
            jArr2[1] = -30;
            objArr[2] = jArr2;
            if (method != null) {
                method.invoke((Object) null, objArr);
                for (int i = 0; i < 4; i++) {
                    jArr[i] = jArr2[i];
                }
            }
        } catch (Exception unused) {
        }
        return new long[]{jArr[0], jArr[0] - ((jArr[1] + jArr[2]) + jArr[3])};
    }

    /**
     * Accepts only major.minor.patch with an optional -suffix, matched against the whole string.
     * "1.2.3-beta" gives (1, 2, 3, "beta") and "1.2.3" gives an empty description. "1.2", blank or
     * null input return null. A number too large for int throws NumberFormatException.
     */
    public static VersionInfo parseVersion(String str) {
        if (str == null || StringExtensions.isBlank(str)) {
            return null;
        }
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String group = matcher.group(1);
        if (group != null) {
            int parseInt = Integer.parseInt(group);
            String group2 = matcher.group(2);
            if (group2 != null) {
                int parseInt2 = Integer.parseInt(group2);
                String group3 = matcher.group(3);
                if (group3 != null) {
                    int parseInt3 = Integer.parseInt(group3);
                    if (matcher.group(4) != null) {
                        str = matcher.group(4);
                    } else {
                        str = "";
                    }
                    Object companion = VersionInfo.companion;
                    Preconditions.checkNotNull(str, "description");
                    return new VersionInfo(parseInt, parseInt2, parseInt3, str);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds an empty OssResult and closes the response body on both the success and the failure
     * path. A failure is rethrown unchanged after the close, and an exception from close is
     * ignored. When a header has several values, the local map keeps only the last. The body is
     * read in full only when its content length is positive. The cast expects a
     * StreamedResponseBody; any other body type throws ClassCastException and takes the failure
     * path.
     */
    public static OssResult parseOssResponse(HttpResponse httpResponse) {
        OssResult result;
        try {
            result = new OssResult();
            HttpResponse.header(httpResponse, "x-oss-request-id");
            ResponseBody body = httpResponse.body;
            DocumentBuilderFactory factory = OssErrorParser.documentBuilderFactory;
            HashMap headers = new HashMap<>();
            for (java.util.Map.Entry<String, java.util.List<String>> header : httpResponse.headers.entrySet()) {
                for (String value : header.getValue()) {
                    headers.put(header.getKey(), value);
                }
            }
            String etag = HttpResponse.header(httpResponse, "ETag");
            if (etag != null) {
                String trimmed = etag.trim();
                if (trimmed.startsWith("\"")) {
                    trimmed = trimmed.substring(1);
                }
                if (trimmed.endsWith("\"")) {
                    trimmed.substring(0, trimmed.length() - 1);
                }
            }
            if (((StreamedResponseBody) body).contentLength > 0L) {
                body.bytes();
            }
        } catch (Throwable th) {
            DocumentBuilderFactory factory = OssErrorParser.documentBuilderFactory;
            try {
                httpResponse.body.close();
            } catch (Exception unused) {
            }
            // The throw only satisfies the compiler's flow analysis; rethrow itself throws first.
            throw rethrow(th);
        }
        try {
            httpResponse.body.close();
        } catch (Exception unused) {
        }
        return result;
    }


    /**
     * Checks value and verificationMode through Preconditions, then bundles them with the shared
     * MediaTypes instance into a VerifiedValue.
     */
    public static VerifiedValue wrapVerification(Object value, int verificationMode) {
        MediaTypes description = MediaTypes.instance;
        Preconditions.checkParameterNotNull(value, "<this>");
        Preconditions.checkNotNullParameter(verificationMode, "verificationMode");
        return new VerifiedValue(value, verificationMode, description);
    }


    /** The MD5 digest of value's UTF-8 bytes, in lower-case hex. */
    public static String toMd5(String value) {
        try {
            // A null value throws NullPointerException inside the try and, like MD5 or encoding
            // lookup failures, comes out wrapped in IllegalStateException.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xFF maps negative bytes to 0..255, so byte -1 prints as "ff"; each byte
                // gives two digits, making the result 32 characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
