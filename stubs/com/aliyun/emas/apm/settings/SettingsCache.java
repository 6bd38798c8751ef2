package com.aliyun.emas.apm.settings;

import android.content.Context;

import com.aliyun.emas.apm.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * The last settings data fetched, kept in the app's files dir for the next start.
 */
public final class SettingsCache {
    private final File file;
    private final Logger logger;

    public SettingsCache(Context context, Logger logger) {
        this.file = new File(context.getFilesDir(), "emas-apm-settings.json");
        this.logger = logger;
    }

    /** Null when nothing was saved or the file can't be read. */
    public JSONObject load() {
        if (!file.exists()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            logger.w("read settings cache failed.", e);
            return null;
        }
    }

    /** Null data is not saved. */
    public void save(JSONObject data) {
        if (data == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            logger.w("write settings cache failed.", e);
        }
    }
}
