/*
 * Keeps design-template bytes in two places: an encrypted copy named tpl_<id>.psd.bin under the
 * no-backup directory (or the files directory), and a plain read-only copy named tpl_<id>.psd
 * under the code-cache directory (or the cache directory). storeTemplate writes both copies, and
 * loadMaterialized rebuilds the plain copy from the encrypted one when the plain copy is missing
 * or empty. Before doing any work, both entry points evict files older than their age limit and
 * delete two directories under getCacheDir. After the work, they set the modification time of the
 * files they touched, so the age limit counts from last use. clearCaches and totalCacheSize cover
 * the same five locations, and deleteSession only acts on paths inside the sessions directory.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 设计模板源文件缓存：保存加密的源文件与只读副本，并按期清理过期文件。
 */
public abstract class DesignTemplateSourceStore {

    private static final String TAG = "DesignTemplateSourceStore";

    /** 源文件缓存最多保留 30 天。 */
    public static final long SOURCE_MAX_AGE_MS = TimeUnit.DAYS.toMillis(30);

    /** 只读副本最多保留 24 小时。 */
    public static final long MATERIALIZED_MAX_AGE_MS = TimeUnit.HOURS.toMillis(24);

    public static final int SCHEMA_VERSION = 0;

    /**
     * 保存模板：加密内容写入源缓存，原始内容写出为只读副本。
     *
     * @return 只读副本文件
     */
    public static File storeTemplate(Context context, long psdTemplateId, byte[] plainBytes) throws IOException {
        File sourcesDir = sourcesDir(context);
        File output = null;
        byte[] cipherBytes = null;
        File materializedOutput = null;
        final File targetSources = sourcesDir;
        // Both directory lookups create their directory or throw IOException before any file is
        // written.
        final File targetMaterialized = materializedDir(context);

        // 先清理过期文件和缓存目录下的旧目录。
        evictStale(targetSources, SOURCE_MAX_AGE_MS);
        evictStale(targetMaterialized, MATERIALIZED_MAX_AGE_MS);
        cleanupCacheDirs(context);

        try {
            // Encryption runs before any write, so a failure here leaves the existing files on
            // disk unchanged.
            cipherBytes = AppUtils2.encryptWithKeystore(plainBytes);
            output = sourceFile(targetSources, psdTemplateId);
            // The encrypted copy is written first; if the plain write then fails, loadMaterialized
            // can still rebuild the plain copy from it.
            writeAtomically(output, cipherBytes);
            materializedOutput = materializedFile(targetMaterialized, psdTemplateId);
            writeAtomically(materializedOutput, plainBytes);
            materializedOutput.setReadOnly();
            // 刷新修改时间，过期清理以此计时。
            final long now = System.currentTimeMillis();
            // A failed timestamp update is ignored: the file is still valid, and only its eviction
            // timing is affected.
            try {
                output.setLastModified(now);
            } catch (Throwable ignored) {
            }
            try {
                materializedOutput.setLastModified(now);
            } catch (Throwable ignored) {
            }
        } finally {
            // Only the encrypted buffer is zeroed; plainBytes belongs to the caller and is left
            // untouched.
            wipeBytes(cipherBytes);
        }
        return materializedOutput;
    }

    /**
     * Deletes every location that totalCacheSize measures; later calls to sourcesDir or
     * materializedDir recreate their directories on demand.
     */
    public static void clearCaches(Context context) {
        final File root = context.getNoBackupFilesDir();
        deleteRecursively(new File(root == null ? context.getFilesDir() : root, "design_template_sources"));
        deleteRecursively(new File(cacheRoot(context), "design_template_materialized"));
        deleteRecursively(new File(cacheRoot(context),
                DESIGN_TEMPLATE_SESSION_DIR_NAME));
        deleteRecursively(new File(context.getCacheDir(), "design_template_sources"));
        deleteRecursively(new File(context.getCacheDir(), "songlist_template_sources"));
    }

    public static void deleteRecursively(File node) {
        if (node == null || !node.exists()) return;
        if (node.isDirectory()) {
            // Children are removed first because File.delete fails on a non-empty directory; when
            // listFiles returns null, the delete is attempted directly.
            final File[] children = node.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // A failure is only logged, so callers get no signal, and deleting the parent directory
        // will then fail as well.
        if (!node.delete()) {
            Logger2.w(TAG, "delete failed");
        }
    }

    /**
     * 计算文件或目录（递归）占用的字节数。
     */
    public static long directorySize(File node) {
        // A missing path returns 0, and so does a directory whose listing fails; Math.max keeps
        // the sum non-negative.
        long size = 0L;
        if (node != null && node.exists()) {
            if (node.isFile()) {
                return Math.max(0L, node.length());
            }
            File[] children = node.listFiles();
            if (children == null) {
                return 0L;
            }
            long total = 0L;
            for (File child : children) {
                total += directorySize(child);
            }
            size = Math.max(0L, total);
        }
        return size;
    }

    private static final String DESIGN_TEMPLATE_SESSION_DIR_NAME =
            "design_template_sessions";

    public static File sourcesDir(Context context) throws IOException {
        // getNoBackupFilesDir is preferred, and the files directory is used only when it returns
        // null.
        final File root = context.getNoBackupFilesDir();
        final File dir = new File(root == null ? context.getFilesDir() : root, "design_template_sources");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("创建模板缓存目录失败");
        }
        return dir;
    }

    public static File materializedDir(
            Context context) throws IOException {
        final File dir = new File(cacheRoot(context),
                        "design_template_materialized");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("创建模板只读副本目录失败");
        }
        return dir;
    }

    /**
     * 按需从源缓存还原只读副本；源文件不存在或还原失败时返回 null。
     */
    public static File loadMaterialized(Context context, long psdTemplateId) throws IOException {
        File sourcesDir = sourcesDir(context);
        final File targetMaterialized = materializedDir(context);
        evictStale(sourcesDir, SOURCE_MAX_AGE_MS);
        evictStale(targetMaterialized, MATERIALIZED_MAX_AGE_MS);
        cleanupCacheDirs(context);

        File source = sourceFile(sourcesDir, psdTemplateId);
        // With no encrypted source there is nothing to rebuild from, so any existing plain copy is
        // not used.
        if (!source.isFile()) return null;
        File materializedOutput = materializedFile(targetMaterialized, psdTemplateId);
        byte[] cipherBytes = null;
        byte[] plainBytes = null;
        try {
            // 已有非空副本时直接复用，只刷新修改时间。
            if (!(materializedOutput.isFile() && materializedOutput.length() > 0)) {
                cipherBytes = readAllBytes(source);
                plainBytes = AppUtils2.decryptWithKeystore(cipherBytes);
                // A null or empty decryption result marks the source as unusable, so it is deleted
                // and the next store must rewrite it.
                if (plainBytes == null || plainBytes.length == 0) {
                    deleteRecursively(source);
                    return null;
                }
                writeAtomically(materializedOutput, plainBytes);
                materializedOutput.setReadOnly();
            }
            // Both files are touched even when the plain copy was reused, so neither one ages out
            // while it is still in use.
            final long now = System.currentTimeMillis();
            try {
                source.setLastModified(now);
            } catch (Throwable ignored) {
            }
            try {
                materializedOutput.setLastModified(now);
            } catch (Throwable ignored) {
            }
            return materializedOutput;
        } catch (Throwable t) {
            // Any failure inside the try, including a failed write, deletes both files so that the
            // next call starts from nothing.
            Logger2.w(TAG, "materialize cache failed: " + t.getMessage());
            deleteRecursively(source);
            deleteRecursively(materializedOutput);
            return null;
        } finally {
            // The plain bytes are already on disk (or discarded) at this point, so both buffers
            // can be zeroed.
            wipeBytes(cipherBytes);
            wipeBytes(plainBytes);
        }
    }

    /**
     * For id 42 this gives tpl_42.psd; every id of 0 or below maps to the same tpl_unknown.psd.
     */
    public static File materializedFile(File dir, long psdTemplateId) {
        return new File(dir,
                "tpl_" + (psdTemplateId > 0 ? String.valueOf(psdTemplateId) : "unknown") + ".psd");
    }

    public static File cacheRoot(Context context) {
        // Uses the code-cache directory when it exists, otherwise the cache directory.
        File codeCache = context.getCodeCacheDir();
        return codeCache != null ? codeCache : context.getCacheDir();
    }

    public static void cleanupCacheDirs(Context context) {
        // These directories under getCacheDir are deleted on every store and load.
        deleteRecursively(new File(context.getCacheDir(), "design_template_sources"));
        deleteRecursively(new File(context.getCacheDir(), "songlist_template_sources"));
    }

    public static File sourceFile(File dir, long psdTemplateId) {
        // Matches materializedFile's naming with a .bin suffix, so id 42 gives tpl_42.psd.bin.
        return new File(dir,
                "tpl_" + (psdTemplateId > 0 ? String.valueOf(psdTemplateId) : "unknown") + ".psd.bin");
    }

    public static void writeAtomically(File target, byte[] bytes) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("创建目录失败: " + parent.getAbsolutePath());
        }
        // The temp file sits next to the target with a fixed .tmp name and is truncated on each
        // write, so a leftover from a failed rename is simply overwritten.
        File temp = new File(parent, target.getName() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(temp, false)) {
            fos.write(bytes);
            fos.flush();
        }
        // The old target is removed before the rename because File.renameTo's behaviour onto an
        // existing file depends on the platform.
        if (target.exists() && !target.delete()) {
            throw new IOException("覆盖旧文件失败: " + target.getAbsolutePath());
        }
        if (!temp.renameTo(target)) {
            throw new IOException("替换文件失败: " + target.getAbsolutePath());
        }
    }

    public static void evictStale(File dir, long ttlMs) {
        // Only the top-level entries are checked, and a subdirectory is removed whole based on its
        // own modification time.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return;
        long now = System.currentTimeMillis();
        for (File child : files) {
            if (child == null) continue;
            long ageMs = now - child.lastModified();
            // With a 30-day limit, a file 31 days old is deleted; a future timestamp gives a
            // negative age and is kept, and a timestamp of 0 gives an age equal to now and is
            // deleted.
            if (ageMs >= 0 && ageMs > ttlMs) deleteRecursively(child);
        }
    }

    public static byte[] readAllBytes(File file) throws IOException {
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream baos =
                     new ByteArrayOutputStream((int) Math.max(4096L, file.length()))) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            return baos.toByteArray();
        }
    }

    public static void deleteSession(Context context, String materializedPath) {
        // A null or blank path is a no-op.
        if (materializedPath == null || materializedPath.trim().isEmpty()) return;
        try {
            String raw = materializedPath.trim();
            File file;
            if (raw.startsWith("file://")) {
                Uri uri = Uri.parse(raw);
                String path = uri.getPath();
                if (path == null || path.trim().isEmpty()) return;
                file = new File(path);
            } else {
                file = new File(raw);
            }
            File allowedRoot = new File(cacheRoot(context),
                    DESIGN_TEMPLATE_SESSION_DIR_NAME).getCanonicalFile();
            // Canonical paths resolve ".." and symlinks before the prefix check, so a path like
            // sessions/../design_template_sources resolves outside the root and is skipped; the
            // appended separator stops a sibling such as design_template_sessions_x from matching.
            File canonicalFile = file.getCanonicalFile();
            String filePath = canonicalFile.getCanonicalPath();
            String rootPath = allowedRoot.getCanonicalPath();
            // 只删除会话目录本身或其中的路径。
            if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
                return;
            }
            deleteRecursively(canonicalFile);
        } catch (Exception ignored) {
        }
    }

    public static long totalCacheSize(PsdEditorFlutterActivity activity) {
        final File root = activity.getNoBackupFilesDir();
        // Adds up the same five locations that clearCaches deletes: sources, materialized copies,
        // sessions, and the two directories under getCacheDir.
        long sources = directorySize(new File(root == null ? activity.getFilesDir() : root, "design_template_sources"));
        long withMaterialized = directorySize(new File(cacheRoot(activity), "design_template_materialized")) + sources;
        long withSessions = directorySize(new File(cacheRoot(activity), DESIGN_TEMPLATE_SESSION_DIR_NAME)) + withMaterialized;
        long withCacheSources = directorySize(new File(activity.getCacheDir(), "design_template_sources")) + withSessions;
        return directorySize(new File(activity.getCacheDir(), "songlist_template_sources")) + withCacheSources;
    }

    public static void wipeBytes(byte[] bytes) {
        // A null array is ignored.
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

}
