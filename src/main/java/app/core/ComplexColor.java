/*
 * Holds either a Shader or a ColorStateList read from a color resource, and also serves as a
 * callback object whose behavior is picked by the int field. parse reads the first start tag of
 * the XML: a gradient tag becomes a linear, radial or sweep Shader built from item stops or from
 * start, center and end colors, while a selector tag becomes a ColorStateList whose default color
 * seeds the int field. For stateful selectors, updateColorForState must be called with the view's
 * drawable state to refresh that int. In the callback methods the same three fields are reused,
 * and the int acts as a mode code that decides how source and payload are cast and what work is
 * posted to the UI thread.
 */
package app.core;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.R;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColor implements ApiCallback3, ResultCallback7 {
    /**
     * Current color in the selector case; in the callback roles it is a mode code read by onError,
     * onSuccess and loadTabs, for example 5 after the list constructor, which sends those switches
     * to their default branch.
     */
    public int defaultColor;
    /**
     * For parsed colors this is the ColorStateList, or null for gradients; in callback roles it
     * holds whatever the active switch branch casts it to, such as a Dialog, a List array or a
     * MemberSource.
     */
    public final Object payload;
    /**
     * The Shader for gradients and null for selectors; isStateful2 relies on it being null to
     * treat the instance as a selector.
     */
    public final Object source;

    public ComplexColor(Object obj, int i, Object obj2) {
        this.defaultColor = i;
        this.source = obj;
        this.payload = obj2;
    }

    /**
     * Opens the XML resource, builds the result from its root tag, and closes the parser in the
     * finally block whether parsing returns or throws.
     */
    public static ComplexColor parse(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        Shader shader;
        XmlResourceParser xml = resources.getXml(i);
        try {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips events until a start tag (2) or the document end (1); reaching the end first means
        // the resource has no root element.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        // getClass() throws NullPointerException if the parser returned no name, before any equals
        // call is made on it.
        name.getClass();
        if (name.equals("gradient")) {
            String name2 = xml.getName();
            if (name2.equals("gradient")) {
                // Attributes are obtained through the theme so theme references in the gradient
                // resolve against it; every coordinate defaults to 0 when absent.
                TypedArray T = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColor);
                float F = TypedArrayUtils.getNamedFloat(T, xml, "startX", R.styleable.GradientColor_android_startX, 0.0f);
                float F2 = TypedArrayUtils.getNamedFloat(T, xml, "startY", R.styleable.GradientColor_android_startY, 0.0f);
                float F3 = TypedArrayUtils.getNamedFloat(T, xml, "endX", R.styleable.GradientColor_android_endX, 0.0f);
                float F4 = TypedArrayUtils.getNamedFloat(T, xml, "endY", R.styleable.GradientColor_android_endY, 0.0f);
                float F5 = TypedArrayUtils.getNamedFloat(T, xml, "centerX", R.styleable.GradientColor_android_centerX, 0.0f);
                float F6 = TypedArrayUtils.getNamedFloat(T, xml, "centerY", R.styleable.GradientColor_android_centerY, 0.0f);
                int G = TypedArrayUtils.getNamedInt(T, xml, "type", R.styleable.GradientColor_android_type, 0);
                ColorStops pdVar = null;
                // A color missing from the XML becomes 0 instead of being read from the
                // TypedArray; z records whether a center color was given, so a three-color
                // gradient is built only in that case.
                int color = !TypedArrayUtils.hasAttribute(xml, "startColor") ? 0 : T.getColor(R.styleable.GradientColor_android_startColor, 0);
                boolean z = TypedArrayUtils.hasAttribute(xml, "centerColor");
                int i4 = !TypedArrayUtils.hasAttribute(xml, "centerColor") ? 0 : T.getColor(R.styleable.GradientColor_android_centerColor, 0);
                int i5 = TypedArrayUtils.hasAttribute(xml, "endColor") ? T.getColor(R.styleable.GradientColor_android_endColor, 0) : 0;
                int G2 = TypedArrayUtils.getNamedInt(T, xml, "tileMode", R.styleable.GradientColor_android_tileMode, 0);
                float F7 = TypedArrayUtils.getNamedFloat(T, xml, "gradientRadius", R.styleable.GradientColor_android_gradientRadius, 0.0f);
                // The gradient's TypedArray is recycled before the children are parsed, each of
                // which obtains its own array.
                T.recycle();
                // Stops are read only from elements one level below the gradient tag; depth2 is
                // that level.
                int depth2 = xml.getDepth() + 1;
                ArrayList arrayList2 = new ArrayList(20);
                ArrayList arrayList3 = new ArrayList(20);
                // Ends at the document end (1) or at an end tag (3) above the item level, which is
                // the closing gradient tag.
                while (true) {
                    int next2 = xml.next();
                    if (next2 == 1) {
                        break;
                    }
                    int depth3 = xml.getDepth();
                    if (depth3 < depth2 && next2 == 3) {
                        break;
                    }
                    // Only start tags named item at the child level count; elements nested deeper
                    // are passed over.
                    if (next2 == 2 && depth3 <= depth2 && xml.getName().equals("item")) {
                        TypedArray T2 = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColorItem);
                        boolean hasValue = T2.hasValue(R.styleable.GradientColorItem_android_color);
                        boolean hasValue2 = T2.hasValue(R.styleable.GradientColorItem_android_offset);
                        // Every item must carry both color and offset, which keeps the two lists
                        // the same length and index-aligned.
                        if (!hasValue || !hasValue2) {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                        int color2 = T2.getColor(R.styleable.GradientColorItem_android_color, 0);
                        float f2 = T2.getFloat(R.styleable.GradientColorItem_android_offset, 0.0f);
                        T2.recycle();
                        // Stops are appended in document order, so stop k pairs arrayList3[k] with
                        // arrayList2[k].
                        arrayList3.add(Integer.valueOf(color2));
                        arrayList2.add(Float.valueOf(f2));
                    }
                }
                // Explicit items take precedence over the startColor, centerColor and endColor
                // attributes, which are used only when no item was found; for example, no items
                // plus a centerColor gives three stops of start, center and end.
                if (arrayList3.size() > 0) {
                    pdVar = new ColorStops(arrayList3, arrayList2);
                }
                if (pdVar == null) {
                    pdVar = z ? new ColorStops(color, i4, i5) : new ColorStops(color, i5);
                }
                // Type 1 is radial, 2 is sweep, and anything else, including the default 0, is
                // linear; tile mode 1 maps to REPEAT, 2 to MIRROR and any other value to CLAMP,
                // and only the linear and radial shaders receive it.
                if (G != 1) {
                    if (G == 2) {
                        shader = new SweepGradient(F5, F6, (int[]) pdVar.c, (float[]) pdVar.d);
                    } else {
                        shader = new LinearGradient(F, F2, F3, F4, (int[]) pdVar.c, (float[]) pdVar.d, G2 != 1 ? G2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                    }
                } else if (F7 <= 0.0f) {
                    // A radial gradient with a zero or negative radius is rejected instead of
                    // being built.
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                } else {
                    shader = new RadialGradient(F5, F6, F7, (int[]) pdVar.c, (float[]) pdVar.d, G2 != 1 ? G2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                }
                // Gradient results carry no ColorStateList and a 0 color, so isStateful2 is false
                // for them.
                return new ComplexColor(shader, 0, null);
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        } else if (name.equals("selector")) {
            // Selector parsing is handed to the compat inflater with the same parser, still
            // positioned on the root tag; the list's default color becomes the initial color.
            ColorStateList c = ColorStateListInflaterCompat.createFromXmlInner(resources, xml, asAttributeSet, theme);
            return new ComplexColor((Shader) null, c.getDefaultColor(), c);
        } else {
            throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
        }
        } finally {
            xml.close();
        }
    }

    /**
     * Returns true only when the new state actually changed the stored color, so callers can skip
     * a redraw otherwise; a state with no match falls back to the list's default color, and
     * non-stateful instances always return false.
     */
    public boolean updateColorForState(int[] iArr) {
        if (isStateful2()) {
            ColorStateList colorStateList = (ColorStateList) this.payload;
            int colorForState = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
            if (colorForState != this.defaultColor) {
                this.defaultColor = colorForState;
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a selector-backed instance, with no shader, whose ColorStateList varies by
     * state.
     */
    public boolean isStateful2() {
        return ((Shader) this.source) == null && ((ColorStateList) this.payload) != null && ((ColorStateList) this.payload).isStateful();
    }

    /**
     * Merges the fetched map into the host's member data, then redraws with the members from
     * payload; onError's default branch does the same refresh without the merge.
     */
    @Override
    public void onResult(Map map) {
        GroupMemberHost groupMemberHost = (GroupMemberHost) this.source;
        groupMemberHost.memberData.putAll(map);
        groupMemberHost.refresh(((MemberSource) this.payload).getMembers());
    }

    @Override
    public void onError(int i, String str) {
        // Modes 0, 1 and 3 post a MessageRunnable to the UI thread with codes 9, 8 and 11; mode 2
        // passes the error text with a fixed prefix to Utils.toastConcat; any other mode refreshes
        // the member list from existing data.
        switch (this.defaultColor) {
            case 0:
                ((ActivityHolder) this.source).activity.runOnUiThread(new MessageRunnable(str, 9));
                return;
            case 1:
                ((ActivityHolder) this.source).activity.runOnUiThread(new MessageRunnable(str, 8));
                return;
            case 2:
                Utils.toastConcat("\u52a0\u8f7d\u7f6e\u9876\u5361\u5217\u8868\u5931\u8d25: ", str);
                return;
            case 3:
                ((ToptaskCardsActivity) this.source).runOnUiThread(new MessageRunnable(str, 11));
                return;
            default:
                ((GroupMemberHost) this.source).refresh(((MemberSource) this.payload).getMembers());
                return;
        }
    }

    /**
     * In mode 1 the result goes to the UI thread together with the shared List array; in every
     * other mode the names list is filled in place: a null list becomes an empty one, a fixed
     * label string is appended last, and the list is stored in slot 0 of the payload array for the
     * caller to read.
     */
    public void loadTabs(TopTaskCardNames result) {
        switch (this.defaultColor) {
            case 1:
                ((ActivityHolder) this.source).activity.runOnUiThread(new DispatchRunnable2(result, 15, (List[]) this.payload));
                return;
            default:
                List names = result.getNames();
                if (names == null) {
                    names = new ArrayList();
                }
                names.add("\u81ea\u5b9a\u4e49");
                ((List[]) this.payload)[0] = names;
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Mode 0 posts the payload dialog to the UI thread; modes 1 and 2 read the result as card
        // names and go through loadTabs, which branches on the same mode, so mode 1 posts to the
        // UI thread and mode 2 fills the list directly; any other mode reads it as a cards
        // response and posts it with the payload member info.
        switch (this.defaultColor) {
            case 0:
                ((ActivityHolder) this.source).activity.runOnUiThread(new DispatchRunnable2(this, 16, (Dialog) this.payload));
                return;
            case 1:
                loadTabs((TopTaskCardNames) obj);
                return;
            case 2:
                loadTabs((TopTaskCardNames) obj);
                return;
            default:
                CardsResponse cardsResponse = (CardsResponse) obj;
                MemberInfo2 memberInfo2 = (MemberInfo2) this.payload;
                ((ToptaskCardsActivity) this.source).runOnUiThread(new DispatchTask4(this, memberInfo2, cardsResponse, 15));
                return;
        }
    }

    /**
     * Keeps the string and a new char array copied from it; the int is stored as given.
     */
    public ComplexColor(String str, int i) {
        this.source = str;
        this.payload = str.toCharArray();
        this.defaultColor = i;
    }

    /**
     * Builds a lookup map and an ordered list from the input: payload maps each string to TRUE,
     * and source keeps every occurrence in input order, so duplicates appear once in the map but
     * repeatedly in the list. The mode is fixed at 5.
     */
    public ComplexColor(List list) {
        this.defaultColor = 5;
        this.payload = new HashMap();
        this.source = new ArrayList();
        for (String str : (List<String>) list) {
            ((Map) this.payload).put(str, Boolean.TRUE);
            ((List) this.source).add(str);
        }
    }
}
