/*
 * Collects unrelated static helpers: key-event routing for platforms below API 28, bitmap
 * mirroring by EXIF orientation value, byte-range checks, and a scanner that measures runs of set
 * and unset pixels in a BitMatrix. findFinderPatterns calls findGuardPattern row by row, and
 * findGuardPattern calls scorePattern to judge each window of runs against a ratio pattern.
 * dispatchKeyEvent caches its reflective lookups in static fields shared by every call, while
 * dispatchUnhandledKeyEvent keeps per-view state in a view tag. The string and range helpers stand
 * alone.
 */
package app.core;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public abstract class CompatUtils {

    /**
     * Set by dispatchKeyEvent the first time it handles a Dialog; it stays null if the lookup
     * fails, and dialogFieldLookedUp keeps the lookup from being retried.
     */
    public static Field dialogKeyListenerField;

    public static boolean dialogFieldLookedUp;

    /**
     * Guards the one-time reflective lookup of onMenuKeyEventMethod, so a failed lookup is not
     * repeated on every menu key press.
     */
    public static boolean menuMethodLookedUp;

    public static Method onMenuKeyEventMethod;

    public static boolean initialized;
    public static final DeviceScores defaultInstance = DeviceScores.defaultInstance;
    public static final int[] patternOrderA = {0, 4, 1, 5};
    public static final int[] patternOrderB = {6, 2, 7, 3};
    public static final int[] finderPatternRatios = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] alignmentPatternRatios = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] rotationDegrees = {0, 180, 270, 90};
    public static final String[] aliyunDomains = {"aliyuncs.com", "aliyun-inc.com", "aliyun.com"};

    public static final MarkerSymbol NONE = new MarkerSymbol("NONE", 3);
    public static final MarkerSymbol PENDING = new MarkerSymbol("PENDING", 3);

    /**
     * Returns a mirrored copy for orientation values 2, 4, 5 and 7, and returns the input
     * unchanged for null or any other value. Values 2 and 7 mirror horizontally and 4 and 5
     * vertically, each about the bitmap centre, so the result keeps its size.
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) return bitmap;
        switch (orientation) {
            case 2: // ExifInterface.ORIENTATION_FLIP_HORIZONTAL
            case 4: // ExifInterface.ORIENTATION_FLIP_VERTICAL
            case 5: // ExifInterface.ORIENTATION_TRANSPOSE
            case 7: // ExifInterface.ORIENTATION_TRANSVERSE
                break;
            default:
                return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2: // ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                matrix.setScale(-1, 1, width / 2f, height / 2f);
                break;
            case 7: // ExifInterface.ORIENTATION_TRANSVERSE
                matrix.setScale(-1, 1, width / 2f, height / 2f);
                break;
            case 4: // ExifInterface.ORIENTATION_FLIP_VERTICAL
                matrix.setScale(1, -1, width / 2f, height / 2f);
                break;
            case 5: // ExifInterface.ORIENTATION_TRANSPOSE
                matrix.setScale(1, -1, width / 2f, height / 2f);
                break;
            default:
                return bitmap;
        }
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The input is recycled only when a distinct bitmap came back, so callers must drop the
        // input and use only the returned bitmap.
        if (ret != bitmap) bitmap.recycle();
        return ret;
    }

    /**
     * Compares byteCount bytes from each offset and stops at the first difference; a byteCount of
     * zero or less returns true. Offsets that run past either array throw
     * ArrayIndexOutOfBoundsException from the array access itself.
     */
    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Preconditions.checkNotNull(a, "a");
        Preconditions.checkNotNull(b, "b");
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * On API 28 and later this returns false at once. Below that, it returns true whenever a
     * receiver reference is registered for the key code, even if that view is gone or detached; in
     * that case no listeners are notified.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList trackedViews = UnhandledKeyTracker.trackedViews;
        UnhandledKeyTracker tracker = (UnhandledKeyTracker) view.getTag(ViewTagIds.tag_unhandled_key_event_manager);
        if (tracker == null) {
            tracker = new UnhandledKeyTracker();
            view.setTag(ViewTagIds.tag_unhandled_key_event_manager, tracker);
        }
        // The last event is held weakly so the tracker never keeps a KeyEvent alive, and the
        // identity match means the same event object delivered twice is handled only once.
        Reference lastEvent = tracker.lastEvent;
        if (lastEvent != null && lastEvent.get() == keyEvent) {
            return false;
        }
        tracker.lastEvent = new WeakReference<>(keyEvent);
        WeakReference receiverRef = null;
        if (tracker.capturedKeys == null) {
            tracker.capturedKeys = new SparseArray<>();
        }
        SparseArray capturedKeys = tracker.capturedKeys;
        // On an event with action 1 the captured entry is removed, which ends the capture; a later
        // event for that key then falls through to the lookup below and returns false unless
        // another entry is added.
        if (keyEvent.getAction() == 1) {
            int indexOfKey = capturedKeys.indexOfKey(keyEvent.getKeyCode());
            if (indexOfKey >= 0) {
                receiverRef = (WeakReference) capturedKeys.valueAt(indexOfKey);
                capturedKeys.removeAt(indexOfKey);
            }
        }
        if (receiverRef == null) {
            receiverRef = (WeakReference) capturedKeys.get(keyEvent.getKeyCode());
        }
        if (receiverRef == null) {
            return false;
        }
        View receiver = (View) receiverRef.get();
        if (receiver != null && receiver.isAttachedToWindow()) {
            UnhandledKeyTracker.notifyListeners(receiver);
        }
        return true;
    }

    /**
     * Routes a key event through the same stages as an Activity or Dialog. From API 28 on, the
     * event goes straight to handler.superDispatchKeyEvent. A null handler returns false. Each
     * stage returns true as soon as it consumes the event, so later stages never see it; for other
     * callbacks, view first gets the event through dispatchBeforeHierarchy.
     */
    public static boolean dispatchKeyEvent(androidx.core.view.KeyEventDispatcher.Component handler, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean menuHandled = false;
        if (handler == null) return false;
        if (Build.VERSION.SDK_INT >= 28) {
            return handler.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // onUserInteraction runs before any stage, so it fires even when a later stage
            // consumes the event.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // Only key code 82, and only when an action bar exists, is offered to the action
                // bar's onMenuKeyEvent, which is found by reflection. A missing method or a failed
                // invoke leaves menuHandled false, and dispatch continues.
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    if (!menuMethodLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        menuMethodLookedUp = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object invoke = method.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                menuHandled = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (menuHandled) return true;
                }
            }
            if (window.superDispatchKeyEvent(keyEvent)) return true;
            View decorView = window.getDecorView();
            if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) return true;
            // As the last stage, KeyEvent.dispatch runs with the activity as receiver, using the
            // decor view's dispatcher state when a decor view exists.
            return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The dialog's private mOnKeyListener is looked up by reflection once and then cached;
            // if the field cannot be found or read, the listener stage is skipped.
            if (!dialogFieldLookedUp) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                dialogFieldLookedUp = true;
            }
            DialogInterface.OnKeyListener keyListener = null;
            Field field = dialogKeyListenerField;
            if (field != null) {
                try {
                    keyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            if (keyListener != null && keyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            // Follows the same sequence as the Activity branch: the window, then
            // dispatchBeforeHierarchy on the decor view, then KeyEvent.dispatch with the dialog as
            // receiver.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow.superDispatchKeyEvent(keyEvent)) return true;
            View dialogDecorView = dialogWindow.getDecorView();
            if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(dialogDecorView, keyEvent)) return true;
            return keyEvent.dispatch(dialog, dialogDecorView != null ? dialogDecorView.getKeyDispatcherState() : null, dialog);
        }
        if (view != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(view, keyEvent)) return true;
        return handler.superDispatchKeyEvent(keyEvent);
    }

    public abstract List filterHosts(String host, List hosts);

    /**
     * Scans one row from column for a sequence of runs whose widths match pattern, returning the
     * start and end columns, or null. counters is caller-owned scratch, as long as pattern, and is
     * cleared first. Runs alternate between set and unset pixels, starting with set. When a full
     * window scores 0.42 or more, the first two runs are dropped and patternStart moves past them,
     * so the window slides by one set/unset pair and keeps its colour order.
     */
    public static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int pixelDrift = 0;
        // Step left over set pixels, at most three of them.
        while (matrix.get(column, row) && column > 0) {
            int nextDrift = pixelDrift + 1;
            if (pixelDrift >= 3) break;
            column--;
            pixelDrift = nextDrift;
        }
        int patternLength = pattern.length;
        int patternStart = column;
        boolean isWhite = false;
        int counterPosition = 0;
        for (; column < width; column++) {
            // isWhite false means set pixels are being counted; a pixel of the other colour closes
            // the current run.
            if (matrix.get(column, row) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (scorePattern(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, column};
                    }
                    patternStart += counters[0] + counters[1];
                    // Moves runs from index 2 down by two places. Example with eight counters at
                    // position 7: six values move, positions 6 and 7 are cleared, and position 6
                    // restarts at 1 for the new run.
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Reaching width inside the last run still counts: the end column is width - 1 if that
        // final window scores under 0.42.
        if (counterPosition != patternLength - 1 || scorePattern(counters, pattern) >= 0.42f) return null;
        return new int[]{patternStart, column - 1};
    }

    /**
     * Finds a vertical band where the guard pattern repeats row after row and returns four points:
     * result[0] and result[1] are the left and right ends on the top row, and result[2] and
     * result[3] are the ends on the bottom row. Rows are probed every fifth row from startRow; the
     * first hit is walked upward and then followed downward. If nothing is found, or the band
     * spans fewer than 10 rows, all four entries are null.
     */
    public static FloatPoint[] findFinderPatterns(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        boolean found;
        FloatPoint[] result = new FloatPoint[4];
        int[] counters = new int[pattern.length];
        while (true) {
            if (startRow >= height) {
                found = false;
                break;
            }
            int[] loc = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
            if (loc != null) {
                // Walk back up to the first row that still holds the pattern.
                while (startRow > 0) {
                    startRow--;
                    int[] previousRowLoc = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
                    if (previousRowLoc == null) {
                        startRow++;
                        break;
                    }
                    loc = previousRowLoc;
                }
                result[0] = new FloatPoint(loc[0], startRow);
                result[1] = new FloatPoint(loc[1], startRow);
                found = true;
                break;
            }
            // A band shorter than 5 rows can be stepped over here, but any band that short would
            // fail the 10-row minimum anyway.
            startRow += 5;
        }
        int stopRow = startRow + 1;
        if (found) {
            int[] previousRowLoc = {(int) result[0].x, (int) result[1].x};
            int skippedRowCount = 0;
            for (; stopRow < height; stopRow++) {
                int[] loc = findGuardPattern(matrix, previousRowLoc[0], stopRow, width, pattern, counters);
                // A row continues the band only if both ends moved by less than 5 columns from the
                // last matching row; each search starts at the previous left edge.
                if (loc != null && Math.abs(previousRowLoc[0] - loc[0]) < 5 && Math.abs(previousRowLoc[1] - loc[1]) < 5) {
                    previousRowLoc = loc;
                    skippedRowCount = 0;
                } else {
                    // Up to 26 consecutive missed rows are tolerated, and the 27th ends the walk.
                    if (skippedRowCount > 25) {
                        break;
                    }
                    skippedRowCount++;
                }
            }
            // Subtracting the misses plus one lands on the last matching row. Example: the last
            // match is at row 40 and rows 41 to 67 miss; the loop breaks at 67 with
            // skippedRowCount 26, and 67 - 27 = 40.
            stopRow -= skippedRowCount + 1;
            result[2] = new FloatPoint(previousRowLoc[0], stopRow);
            result[3] = new FloatPoint(previousRowLoc[1], stopRow);
        }
        // When nothing was found, stopRow is startRow + 1, so this test clears that case too. A
        // band from row 100 to row 109 gives 9 and is also rejected.
        if (stopRow - startRow < 10) Arrays.fill(result, null);
        return result;
    }

    /**
     * Returns value only when it is a non-empty String; null, other types and empty text all give
     * fallback.
     */
    public static String stringOrDefault(Object value, String fallback) {
        if (value instanceof String) {
            String text = (String) value;
            if (!TextUtils.isEmpty(text)) return text;
        }
        return fallback;
    }

    /**
     * Uses the same test as stringOrDefault, but the fallback comes from
     * multiTaskHelper.resolveName(), which runs only when needed; multiTaskHelper must be non-null
     * in that case.
     */
    public static String stringOrComputed(Object value, MultiTaskHelper multiTaskHelper) {
        if (value instanceof String) {
            String text = (String) value;
            if (!TextUtils.isEmpty(text)) return text;
        }
        String resolved;
        switch (multiTaskHelper.variant) {
            case 10:
                resolved = multiTaskHelper.resolveName();
                break;
            default:
                resolved = multiTaskHelper.resolveName();
                break;
        }
        return resolved;
    }

    /**
     * OR-ing offset and byteCount gives a negative result exactly when either one is negative.
     * Comparing bufferSize - offset with byteCount cannot overflow once offset <= bufferSize
     * holds. Example: size 10, offset 4 and byteCount 7 give 6 < 7, so the call throws.
     */
    public static final void checkOffsetAndCount(long bufferSize, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > bufferSize || bufferSize - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + bufferSize + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns the summed absolute difference between each run and its ideal width, divided by the
     * total width. The result is positive infinity when the runs hold fewer pixels than the
     * pattern has units, or when any single run is off by more than 0.8 units. Example: pattern
     * {1,1,3} with counters {3,2,5} gives a total of 10 and a unit of 2, so the ideal widths are
     * {2,2,6}, the differences are 1, 0 and 1, and the score is 0.2. pattern must be at least as
     * long as counters.
     */
    public static float scorePattern(int[] counters, int[] pattern) {
        float variance;
        int length = counters.length;
        int index = 0;
        float totalVariance = 0.0f;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) return Float.POSITIVE_INFINITY;
        float totalWidth = total;
        float unitBarWidth = totalWidth / patternLength;
        float maxIndividualVariance = 0.8f * unitBarWidth;
        while (index < length) {
            float counter = counters[index];
            float scaledPattern = pattern[index] * unitBarWidth;
            if (counter > scaledPattern) {
                variance = counter - scaledPattern;
            } else {
                variance = scaledPattern - counter;
            }
            if (variance > maxIndividualVariance) return Float.POSITIVE_INFINITY;
            totalVariance += variance;
            index++;
        }
        return totalVariance / totalWidth;
    }
}
