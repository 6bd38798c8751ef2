/*
 * Bundles many unrelated behaviours in one class, chosen by the kind field that each constructor
 * sets. These include polynomial arithmetic modulo 929 (kind 9), pixel-line measurements and
 * alignment search on a BitMatrix, a cached binarized matrix (kind 2), a row-indexed block table
 * (kind 8), a country-prefix table (kind 6) and primitive/wrapper registries (kind 0). It also
 * serves as a callback adapter (kinds 13 to 27 and a default) that turns network, IM and service
 * results into logging, UI work on activities, or calls on a wrapped callback. The owner and
 * payload fields change meaning with kind, so each method only works on instances built by the
 * matching constructor.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.meldero.maiyou.R;
import com.meldero.maiyou.chat.CustomGroupInfoActivity;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.image.FileImageViewerActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.SelfDetailActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance uses owner and payload according to kind. Calling a method meant for another kind
 * fails with a ClassCastException at the first cast.
 */
public class MultiTask implements CompletionCallback, V2TIMValueCallback, ApiCallback3, Callback2 {
    // Selects which of the bundled behaviours this instance implements.
    public int kind;
    /**
     * Depends on kind: coefficient array for polynomials, cached matrix for kind 2, block array
     * for kind 8, name list for kind 6, wrapper map for kind 0, or the activity or API object a
     * callback reports to.
     */
    public Object owner;
    /**
     * Depends on kind: the ModulusGF field, the BitMatrix being measured, the binarizer, the
     * wrapped callback, or data captured for a callback, such as a string or a Runnable.
     */
    public Object payload;

    /**
     * Generic callback constructor, with owner first and payload last. The constructor taking a
     * Serializable uses the opposite order.
     */
    public MultiTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    // Moves the point one pixel away from the given reference coordinates.
    public static FloatPoint moveAway(FloatPoint point, float fromX, float fromY) {
        float x = point.x;
        // Each axis steps one pixel away from the reference, independently. Example: point (5,5)
        // with reference (10,2) gives (4,6).
        float newX = x < fromX ? x - 1.0F : x + 1.0F;
        float y = point.y;
        float newY = y < fromY ? y - 1.0F : y + 1.0F;
        return new FloatPoint(newX, newY);
    }

    // Moves the point towards the target by 1 / (div + 1) of the distance.
    public static FloatPoint shiftPoint(FloatPoint point, FloatPoint to, int div) {
        float toX = to.x;
        float x = point.x;
        // Example: div 1 gives divisor 2, so (0,0) shifted toward (10,4) becomes the midpoint
        // (5,2).
        float divisor = div + 1;
        float toY = to.y;
        float y = point.y;
        return new FloatPoint(x + (toX - x) / divisor, y + (toY - y) / divisor);
    }

    /**
     * Both polynomials must share one field, or an IllegalArgumentException is thrown. Subtracting
     * zero returns this same instance. Otherwise the result is this plus the negation, so every
     * coefficient stays in 0..928.
     */
    public final MultiTask subtract(MultiTask f) {
        if (!((ModulusGF) this.payload).equals((ModulusGF) f.payload)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (f.isZero()) {
            return this;
        }
        return add(f.negate());
    }

    // Counts black/white transitions along the line between the two points.
    public final int transitionsBetween(FloatPoint from, FloatPoint to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        BitMatrix image = (BitMatrix) this.payload;
        // Only the y end is clamped to the last row. The x coordinates are used as given.
        int toY = Math.min(image.height - 1, (int) to.y);
        // When the line is steeper than 45 degrees, x and y are swapped so the loop always walks
        // the longer axis one pixel at a time. Every get call swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            int temp2 = toX;
            toX = toY;
            toY = temp2;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at minus half of dx centres the rounding, so y steps halfway along
        // each run.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = 1;
        if (fromX >= toX) {
            xStep = -1;
        }
        int transitions = 0;
        // Transitions are counted relative to the colour at the start pixel, so a line that stays
        // one colour returns 0.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        // The loop stops before sampling the end column toX itself.
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // If y already equals toY, another step would overshoot, so the count so far is
                // returned. Example: from (0,0) to (4,0) with only (2,0) black gives changes at
                // x=2 and x=3, so the result is 2.
                if (y == toY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    @Override
    public final void onBatchComplete(List list) {
        // The owner must be a DecoratedBarcodeView and the payload a CompletionCallback. Each
        // point is converted to a ResultPoint before it is drawn.
        for (FloatPoint point : (List<FloatPoint>) list) {
            ViewfinderView viewFinder = ((DecoratedBarcodeView) this.owner).getViewFinder();
            // The view finder keeps at most 20 points. The full list is still forwarded to
            // the wrapped callback.
            viewFinder.addPossibleResultPoint(new ResultPoint(point.x, point.y));
        }
        ((CompletionCallback) this.payload).onBatchComplete(list);
    }

    /**
     * Forwards the pair unchanged to the wrapped callback in payload.
     */
    @Override
    public final void onComplete(NamedPair namedPair) {
        ((CompletionCallback) this.payload).onComplete(namedPair);
    }

    /**
     * Coefficients are stored highest degree first, as getCoefficient shows. If either side is
     * zero, the other operand is returned itself rather than a new polynomial.
     */
    public final MultiTask add(MultiTask f) {
        ModulusGF field_ = (ModulusGF) this.payload;
        if (!field_.equals((ModulusGF) f.payload)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero()) {
            return f;
        }
        if (f.isZero()) {
            return this;
        }
        int[] a = (int[]) this.owner;
        int[] b = (int[]) f.owner;
        // Swaps so that a is the longer array. The shorter one is then aligned to its low-degree
        // end.
        if (a.length <= b.length) {
            int[] temp = a;
            a = b;
            b = temp;
        }
        int[] sumDiff = new int[a.length];
        int lengthDiff = a.length - b.length;
        // The leading terms of the longer polynomial have no partner and are copied unchanged.
        System.arraycopy(a, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < a.length; i++) {
            // Example: a=[1,2,3] and b=[928,5] give lengthDiff 1, so sumDiff becomes [1,
            // (928+2)%929=1, 5+3=8], which is [1,1,8].
            sumDiff[i] = (b[i - lengthDiff] + a[i]) % 929;
        }

        // The constructor strips leading zeros, so terms that cancel lower the degree of the
        // result.
        return new MultiTask(field_, sumDiff);
    }

    /**
     * Keeps two parallel lists, with ranges in payload and names in owner at the same index. Both
     * must be lists, as the kind 6 constructor sets up.
     */
    public final void addCountryRange(String str, int[] iArr) {
        ((List) this.payload).add(iArr);
        ((List) this.owner).add(str);
    }

    public final float estimateModuleSize(FloatPoint fj, FloatPoint fj1) {
        // Measures the black-white-black run from each point toward the other. Either result may
        // be NaN when no run completes.
        float estimateModuleSize = computeSizeEstimate((int) fj.x, (int) fj.y, (int) fj1.x, (int) fj1.y);
        float estimateModuleSize2 = computeSizeEstimate((int) fj1.x, (int) fj1.y, (int) fj.x, (int) fj.y);
        // If only one direction produced a run, that run alone is divided by 7. If both are NaN,
        // the result is NaN.
        if (Float.isNaN(estimateModuleSize)) {
            return estimateModuleSize2 / 7.0f;
        }
        // With both runs present, their sum over 14 equals their average over 7. Example: runs of
        // 70 and 84 give 154/14 = 11.
        return Float.isNaN(estimateModuleSize2) ? estimateModuleSize / 7.0f : (estimateModuleSize + estimateModuleSize2) / 14.0f;
    }

    // Evaluates the polynomial at the given point, modulo 929.
    public final int evaluateAt(int a) {
        // At 0 only the constant term, the last array entry, survives.
        if (a == 0) {
            return getCoefficient(0);
        }
        Object obj = this.payload;
        // At 1 every power is 1, so the value is the sum of all coefficients modulo 929. Example:
        // [1,2,3] gives 6.
        if (a == 1) {
            int result = 0;
            for (int coefficient : (int[]) this.owner) {
                result = (result + coefficient) % 929;
            }
            return result;
        }
        int[] coefficients = (int[]) this.owner;
        // Horner's rule from the highest coefficient. Example: [1,2,3] at a=2 runs 1, then
        // 1*2+2=4, then 4*2+3=11.
        int result = coefficients[0];
        int length = coefficients.length;
        for (int i = 1; i < length; i++) {
            // The field multiply gives the product, the next coefficient is added, and the sum is
            // reduced modulo 929 so result stays in range.
            int sum = ((ModulusGF) obj).multiply(a, result) + ((int[]) this.owner)[i];
            result = sum % 929;
        }
        return result;
    }

    public final LabeledPoint findAlignment(int estX, int estY, float moduleSize, float allowanceFactor) throws DetectionException {
        // The search window is allowance pixels on each side of the estimate, clipped to the
        // image. Example: moduleSize 4 and factor 4 give allowance 16, so x runs from estX-16 to
        // estX+16.
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estX - allowance);
        BitMatrix image = (BitMatrix) this.payload;
        int searchWidth = Math.min(image.width - 1, estX + allowance) - left;
        // A window narrower than three modules cannot hold the pattern. The code then falls
        // through to the exception.
        if (searchWidth >= moduleSize * 3.0f) {
            int top = Math.max(0, estY - allowance);
            int searchHeight = Math.min(image.height - 1, estY + allowance) - top;
            if (searchHeight >= moduleSize * 3.0f) {
                // The scanner holds the window, the module size and the PointCallback from owner.
                // Candidate centres it records end up in its possibleCenters list.
                LineScanner scanner = new LineScanner(image, left, top, searchWidth, searchHeight, moduleSize, (PointCallback) this.owner);
                int scanWidth = scanner.width;
                int startX = scanner.startX;
                int maxX = scanWidth + startX;
                int scanHeight = scanner.height;
                int middleY = (scanHeight / 2) + scanner.startY;
                int[] stateCount = new int[3];
                for (int row = 0; row < scanHeight; row++) {
                    // Search rows alternately below and above the middle.
                    int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
                    // The counts are reset for every row, so runs never carry over from one row to
                    // the next.
                    stateCount[0] = 0;
                    stateCount[1] = 0;
                    stateCount[2] = 0;
                    int x = startX;
                    BitMatrix rowImage;
                    // Skips leading white pixels, because a white run cut off by the window edge
                    // has no meaningful width. If the row is all white, x reaches maxX and the run
                    // loop is skipped.
                    while (true) {
                        rowImage = scanner.image;
                        if (x >= maxX || rowImage.get(x, y)) {
                            break;
                        }
                        x++;
                    }
                    // State 0 counts leading white, state 1 black and state 2 trailing white. The
                    // three counts form the white-black-white pattern checked by
                    // foundPatternCross.
                    int currentState = 0;
                    while (x < maxX) {
                        if (rowImage.get(x, y)) {
                            if (currentState == 1) {
                                stateCount[1] = stateCount[1] + 1;
                            } else if (currentState == 2) {
                                // A black pixel after trailing white completes one
                                // white-black-white candidate, which is checked with x as the end
                                // column.
                                if (scanner.foundPatternCross(stateCount)) {
                                    LabeledPoint pattern = scanner.handlePossibleCenter(y, x, stateCount);
                                    if (pattern != null) {
                                        return pattern;
                                    }
                                }
                                // If the candidate is rejected, the trailing white becomes the
                                // leading white of the next candidate, and the new black run
                                // starts at 1.
                                stateCount[0] = stateCount[2];
                                stateCount[1] = 1;
                                stateCount[2] = 0;
                                currentState = 1;
                            } else {
                                currentState++;
                                stateCount[currentState] = stateCount[currentState] + 1;
                            }
                        } else {
                            if (currentState == 1) {
                                currentState++;
                            }
                            stateCount[currentState] = stateCount[currentState] + 1;
                        }
                        x++;
                    }
                    // A pattern that reaches the right edge of the window is checked here, with
                    // maxX as its end column.
                    if (scanner.foundPatternCross(stateCount)) {
                        LabeledPoint pattern2 = scanner.handlePossibleCenter(y, maxX, stateCount);
                        if (pattern2 != null) {
                            return pattern2;
                        }
                    }
                }
                // When no row confirmed a centre, the first recorded candidate is returned as a
                // best guess.
                ArrayList arrayList = scanner.possibleCenters;
                if (!arrayList.isEmpty()) {
                    return (LabeledPoint) arrayList.get(0);
                }
            }
        }
        // Reached when the window is too small or no candidate was found at all.
        throw DetectionException.getInstance();
    }

    public final BitMatrix getBlackMatrix() throws DetectionException {
        // The matrix is fetched on first use and cached in owner. If the binarizer throws, nothing is
        // cached and the next call tries again.
        if (((BitMatrix) this.owner) == null) {
            com.google.zxing.common.BitMatrix black;
            try {
                black = ((Binarizer) this.payload).getBlackMatrix();
            } catch (NotFoundException e) {
                throw DetectionException.getInstance();
            }
            // Copies pixel by pixel from the library matrix into this code's own BitMatrix type,
            // setting only the black pixels.
            BitMatrix matrix = new BitMatrix(black.getWidth(), black.getHeight());
            for (int y = 0; y < matrix.height; y++) {
                for (int x = 0; x < matrix.width; x++) {
                    if (black.get(x, y)) {
                        matrix.set(x, y);
                    }
                }
            }
            this.owner = matrix;
        }
        return (BitMatrix) this.owner;
    }

    // Returns the block for the row, or the closest one within four rows.
    public final ScanBlock getBlockNearby(int imageRow) {
        // imageRow must lie in minY..maxY of the range, or the array index is out of bounds.
        ScanBlock block = ((ScanBlock[]) this.owner)[toLocalIndex(imageRow)];
        if (block != null) {
            return block;
        }
        // At each distance the lower local index is tried before the higher one. Example: with
        // slots 9 and 11 set and 10 empty, row 10 returns slot 9.
        for (int i = 1; i < 5; i++) {
            int lowerIndex = toLocalIndex(imageRow) - i;
            if (lowerIndex >= 0) {
                ScanBlock nearBlock = ((ScanBlock[]) this.owner)[lowerIndex];
                if (nearBlock != null) {
                    return nearBlock;
                }
            }
            int upperIndex = toLocalIndex(imageRow) + i;
            ScanBlock[] blocks = (ScanBlock[]) this.owner;
            if (upperIndex < blocks.length) {
                ScanBlock nearBlock = blocks[upperIndex];
                if (nearBlock != null) {
                    return nearBlock;
                }
            }
        }
        // No block within four rows on either side.
        return null;
    }

    public final int toLocalIndex(int i) {
        // Example: with minY 20, image row 25 maps to slot 5.
        return i - ((IndexRange) this.payload).minY;
    }

    /**
     * Synchronized, and it only fills the lists while they are empty, so concurrent or repeated
     * calls never add the table twice.
     */
    public final synchronized void initCountryPrefixes() {
        if (((List) this.payload).isEmpty()) {
            // Entries are added in ascending order of their first value. Some names appear more
            // than once with different ranges, so names do not identify a single entry.
            addCountryRange("US/CA", new int[]{0, 19});
            addCountryRange("US", new int[]{30, 39});
            addCountryRange("US/CA", new int[]{60, 139});
            addCountryRange("FR", new int[]{300, 379});
            addCountryRange("BG", new int[]{380});
            addCountryRange("SI", new int[]{383});
            addCountryRange("HR", new int[]{385});
            addCountryRange("BA", new int[]{387});
            addCountryRange("DE", new int[]{400, 440});
            addCountryRange("JP", new int[]{450, 459});
            addCountryRange("RU", new int[]{460, 469});
            addCountryRange("TW", new int[]{471});
            addCountryRange("EE", new int[]{474});
            addCountryRange("LV", new int[]{475});
            addCountryRange("AZ", new int[]{476});
            addCountryRange("LT", new int[]{477});
            addCountryRange("UZ", new int[]{478});
            addCountryRange("LK", new int[]{479});
            addCountryRange("PH", new int[]{480});
            addCountryRange("BY", new int[]{481});
            addCountryRange("UA", new int[]{482});
            addCountryRange("MD", new int[]{484});
            addCountryRange("AM", new int[]{485});
            addCountryRange("GE", new int[]{486});
            addCountryRange("KZ", new int[]{487});
            addCountryRange("HK", new int[]{489});
            addCountryRange("JP", new int[]{490, 499});
            addCountryRange("GB", new int[]{500, 509});
            addCountryRange("GR", new int[]{520});
            addCountryRange("LB", new int[]{528});
            addCountryRange("CY", new int[]{529});
            addCountryRange("MK", new int[]{531});
            addCountryRange("MT", new int[]{535});
            addCountryRange("IE", new int[]{539});
            addCountryRange("BE/LU", new int[]{540, 549});
            addCountryRange("PT", new int[]{560});
            addCountryRange("IS", new int[]{569});
            addCountryRange("DK", new int[]{570, 579});
            addCountryRange("PL", new int[]{590});
            addCountryRange("RO", new int[]{594});
            addCountryRange("HU", new int[]{599});
            addCountryRange("ZA", new int[]{600, 601});
            addCountryRange("GH", new int[]{603});
            addCountryRange("BH", new int[]{608});
            addCountryRange("MU", new int[]{609});
            addCountryRange("MA", new int[]{611});
            addCountryRange("DZ", new int[]{613});
            addCountryRange("KE", new int[]{616});
            addCountryRange("CI", new int[]{618});
            addCountryRange("TN", new int[]{619});
            addCountryRange("SY", new int[]{621});
            addCountryRange("EG", new int[]{622});
            addCountryRange("LY", new int[]{624});
            addCountryRange("JO", new int[]{625});
            addCountryRange("IR", new int[]{626});
            addCountryRange("KW", new int[]{627});
            addCountryRange("SA", new int[]{628});
            addCountryRange("AE", new int[]{629});
            addCountryRange("FI", new int[]{640, 649});
            addCountryRange("CN", new int[]{690, 695});
            addCountryRange("NO", new int[]{700, 709});
            addCountryRange("IL", new int[]{729});
            addCountryRange("SE", new int[]{730, 739});
            addCountryRange("GT", new int[]{740});
            addCountryRange("SV", new int[]{741});
            addCountryRange("HN", new int[]{742});
            addCountryRange("NI", new int[]{743});
            addCountryRange("CR", new int[]{744});
            addCountryRange("PA", new int[]{745});
            addCountryRange("DO", new int[]{746});
            addCountryRange("MX", new int[]{750});
            addCountryRange("CA", new int[]{754, 755});
            addCountryRange("VE", new int[]{759});
            addCountryRange("CH", new int[]{760, 769});
            addCountryRange("CO", new int[]{770});
            addCountryRange("UY", new int[]{773});
            addCountryRange("PE", new int[]{775});
            addCountryRange("BO", new int[]{777});
            addCountryRange("AR", new int[]{779});
            addCountryRange("CL", new int[]{780});
            addCountryRange("PY", new int[]{784});
            addCountryRange("PE", new int[]{785});
            addCountryRange("EC", new int[]{786});
            addCountryRange("BR", new int[]{789, 790});
            addCountryRange("IT", new int[]{800, 839});
            addCountryRange("ES", new int[]{840, 849});
            addCountryRange("CU", new int[]{850});
            addCountryRange("SK", new int[]{858});
            addCountryRange("CZ", new int[]{859});
            addCountryRange("YU", new int[]{860});
            addCountryRange("MN", new int[]{865});
            addCountryRange("KP", new int[]{867});
            addCountryRange("TR", new int[]{868, 869});
            addCountryRange("NL", new int[]{870, 879});
            addCountryRange("KR", new int[]{880});
            addCountryRange("TH", new int[]{885});
            addCountryRange("SG", new int[]{888});
            addCountryRange("IN", new int[]{890});
            addCountryRange("VN", new int[]{893});
            addCountryRange("PK", new int[]{896});
            addCountryRange("ID", new int[]{899});
            addCountryRange("AT", new int[]{900, 919});
            addCountryRange("AU", new int[]{930, 939});
            addCountryRange("AZ", new int[]{940, 949});
            addCountryRange("MY", new int[]{955});
            addCountryRange("MO", new int[]{958});
        }
    }

    public final boolean isInside(FloatPoint fj) {
        // Accepts x from 0 to width-1 inclusive, and y greater than 0 up to height-1.
        return fj.x >= 0.0f && fj.x <= ((float) (((BitMatrix) this.payload).width - 1)) && fj.y > 0.0f && fj.y <= ((float) (((BitMatrix) this.payload).height - 1));
    }

    @Override
    public final void onError(int i, String str) {
        // Each kind handles the error differently. The default hands it to the ApiCallback3 held
        // in payload.
        int i2 = this.kind;
        Object obj = this.payload;
        switch (i2) {
            case 13:
                // Kind 13 logs the error. It posts UI work with the payload string only when the
                // activity is not finishing and has a watermark view.
                ErrorLogger.logError("Failed to get user info for watermark: ", i, ", ", str, "CustomGroupInfoActivity");
                if (!((CustomGroupInfoActivity) this.owner).isFinishing()) {
                    CustomGroupInfoActivity activity = (CustomGroupInfoActivity) this.owner;
                    if (activity.watermarkView != null) {
                        activity.runOnUiThread(new TaskRunner(this, 17, (String) obj));
                    }
                }
                return;
            // Kind 14 passes the error message to the fragment, which runs it only if it is still
            // active.
            case 14: {
                CustomGroupInfoFragment customGroupInfoFragment = (CustomGroupInfoFragment) this.owner;
                customGroupInfoFragment.runOnUiThreadIfActive(new TaskRunner(this, 20, str));
                return;
            }
            case 15: {
                ErrorLogger.logError("loadUserInfoAndShowWatermark error: ", i, ", ", str, "ExcelViewerActivity");
                Activity activity = (ExcelViewerActivity) this.owner;
                activity.runOnUiThread(new TaskRunner(this, 24, (String) obj));
                return;
            }
            case 16: {
                ErrorLogger.logError("loadUserInfoAndShowWatermark error: ", i, ", ", str, "FileImageViewerActivity");
                Activity activity = (FileImageViewerActivity) this.owner;
                activity.runOnUiThread(new TaskRunner(this, 28, (String) obj));
                return;
            }
            // Kinds 17 and 18 only log the failure, so the caller sees nothing.
            case 17:
                Logger2.w("LoginActivity", "\u67e5\u8be2\u6ce8\u9500\u72b6\u6001\u5931\u8d25: " + i + ", " + str);
                return;
            case 18:
                Logger2.e("MainActivity", "\u68c0\u67e5\u534f\u8bae\u66f4\u65b0\u5931\u8d25: " + str);
                return;
            // Clears the requesting flag before showing the toast, so the user can trigger a new
            // request.
            case 24:
                ((SelfDetailActivity) this.owner).requesting = false;
                Logger2.w("SelfDetailActivity", "getMaintenanceStatus error code=" + i + ", message=" + str);
                ToastUtil.toastShortMessage("\u7cfb\u7edf\u7e41\u5fd9,\u6682\u4e0d\u53ef\u7f16\u8f91");
                return;
            // A null message is replaced with a fixed text, and the callback receives an empty
            // Bundle.
            case 26:
                ((TUIServiceCallback) obj).onServiceCallback(i, str == null ? "query robot avatar failed" : str, new Bundle());
                return;
            case 27: {
                Logger2.e("TUIContactEventListener", "createChatGroup failed: " + i + " " + str);
                IUIKitCallback iUIKitCallback = (IUIKitCallback) obj;
                // The callback is optional here. With none, the error is only logged.
                if (iUIKitCallback != null) {
                    iUIKitCallback.onError("TUIContact", i, str);
                }
                return;
            }
            default:
                ((ApiCallback3) obj).onError(i, str);
                return;
        }
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        int i = this.kind;
        Object obj = this.payload;
        // Every kind logs the IO message and reports code -1 with a prefixed message through the
        // API object's dispatchError.
        switch (i) {
            case 19:
                Logger2.e("ConfigApi", "getAppConfig failed: " + e.getMessage());
                ((BaseApi) this.owner).dispatchError(-1, (ApiCallback3) obj, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                return;
            case 20:
                Logger2.e("MaintenanceApi", "getMaintenanceStatus failed: " + e.getMessage());
                ((BaseApi) this.owner).dispatchError(-1, (ApiCallback3) obj, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                return;
            case 21:
                Logger2.e("OfficialAccountApi", "openChat failed: " + e.getMessage());
                ((OfficialAccountApi) this.owner).dispatchError(-1, (ApiCallback3) obj, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                return;
            case 22:
                Logger2.e("SecurityApi", "reportSecurityEvent failed: " + e.getMessage());
                ((SecurityLogUploader) this.owner).dispatchError(-1, (ApiCallback3) obj, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                return;
            case 23:
                Logger2.e("UploadApi", "getStsDirectSign failed: " + e.getMessage());
                ((UploadApi) this.owner).dispatchError(-1, (ApiCallback3) obj, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                return;
            // Any kind not listed above, including the version check, lands here.
            default: {
                Logger2.e("VersionApi", "checkUpdate failed: " + e.getMessage());
                BaseApi api = (BaseApi) this.owner;
                ApiCallback3 callback = (ApiCallback3) obj;
                String message = "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage();
                api.dispatchError(-1, callback, message);
                return;
            }
        }
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        int i = this.kind;
        Object obj = this.payload;
        // Each kind parses the response body into its own result class and delivers it to the
        // ApiCallback3 in payload.
        switch (i) {
            case 19:
                ((BaseApi) this.owner).handleResponse(response, SdkAppIdHolder.class, (ApiCallback3) obj);
                return;
            case 20:
                ((BaseApi) this.owner).handleResponse(response, MaintenanceResponse.class, (ApiCallback3) obj);
                return;
            case 21:
                ((OfficialAccountApi) this.owner).handleResponse(response, OfficialAccountResponse.class, (ApiCallback3) obj);
                return;
            // This call has no body to parse, so only the status is handled.
            case 22:
                ((SecurityLogUploader) this.owner).handleVoidResponse(response, (ApiCallback3) obj);
                return;
            case 23:
                ((UploadApi) this.owner).handleResponse(response, UploadResponse.class, (ApiCallback3) obj);
                return;
            default: {
                BaseApi api = (BaseApi) this.owner;
                ApiCallback3 callback = (ApiCallback3) obj;
                api.handleResponse(response, UpdateInfo.class, callback);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        String empty = "";
        Object obj3 = this.payload;
        switch (i) {
            // Kinds 13, 15 and 16 share handleUserInfo, which switches on kind again.
            case 13:
                handleUserInfo((List) obj);
                return;
            case 14: {
                UploadResponse uploadResponse = (UploadResponse) obj;
                CompressedImage groupInfo = (CompressedImage) obj3;
                // The upload result and the image from payload are processed on a new background
                // thread rather than on the calling thread.
                TaskDispatcher task = new TaskDispatcher(this, groupInfo, uploadResponse, 8);
                new Thread(task).start();
                return;
            }
            case 15:
                handleUserInfo((List) obj);
                return;
            case 16:
                handleUserInfo((List) obj);
                return;
            case 17: {
                DeletionRequest deletionRequest = (DeletionRequest) obj;
                // Only a pending deletion triggers the handler. A missing request id is sent as an
                // empty string.
                if (deletionRequest != null && deletionRequest.isPendingDeletion()) {
                    String str = deletionRequest.getRequestId() != null ? String.valueOf(deletionRequest.getRequestId()) : empty;
                    ((AccountDeletionRepository) obj3).handlePendingDeletion(str, new CallbackDispatcher(this, 12));
                }
                return;
            }
            case 18: {
                Map map = (Map) obj;
                // A null or empty map means no policies were reported, so no dialog is shown.
                if (map == null || map.isEmpty()) {
                    return;
                }
                // Only show the dialog when at least one policy reports an update.
                boolean hasUpdate = false;
                Iterator iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    ContactEntry entry = (ContactEntry) iterator.next();
                    // A null updated flag counts as not updated.
                    if (entry.getUpdated() != null && entry.getUpdated()) {
                        hasUpdate = true;
                        break;
                    }
                }
                if (hasUpdate) {
                    MainActivity activity = (MainActivity) this.owner;
                    PolicyConsentManager policyRequest = (PolicyConsentManager) obj3;
                    ArrayList policyLines = new ArrayList<>();
                    ArrayList changeLog = new ArrayList<>();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        ContactEntry value = (ContactEntry) entry.getValue();
                        // Any key other than "PRIVACY_POLICY" gets the second title.
                        String title = "PRIVACY_POLICY".equals(key) ? "\u9690\u79c1\u653f\u7b56"
                                : "\u7528\u6237\u534f\u8bae";
                        // A policy without changelog entries adds no line and no changes, even if
                        // it is marked as updated.
                        if (value.getChangeLog() != null && !value.getChangeLog().isEmpty()) {
                            policyLines.add(StringHelper.concat("\u2022 ", title, "\u5df2\u66f4\u65b0\u81f3 ").append(value.getVersion())
                                    .append(" \u7248\u672c").toString());
                            changeLog.addAll(value.getChangeLog());
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    // Numbers the changes from 1 and adds no trailing newline. Example: ["a","b"]
                    // becomes "1. a\n2. b".
                    for (int index = 0; index < changeLog.size(); index++) {
                        builder.append(index + 1);
                        builder.append(". ");
                        builder.append((String) changeLog.get(index));
                        if (index < changeLog.size() - 1) {
                            builder.append("\n");
                        }
                    }
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_policy_update, null);
                    TextView policyListView = (TextView) view.findViewById(R.id.tv_policy_list);
                    TextView changeLogView = (TextView) view.findViewById(R.id.tv_change_log);
                    View agreeButton = (TextView) view.findViewById(R.id.btn_agree);
                    View detailButton = (TextView) view.findViewById(R.id.btn_view_detail);
                    View disagreeButton = (TextView) view.findViewById(R.id.btn_disagree);
                    policyListView.setText(TextUtils.join("\n", policyLines));
                    changeLogView.setText(builder.toString());
                    // Not cancelable, so the dialog closes only through its buttons.
                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.TransparentDialog).setView(view).setCancelable(false)
                            .create();
                    // The agree handler gets the full map and the payload manager, so it can act
                    // on every reported policy.
                    agreeButton.setOnClickListener(new DialogClickListener2(activity, dialog, map, policyRequest, 0));
                    detailButton.setOnClickListener(new MainActivityClickListener(activity, 4));
                    disagreeButton.setOnClickListener(new DialogClickHandler(activity, dialog, 0));
                    dialog.show();
                }
                return;
            }
            case 24: {
                MaintenanceResponse maintenanceResponse = (MaintenanceResponse) obj;
                ((SelfDetailActivity) this.owner).requesting = false;
                if (maintenanceResponse != null && maintenanceResponse.isUnderMaintenance()) {
                    ToastUtil.toastShortMessage("\u7cfb\u7edf\u6b63\u5728\u7ef4\u62a4,\u6682\u4e0d\u53ef\u7f16\u8f91");
                } else {
                    ((Runnable) obj3).run();
                }
                return;
            }
            case 26: {
                RobotProfile robotProfile = (RobotProfile) obj;
                Bundle bundle = new Bundle();
                // A null profile gives a null account and an empty avatar URL. The URL is trimmed
                // of surrounding whitespace.
                bundle.putString("robotAccount", robotProfile != null ? robotProfile.getRobotAccount() : null);
                bundle.putString("avatarUrl", (robotProfile == null || robotProfile.getAvatarUrl() == null) ? empty : robotProfile.getAvatarUrl().trim());
                ((TUIServiceCallback) obj3).onServiceCallback(0, "success", bundle);
                return;
            }
            case 27: {
                ValueResult valueResult = (ValueResult) obj;
                IUIKitCallback iUIKitCallback = (IUIKitCallback) obj3;
                // The result is read only when a callback exists, so a null callback ignores it.
                if (iUIKitCallback != null) {
                    iUIKitCallback.onSuccess(valueResult.getGroupId());
                }
                return;
            }
            default: {
                ContactEntry contactEntry = (ContactEntry) obj;
                // The entry is passed on only when its available flag is true. Otherwise the
                // callback receives null, which the caller must handle.
                if (contactEntry != null && contactEntry.getAvailable() != null && contactEntry.getAvailable()) {
                    ((ApiCallback3) obj3).onSuccess(contactEntry);
                } else {
                    ((ApiCallback3) obj3).onSuccess(null);
                }
                return;
            }
        }
    }

    public final MultiTask scale(int i) {
        Object obj = this.payload;
        // Scaling by 0 returns the field's shared zero polynomial, and by 1 returns this same
        // instance.
        if (i == 0) {
            return ((ModulusGF) obj).zero;
        }
        if (i == 1) {
            return this;
        }
        int length = ((int[]) this.owner).length;
        int[] iArr = new int[length];
        for (int i2 = 0; i2 < length; i2++) {
            // Each coefficient is multiplied through the field, so the result stays modulo 929.
            iArr[i2] = ((ModulusGF) obj).multiply(((int[]) this.owner)[i2], i);
        }
        return new MultiTask((ModulusGF) obj, iArr);
    }

    public final MultiTask multiply(MultiTask f) {
        ModulusGF field_ = (ModulusGF) this.payload;
        // Both polynomials must share one field, or an IllegalArgumentException is thrown.
        if (!field_.equals((ModulusGF) f.payload)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // A zero factor returns the field's shared zero polynomial without computing anything.
        if (isZero() || f.isZero()) {
            return field_.zero;
        }
        int[] a = (int[]) this.owner;
        int lengthA = a.length;
        int[] b = (int[]) f.owner;
        int lengthB = b.length;
        // Degrees add, so the array length is lengthA + lengthB - 1.
        int[] product = new int[lengthA + lengthB - 1];
        for (int i = 0; i < lengthA; i++) {
            int aVal = a[i];
            for (int j = 0; j < lengthB; j++) {
                int productVal = product[i + j];
                int mod = field_.multiply(aVal, b[j]);
                // Each pair of terms adds into slot i+j. Example: [1,1]*[1,928] gives [1,
                // (928+1)%929=0, 928], which is x^2 + 928.
                product[i + j] = (productVal + mod) % 929;
            }
        }

        return new MultiTask(field_, product);
    }

    public final MultiTask negate() {
        int length = ((int[]) this.owner).length;
        int[] negatedCoeffs = new int[length];
        for (int i = 0; i < length; i++) {
            // The final modulo keeps zero at 0 instead of 929. Example: 5 becomes 924.
            negatedCoeffs[i] = (929 - ((int[]) this.owner)[i]) % 929;
        }
        return new MultiTask((ModulusGF) this.payload, negatedCoeffs);
    }

    @Override
    public String toString() {
        String matrix;
        // Kinds 2, 8 and 9 have their own text forms. All other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 2:
                try {
                    // Computing the text may binarize the image and cache the matrix as a side
                    // effect. A DetectionException yields an empty string.
                    matrix = getBlackMatrix().toString();
                    return matrix;
                } catch (DetectionException ex) {
                    return "";
                }
            case 8: {
                Formatter formatter = new Formatter();
                try {
                    ScanBlock[] scanBlockArr = (ScanBlock[]) this.owner;
                    int length = scanBlockArr.length;
                    int row = 0;
                    for (int i3 = 0; i3 < length; i3++) {
                        ScanBlock block = scanBlockArr[i3];
                        if (block == null) {
                            // The first column counts slots from 0, not image rows. Empty slots
                            // show blank columns.
                            formatter.format("%3d:    |   %n", Integer.valueOf(row));
                            row++;
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(row), Integer.valueOf(block.rowNumber), Integer.valueOf(block.value));
                            row++;
                        }
                    }
                    matrix = formatter.toString();
                } catch (Throwable th) {
                    // Closes the formatter and rethrows the original error, keeping any close
                    // failure as a suppressed exception.
                    try {
                        throw th;
                    } finally {
                        try {
                            formatter.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                }
                formatter.close();
                return matrix;
            }
            case 9:
                // Terms are written from the highest degree down, and zero coefficients are
                // skipped.
                StringBuilder stringBuilder = new StringBuilder(getDegree() * 8);
                for (int i5 = getDegree(); i5 >= 0; i5--) {
                    int i6 = getCoefficient(i5);
                    if (i6 != 0) {
                        // Stored coefficients are normally 0..928, so this branch only runs for a
                        // negative entry.
                        if (i6 < 0) {
                            stringBuilder.append(" - ");
                            i6 = -i6;
                        } else if (stringBuilder.length() > 0) {
                            stringBuilder.append(" + ");
                        }
                        // A coefficient of 1 is left out except on the constant term. Example:
                        // [1,0,928] prints "x^2 + 928".
                        if (i5 == 0 || i6 != 1) {
                            stringBuilder.append(i6);
                        }
                        if (i5 != 0) {
                            if (i5 == 1) {
                                stringBuilder.append('x');
                            } else {
                                stringBuilder.append("x^");
                                stringBuilder.append(i5);
                            }
                        }
                    }
                }
                matrix = stringBuilder.toString();
                return matrix;
            default:
                return super.toString();
        }
    }

    public final void handleUserInfo(List list) {
        // Switches on kind again: 13 uses the group activity, 15 the spreadsheet viewer, and any
        // other kind the image viewer.
        int i = this.kind;
        String str = "";
        Object obj = this.payload;
        switch (i) {
            case 13:
                if (!((CustomGroupInfoActivity) this.owner).isFinishing() && ((CustomGroupInfoActivity) this.owner).watermarkView != null) {
                    String str2 = (String) obj;
                    // Starts from the logged-in user's own nickname. The first member's nickname
                    // and name card replace the defaults only when they are non-empty.
                    String nickName = TUILogin.getNickName();
                    if (list != null && !list.isEmpty()) {
                        V2TIMGroupMemberInfo v2TIMGroupMemberInfo = (V2TIMGroupMemberFullInfo) list.get(0);
                        if (v2TIMGroupMemberInfo.getNameCard() != null && !v2TIMGroupMemberInfo.getNameCard().isEmpty()) {
                            str = v2TIMGroupMemberInfo.getNameCard();
                        }
                        if (v2TIMGroupMemberInfo.getNickName() != null && !v2TIMGroupMemberInfo.getNickName().isEmpty()) {
                            nickName = v2TIMGroupMemberInfo.getNickName();
                        }
                    }
                    ((CustomGroupInfoActivity) this.owner).runOnUiThread(new UiTaskRunner(this, str2, nickName, str, 1));
                }
                return;
            case 15:
                // Also checks isDestroyed, so a destroyed activity gets a log line and no UI work.
                if (!((ExcelViewerActivity) this.owner).isFinishing() && !((ExcelViewerActivity) this.owner).isDestroyed()
                        && ((ExcelViewerActivity) this.owner).watermarkView != null) {
                    String nameCard;
                    String nickName;
                    if (list != null && !list.isEmpty()) {
                        V2TIMGroupMemberInfo v2TIMGroupMemberInfo2 = (V2TIMGroupMemberFullInfo) list.get(0);
                        // The member values are used as they are and may be null. Only an empty or
                        // null list falls back to empty strings.
                        nickName = v2TIMGroupMemberInfo2.getNickName();
                        nameCard = v2TIMGroupMemberInfo2.getNameCard();
                        TUIChatLog.i("ExcelViewerActivity",
                                "loadUserInfoAndShowWatermark: nickName=" + nickName + ", nameCard=" + nameCard);
                    } else {
                        nickName = "";
                        nameCard = "";
                    }
                    Activity activity = (ExcelViewerActivity) this.owner;
                    activity.runOnUiThread(new UiTaskRunner(this, (String) obj, nickName, nameCard, 2));
                } else {
                    TUIChatLog.w("ExcelViewerActivity", "loadUserInfoAndShowWatermark callback: activity not valid");
                }
                return;
            default:
                if (!((FileImageViewerActivity) this.owner).isFinishing()
                        && !((FileImageViewerActivity) this.owner).isDestroyed()
                        && ((FileImageViewerActivity) this.owner).watermarkView != null) {
                    String nameCard;
                    String nickName;
                    if (list != null && !list.isEmpty()) {
                        // Same steps as the spreadsheet case, but with the image viewer's activity
                        // and task code.
                        V2TIMGroupMemberInfo v2TIMGroupMemberInfo3 = (V2TIMGroupMemberFullInfo) list.get(0);
                        nickName = v2TIMGroupMemberInfo3.getNickName();
                        nameCard = v2TIMGroupMemberInfo3.getNameCard();
                        TUIChatLog.i("FileImageViewerActivity",
                                "loadUserInfoAndShowWatermark: nickName=" + nickName + ", nameCard=" + nameCard);
                    } else {
                        nickName = "";
                        nameCard = "";
                    }
                    Activity activity = (FileImageViewerActivity) this.owner;
                    activity.runOnUiThread(new UiTaskRunner(this, (String) obj, nickName, nameCard, 3));
                } else {
                    TUIChatLog.w("FileImageViewerActivity", "loadUserInfoAndShowWatermark callback: activity not valid");
                }
                return;
        }
    }

    public final void registerPrimitive(PrimitiveConstructor constructor) throws GeneralSecurityException {
        // Registration is keyed by the pair of key class and primitive class.
        PrimitiveKey key = new PrimitiveKey(constructor.keyClass, constructor.primitiveClass);
        Map constructors = (Map) this.payload;
        if (constructors.containsKey(key)) {
            PrimitiveConstructor existing = (PrimitiveConstructor) constructors.get(key);
            // Registering a second time with an equal constructor changes nothing. Equality is
            // checked in both directions, so a one-sided equals still throws.
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key);
            }
        } else {
            constructors.put(key, constructor);
        }
    }

    public final void registerWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        // Null is rejected before the map lookup.
        if (primitiveWrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class<?> inputClass = primitiveWrapper.getInputClass();
        // Keyed by input class alone, so only one wrapper per input class exists. A
        // re-registration must be equal in both directions, or a GeneralSecurityException is
        // thrown.
        if (((Map) this.owner).containsKey(inputClass)) {
            PrimitiveWrapper existing = (PrimitiveWrapper) ((Map) this.owner).get(inputClass);
            if (!existing.equals(primitiveWrapper) || !primitiveWrapper.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
            }
        } else {
            ((Map) this.owner).put(inputClass, primitiveWrapper);
        }
    }

    // Length of the black-white-black run along the line, or NaN if none completes.
    public final float computeModuleDistance(int fromX, int fromY, int toX, int toY) {
        // Steep lines swap axes so the loop walks the longer axis. realX and realY swap them back
        // for every pixel lookup.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startX;
        int startY;
        int endX;
        int endY;
        if (steep) {
            startX = fromY;
            startY = fromX;
            endX = toY;
            endY = toX;
        } else {
            startX = fromX;
            startY = fromY;
            endX = toX;
            endY = toY;
        }
        int dx = Math.abs(endX - startX);
        int yDistance = endY - startY;
        int dy = Math.abs(yDistance);
        int error = -dx / 2;
        int yStep = -1;
        int xStep;
        if (startX < endX) {
            xStep = 1;
        } else {
            xStep = -1;
        }
        if (startY < endY) {
            yStep = 1;
        }
        // The limit is one past endX, so the end pixel is sampled too.
        int xLimit = endX + xStep;
        int y = startY;
        int state = 0;
        BitMatrix image = (BitMatrix) this.payload;
        for (int x = startX; x != xLimit; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // The run is assumed to start in black. State 0 waits for white, state 1 for black,
            // and state 2 for the white that ends the second black run, at which point the
            // distance walked is returned.
            if ((state == 1) == image.get(realX, realY)) {
                if (state == 2) {
                    double diffX = x - startX;
                    double diffY = y - startY;
                    return (float) Math.sqrt(diffY * diffY + diffX * diffX);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // If the minor axis reaches its end, further steps would leave the line, so the
                // walk stops.
                if (y == endY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // A second black run that reaches the end of the line is measured to one past the end
        // point.
        if (state == 2) {
            double diffX = xLimit - startX;
            double diffY = yDistance;
            return (float) Math.sqrt(diffY * diffY + diffX * diffX);
        }
        // The pattern never reached its second black run.
        return Float.NaN;
    }

    // Measures the run in both directions from the start point, clipped to the image.
    public final float computeSizeEstimate(int fromX, int fromY, int toX, int toY) {
        float result = computeModuleDistance(fromX, fromY, toX, toY);
        // Mirrors the target through the start point to measure the run in the opposite direction.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        BitMatrix image = (BitMatrix) this.payload;
        float scaleX;
        if (otherToX < 0) {
            // Example: from (10,10) toward (30,20), the mirror x is -10, so scaleX = 10/20 = 0.5
            // and x is clipped to 0.
            scaleX = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= image.width) {
            scaleX = (float) (image.width - 1 - fromX) / (otherToX - fromX);
            otherToX = image.width - 1;
        } else {
            scaleX = 1.0F;
        }
        float fromYFloat = fromY;
        // The same scale shortens the y offset. In the example, y = 10 - 10*0.5 = 5, which lies
        // inside the image.
        int scaledToY = (int) (fromYFloat - (toY - fromY) * scaleX);
        float scaleY;
        if (scaledToY < 0) {
            // When y is clipped at the top, otherToY stays 0 and scaleY shrinks the x offset
            // instead.
            scaleY = fromYFloat / (fromY - scaledToY);
        } else if (scaledToY >= image.height) {
            scaleY = (float) (image.height - 1 - fromY) / (scaledToY - fromY);
            otherToY = image.height - 1;
        } else {
            otherToY = scaledToY;
            scaleY = 1.0F;
        }
        // The start pixel belongs to both runs, so one pixel is taken off the sum.
        return computeModuleDistance(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
    }

    /**
     * Callback constructor with the arguments in the opposite order: payload is the first argument
     * and owner the Serializable.
     */
    public MultiTask(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.payload = obj;
        this.owner = serializable;
    }

    /**
     * Kind 12 keeps a surface holder in payload and leaves owner null.
     */
    public MultiTask(SurfaceHolder surfaceHolder) {
        this.kind = 12;
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.payload = surfaceHolder;
    }

    /**
     * Kind 12 keeps a texture in owner and leaves payload null, so at most one of the two is set.
     */
    public MultiTask(SurfaceTexture surfaceTexture) {
        this.kind = 12;
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.owner = surfaceTexture;
    }

    public MultiTask(ModulusGF field, int[] coefficients) {
        this.kind = 9;
        // An empty array is rejected, so every polynomial has at least one coefficient.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.payload = field;
        int length = coefficients.length;
        // Strip leading zero coefficients.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; firstNonZero++) {}
            // All-zero input becomes the single coefficient [0], the form isZero checks.
            if (firstNonZero == length) {
                this.owner = new int[]{0};
            } else {
                int newLength = length - firstNonZero;
                int[] trimmed = new int[newLength];
                this.owner = trimmed;
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, newLength);
            }
        } else {
            // With no leading zero, the caller's array is kept rather than copied, so later
            // changes to it change the polynomial.
            this.owner = coefficients;
        }
    }

    public MultiTask(IndexRange indexRange) {
        this.kind = 8;
        // Copies the range and allocates one slot per row from minY to maxY inclusive. Example:
        // 10..14 gives 5 slots.
        this.payload = new IndexRange(indexRange);
        this.owner = new ScanBlock[indexRange.maxY - indexRange.minY + 1];
    }

    public MultiTask(GaloisField field) {
        this.kind = 4;
        this.payload = field;
        ArrayList list = new ArrayList<>();
        this.owner = list;
        // Kind 4 starts its list with the constant polynomial 1 in the given field.
        list.add(new FieldPolynomial(field, new int[]{1}));
    }

    public MultiTask(Binarizer binarizer) {
        this.kind = 2;
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        // Kind 2 leaves owner null until getBlackMatrix fills it.
        this.payload = binarizer;
    }

    public MultiTask(BitMatrix image, int i) throws DetectionException {
        this.kind = i;
        // Any kind other than 10 also builds a RectangleDetector on the image. Kind 10 keeps only
        // the image.
        if (i != 10) {
            this.payload = image;
            this.owner = new RectangleDetector(image);
            return;
        }
        this.payload = image;
    }

    public MultiTask(int i, Object obj) {
        this.kind = i;
        // Kind 6 gets two lists for the prefix table, kind 7 an int[4] and a StringBuilder, and
        // every other kind two hash maps. The object argument is never used.
        if (i != 6) {
            if (i != 7) {
                this.owner = new HashMap();
                this.payload = new HashMap();
                return;
            } else {
                this.owner = new int[4];
                this.payload = new StringBuilder();
                return;
            }
        }
        this.owner = new ArrayList();
        this.payload = new ArrayList();
    }

    public MultiTask(PrimitiveRegistry registry) {
        this.kind = 0;
        // Copies the registry's maps into new ones, so registrations made here do not add to the
        // registry's maps.
        this.payload = new HashMap<>(registry.primitiveConstructors);
        this.owner = new HashMap<>(registry.primitiveWrappers);
    }

    public MultiTask(int i, int i2) {
        // The second argument is not used.
        this(i);
    }

    public MultiTask(int i) {
        this.kind = 1;
        // Kind 1 gives the output stream a buffer of exactly i bytes. The stream and owner share
        // that same array.
        byte[] bArr = new byte[i];
        this.owner = bArr;
        this.payload = new CodedOutputStream(bArr, i);
    }

    public final int getCoefficient(int i) {
        int[] iArr = (int[]) this.owner;
        // Index counts from the end because the array is highest degree first. Example: [1,2,3]
        // with i=0 gives 3.
        return iArr[(iArr.length - 1) - i];
    }

    public final int getDegree() {
        // The constructor removed leading zeros, so the array length minus one is the true degree,
        // and 0 for the zero polynomial.
        return ((int[]) this.owner).length - 1;
    }

    public final boolean isZero() {
        // Leading zeros are stripped, so only the one-element array [0] has a zero first entry.
        return ((int[]) this.owner)[0] == 0;
    }
}
