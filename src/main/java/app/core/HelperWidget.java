package app.core;

import java.util.Arrays;
import java.util.HashMap;

/** A layout widget that works on other widgets it references, such as a barrier or a virtual layout. */
public class HelperWidget extends LayoutWidget {
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount = 0;

    /** Marks the referenced widgets as placed by this helper; a plain helper marks none. */
    public void markDirty() {
    }

    @Override
    public void copyFrom(LayoutWidget source, HashMap<LayoutWidget, LayoutWidget> copies) {
        super.copyFrom(source, copies);
        HelperWidget helper = (HelperWidget) source;
        widgets = Arrays.copyOf(widgets, Math.max(widgets.length, helper.widgetCount));
        widgetCount = 0;
        for (int i = 0; i < helper.widgetCount; i++) {
            widgets[widgetCount++] = copies.get(helper.widgets[i]);
        }
    }
}
