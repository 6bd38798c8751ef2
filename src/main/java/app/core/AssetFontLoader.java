/*
 * Opens font asset files and hands results to an executor on behalf of one asset file name and
 * target file. The constructor picks a version byte array from the running SDK level.
 * openAssetStream turns a missing or compressed asset into a null stream, and tells the error
 * reporter when the asset is compressed. postResult wraps a code and payload in an ErrorTask and
 * runs it on the executor.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFontLoader {
    public final AssetManager assets;
    /**
     * Null when the SDK level is outside 24 to 34; set once in the constructor.
     */
    public final byte[] checksum;
    public final Executor executor;
    public final ErrorReporter errorReporter;
    public final String fileName;
    public final File file;
    public ProfileEntry[] patchFiles;
    public byte[] hash;
    public boolean loaded = false;

    public AssetFontLoader(AssetManager assets, Executor executor, ErrorReporter errorReporter, String fileName, File file) {
        this.assets = assets;
        this.executor = executor;
        this.errorReporter = errorReporter;
        this.fileName = fileName;
        this.file = file;
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] bs = null;
        // Version bytes depend on the running SDK level; unsupported levels get none
        if (sdkInt >= 24 && sdkInt <= 34) {
            // Several levels share one array: for example, SDK 29 falls into the 28 to 30 group
            // and gets VERSION_API_28, and 32 gets VERSION_API_31.
            switch (sdkInt) {
                case 24:
                case 25:
                    bs = ClassLoaderHolder.VERSION_API_24;
                    break;
                case 26:
                    bs = ClassLoaderHolder.VERSION_API_26;
                    break;
                case 27:
                    bs = ClassLoaderHolder.VERSION_API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    bs = ClassLoaderHolder.VERSION_API_28;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    bs = ClassLoaderHolder.VERSION_API_31;
                    break;
            }
        }
        checksum = bs;
    }

    public FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            // openFd needs an uncompressed asset; a compressed one makes it throw
            // FileNotFoundException, which is handled below.
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // Only a message mentioning "compressed" reaches the reporter; a plainly missing asset
            // is silent.
            if (message != null && message.contains("compressed")) {
                errorReporter.onCompressedAsset();
            }
            // Callers get null on any FileNotFoundException, so they must check for it; other
            // IOExceptions still propagate.
            return fileInputStream;
        }
    }

    public void postResult(int i, Serializable serializable) {
        // The ErrorTask is built with mode 1 and holds this loader, so it can reach its fields
        // when the executor runs it.
        executor.execute(new ErrorTask(this, i, serializable, 1));
    }
}
