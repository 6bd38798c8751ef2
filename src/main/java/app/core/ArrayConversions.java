package app.core;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Shared helpers; the ones below build lists and style setting rows.
 */
public class ArrayConversions {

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

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
