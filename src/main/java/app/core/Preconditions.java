package app.core;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Null, range and equality checks, with the small helpers the compiled code calls beside them.
 */
public class Preconditions {
    // BaseIntrinsics, the parameters of keys, extends this class.
    protected Preconditions() {
    }

    private static <T extends Throwable> T trimStack(T error) {
        // Drops this class's own frame, so the trace starts at the caller.
        StackTraceElement[] trace = error.getStackTrace();
        int start = 0;
        while (start < trace.length && Preconditions.class.getName().equals(trace[start].getClassName())) {
            start++;
        }
        StackTraceElement[] rest = new StackTraceElement[trace.length - start];
        System.arraycopy(trace, start, rest, 0, rest.length);
        error.setStackTrace(rest);
        return error;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw trimStack(new NullPointerException());
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw trimStack(new NullPointerException(message));
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw trimStack(new NullPointerException("Parameter specified as non-null is null: " + name));
        }
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullArgument(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void p(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void r(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw trimStack(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static Object requireNotNull(Object value, String name) {
        if (value == null) {
            throw trimStack(new IllegalArgumentException("Required value was null: " + name));
        }
        return value;
    }

    /** A coroutine failure that nobody handled goes to the current thread's uncaught-exception handler. */
    public static void handleCoroutineException(ClassLoaderHolder context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** The job of a context; a context without one is an error. */
    public static Job getJob(ClassLoaderHolder context) {
        Job job = (Job) context.get(MediaTypes.JOB_KEY);
        if (job == null) {
            throw new IllegalStateException("Current context doesn't contain Job in it: " + context);
        }
        return job;
    }

    public static void throwNpe() {
        throw trimStack(new NullPointerException());
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void fail() {
        throw new IllegalStateException("Failed requirement.");
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean g(Object first, Object second) {
        return areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Truncates to the low 32 bits, as a narrowing cast does.
     */
    public static int toIntValue(long value) {
        return (int) value;
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * The last value a progression from start towards end in steps of step reaches; for an empty
     * progression that is end.
     */
    public static int checkInRange(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        if (step < 0) {
            return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    /**
     * Removes the common indent of the non-blank lines, and a first and last line that are blank.
     */
    public static String trimIndent(String text) {
        String[] lines = text.split("\n", -1);
        int indent = Integer.MAX_VALUE;
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int i = 0;
            while (i < line.length() && Character.isWhitespace(line.charAt(i))) {
                i++;
            }
            indent = Math.min(indent, i);
        }
        if (indent == Integer.MAX_VALUE) {
            indent = 0;
        }
        StringBuilder out = new StringBuilder();
        int first = lines.length > 0 && lines[0].trim().isEmpty() ? 1 : 0;
        int last = lines.length > 1 && lines[lines.length - 1].trim().isEmpty() ? lines.length - 2 : lines.length - 1;
        for (int i = first; i <= last; i++) {
            String line = lines[i];
            out.append(line.trim().isEmpty() && line.length() < indent ? "" : line.substring(Math.min(indent, line.length())));
            if (i < last) {
                out.append('\n');
            }
        }
        return out.toString();
    }

    /**
     * The part of a class name after its last '.' or '$'.
     */
    public static String simpleClassName(String className) {
        int dot = Math.max(className.lastIndexOf('.'), className.lastIndexOf('$'));
        return className.substring(dot + 1);
    }

    /**
     * A request body holding the text in UTF-8.
     */
    public static HttpBody toRequestBody(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }

    public static HttpBody createRequestBody(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }

    public static HttpBody createBody(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }

    public static HttpBody createJsonBody(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }

    public static HttpBody requestBody(String content, MediaType contentType) {
        return HttpBody.of(content, contentType);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    private static SecretKeySpec aesKey(String secret, byte[] salt) throws java.security.GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt, 100000, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
    }

    /**
     * AES-GCM with a key made from the secret and a random salt by PBKDF2; the result is the salt
     * (16 bytes), the IV (12 bytes) and the sealed text. decrypt takes the Base64 text of it.
     */
    public static byte[] encrypt(String secret, String text) throws Exception {
        byte[] saltAndIv = new byte[28];
        new SecureRandom().nextBytes(saltAndIv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(secret, Arrays.copyOf(saltAndIv, 16)), new GCMParameterSpec(128, saltAndIv, 16, 12));
        return AppUtils2.concatBytes(saltAndIv, cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A key or data that doesn't decrypt is reported as an IOException, like an unreadable file. */
    public static String decrypt(String secret, String base64Text) throws java.io.IOException {
        try {
            byte[] data = android.util.Base64.decode(base64Text, android.util.Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(secret, Arrays.copyOf(data, 16)), new GCMParameterSpec(128, data, 16, 12));
            return new String(cipher.doFinal(data, 28, data.length - 28), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }

    /**
     * Adds n to the requested count, capped at Long.MAX_VALUE, and returns the count before.
     */
    public static long addRequested(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = current + n;
            if (next < 0L) {
                next = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    public static long b(AtomicLong requested, long n) {
        return addRequested(requested, n);
    }

    /**
     * Rethrows errors the program can't go on from.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * An error no one can receive any more: it is printed and handed to the thread's uncaught
     * exception handler.
     */
    public static void reportError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null.");
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    public static void onError(Throwable error) {
        reportError(error);
    }

    public static void onErrorDropped(Throwable error) {
        reportError(error);
    }

    public static void M(Throwable error) {
        reportError(error);
    }

    /** The continuation resumed through its context's dispatcher, at once where none is needed. */
    public static Continuation intercepted(Continuation continuation) {
        CoroutineElement element = continuation.getContext().get(MediaTypes.elementKey);
        if (!(element instanceof CoroutineDispatcher)) {
            return continuation;
        }
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
        return new Continuation() {
            @Override
            public ClassLoaderHolder getContext() {
                return continuation.getContext();
            }

            @Override
            public void resume(Object result) {
                if (dispatcher.isDispatchNeeded()) {
                    dispatcher.dispatch(getContext(), () -> continuation.resume(result));
                } else {
                    continuation.resume(result);
                }
            }
        };
    }

    /** The scheduler the supplier gives; a supplier giving none is an error. */
    public static Scheduler createScheduler(MultiFunction supplier) {
        Scheduler scheduler = supplier.getSingleton();
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Supplier result can't be null");
        }
        return scheduler;
    }
}
