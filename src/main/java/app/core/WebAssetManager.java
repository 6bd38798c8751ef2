package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * The song-list editor's web pages: the app's "psd_web" assets are copied into a folder of their
 * own under the cache's "psd_web" for one editing session, and that folder is deleted when the
 * editor lets go of it.
 */
public final class WebAssetManager {

    /** Answers {"preparedIndexPath": the copied index.html}. */
    public static HashMap<String, Object> prepareWebAssets(Context context) throws IOException {
        File dir = new File(new File(context.getCacheDir(), "psd_web"), "session_" + System.currentTimeMillis());
        copyAssets(context.getAssets(), "psd_web", dir);
        File index = new File(dir, "index.html");
        if (!index.isFile()) {
            AppUtils2.deleteRecursively(dir);
            throw new FileNotFoundException("psd_web/index.html");
        }
        HashMap<String, Object> prepared = new HashMap<>();
        prepared.put("preparedIndexPath", index.getAbsolutePath());
        return prepared;
    }

    /** Deletes the session folder of preparedIndexPath; paths outside the cache's "psd_web" are left. */
    public static void releaseWebAssets(Context context, String preparedIndexPath) {
        if (preparedIndexPath == null) {
            return;
        }
        File dir = new File(preparedIndexPath).getParentFile();
        File root = new File(context.getCacheDir(), "psd_web");
        if (dir != null && root.getAbsoluteFile().equals(dir.getAbsoluteFile().getParentFile())) {
            AppUtils2.deleteRecursively(dir);
        }
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            for (String child : children) {
                copyAssets(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
