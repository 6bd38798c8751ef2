package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Shared helpers; the ones below build lists and style setting rows.
 */
public class ArrayConversions {

    /** Registers the app's generated plugin list with the engine; an app without one has none. */
    public static void attachToEngine(FlutterEngineHolder engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngineHolder.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            Log.w("FlutterEngine", "no generated plugins registered: " + e);
        }
    }

    /** Gives the engine the size and density of the display the context shows on. */
    public static void register(Context context, FlutterEngineHolder engine) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        engine.flutterJni.updateDisplayMetrics(0, metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    /** A new mutable list holding the given element. */
    public static ArrayList listOf(Object element) {
        ArrayList list = new ArrayList();
        list.add(element);
        return list;
    }

    /** Gives a setting row the app's chevron, a 20dp square icon. */
    public static void applyStyle(LineControllerView item) {
        ImageView arrow = item.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.rightArrow);
        if (arrow != null) {
            arrow.setImageResource(DrawableResources.ic_nav_arrow_right);
            int size = (int) (item.getResources().getDisplayMetrics().density * 20f);
            ViewGroup.LayoutParams lp = arrow.getLayoutParams();
            lp.width = size;
            lp.height = size;
            arrow.setLayoutParams(lp);
        }
    }

    /**
     * The whole file as UTF-8 text. An IOException is thrown as it is, undeclared.
     */
    public static String readText(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw ArrayConversions.<RuntimeException>sneakyThrow(e);
        }
    }

    public static String readFileToString(File file) {
        return readText(file);
    }

    /** This process's name, once found. */
    public static String processName;

    /** Styles each of the given setting rows as applyStyle does. */
    public static void setupViews(LineControllerView... items) {
        for (LineControllerView item : items) {
            applyStyle(item);
        }
    }

    /** A failed call's answer to the other side of a channel: the error, its class and its stack. */
    public static ArrayList errorList(Throwable e) {
        ArrayList list = new ArrayList();
        list.add(e.toString());
        list.add(e.getClass().getSimpleName());
        list.add(Log.getStackTraceString(e));
        return list;
    }

    /** The name a screen is tracked under: its class name. */
    public static String getName(Activity activity) {
        return activity.getClass().getName();
    }

    /** Adds context's elements to left, replacing those of the same key; the dispatcher stays last. */
    public static ClassLoaderHolder plusImpl(ClassLoaderHolder left, ClassLoaderHolder context) {
        if (context == EmptyElement.INSTANCE) {
            return left;
        }
        return (ClassLoaderHolder) context.fold(left, (acc, item) -> {
            CoroutineElement element = (CoroutineElement) item;
            ClassLoaderHolder removed = ((ClassLoaderHolder) acc).minusKey(element.getKey());
            if (removed == EmptyElement.INSTANCE) {
                return element;
            }
            CoroutineElement dispatcher = removed.get(MediaTypes.elementKey);
            if (dispatcher == null) {
                return new CombinedContext(removed, element);
            }
            ClassLoaderHolder rest = removed.minusKey(MediaTypes.elementKey);
            return rest == EmptyElement.INSTANCE ? new CombinedContext(element, dispatcher)
                    : new CombinedContext(new CombinedContext(rest, element), dispatcher);
        });
    }

    /** The element itself when it stands under key (or under a polymorphic key's base), else null. */
    public static CoroutineElement getImpl(CoroutineElement element, ContextKey key) {
        if (key instanceof PolymorphicKey) {
            PolymorphicKey polymorphicKey = (PolymorphicKey) key;
            boolean matches = element.getKey() == key || polymorphicKey.baseKey == element.getKey();
            return matches && element instanceof ContextEntry ? polymorphicKey.tryCast((ContextEntry) element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    /** The empty context when the element stands under key, else the element. */
    public static ClassLoaderHolder minusKeyImpl(CoroutineElement element, ContextKey key) {
        return getImpl(element, key) != null ? EmptyElement.INSTANCE : element;
    }

    /** Runs a disposable's action (a Runnable). */
    public static void runSafely(Object action) {
        ((Runnable) action).run();
    }

    /** A channel holding up to capacity elements (Integer.MAX_VALUE: unlimited). */
    public static CompletionSink createChannel(int capacity, Object onBufferOverflow, int defaults) {
        return new BufferedCompletionSink(capacity);
    }

    /** The result of a computation that failed with e. */
    /** Starts block in a new job of the scope's context, a child of the scope's job. */
    public static Job launchTask(ContextProvider scope, Function22 block) {
        AbstractCoroutine job = new AbstractCoroutine(ClassLoaderHolder.combineContext(scope, EmptyElement.INSTANCE), true, true) {
        };
        job.start(0, job, block);
        return job;
    }

    /** Resumes the continuation with the result (a value, or a failure). */
    public static void resumeWith(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }

    public static Object createFailure(Throwable e) {
        return new ResultFailure(e);
    }

    /** Throws the exception of a failed result; a value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            throw ArrayConversions.<RuntimeException>sneakyThrow(((ResultFailure) result).exception);
        }
    }

    /** The object's identity hash in hex, as Object.toString shows it. */
    public static String identityHex(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** The activity the context is or wraps, or null. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The collection's elements, in its iterator's order. */
    public static Object[] toArray(Collection collection) {
        Object[] array = new Object[collection.size()];
        Iterator it = collection.iterator();
        for (int i = 0; i < array.length && it.hasNext(); i++) {
            array[i] = it.next();
        }
        return array;
    }

    /** Into array when it is large enough (a null follows the last element), else into a new one of its type. */
    public static Object[] toArray(Collection collection, Object[] array) {
        Object[] all = toArray(collection);
        if (array.length < all.length) {
            return Arrays.copyOf(all, all.length, array.getClass());
        }
        System.arraycopy(all, 0, array, 0, all.length);
        if (array.length > all.length) {
            array[all.length] = null;
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    /** Keeps the device id the id service gave, for this process and in the app's preferences. */
    public static void saveUtdid(Context context, String utdid) {
        synchronized (UtdidHolder.instance) {
            UtdidHolder.instance.utdid = utdid;
        }
        context.getSharedPreferences("utdid", Context.MODE_PRIVATE).edit().putString("utdid", utdid).apply();
    }
}
