/*
 * Static wrappers that build accessibility collection, item and range descriptors, and pass
 * editor, window-inset and content-capture settings straight to the platform.
 */
package app.core;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class AccessibilityHelper {

    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfoRows( int rowCount) {
        // Describes a single-column list that is not hierarchical: rowCount rows by 1 column, so 5
        // gives a 5x1 grid.
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, 1, false);
    }

    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfoColumns( int columnCount) {
        return new AccessibilityNodeInfo.CollectionInfo(1, columnCount, false);
    }

    public static  AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoRow( int rowIndex,
            boolean selected) {
        // The item sits at row rowIndex, column 0, spans one row and one column, and is never a
        // heading; it matches a container built by createCollectionInfoRows.
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, 1, 0, 1, false, selected);
    }

    public static  AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoColumn( int columnIndex,
            boolean selected) {
        // Mirror of the row form: row 0, column columnIndex, one cell wide, never a heading.
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, columnIndex, 1, false, selected);
    }



    public static  AccessibilityNodeInfo.RangeInfo createRangeInfo( int type, float min, float max, float current) {
        return new AccessibilityNodeInfo.RangeInfo(type, min, max, current);
    }

    public static void setInitialSurroundingSubText( EditorInfo editorInfo,
             CharSequence subText) {
        // Passes 0 as the start offset, so subText is treated as beginning at offset 0 of the
        // editor's text.
        editorInfo.setInitialSurroundingSubText(subText, 0);
    }

    public static void clearWindowInsetsAnimationCallback( View view) {
        // Passing null detaches any animation callback previously set on the view.
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setInsets( WindowInsets.Builder builder, int typeMask,
             Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setImportantForContentCapture( int mode,  View view) {
        view.setImportantForContentCapture(mode);
    }
}
