/*
 * Writes and reads a cache of service settings, stored as a JSON array of entries keyed by service
 * name. serialize turns a map of ServiceEntry values into that JSON text. loadCache reads the
 * cache file, decrypts it with key, parses the array and filters it by service. The cache
 * directory is named after an MD5 hex digest of the store name, computed in the constructor, and
 * falls back to the name when the digest is empty. Missing inputs and read or parse failures yield
 * null rather than an exception.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceSettingStore
extends NamedStore {
    /**
     * Hex MD5 of the store name; it names the cache directory when non-empty.
     */
    public final String hash;
    /** The key the cache file is encrypted with; without one nothing is cached. */
    public Object key;
    /** The version of the app whose settings are cached. */
    public String version;

    public static String serialize(ConcurrentHashMap concurrentHashMap) {
        JSONArray array = new JSONArray();
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            ServiceEntry serviceEntry = (ServiceEntry) entry.getValue();
            // Entries with a ttl of zero or less are left out entirely.
            if (serviceEntry.ttl > 0L) {
                JSONObject object;
                if (serviceEntry.conf != null) {
                    String service = serviceEntry.service;
                    if (!TextUtils.isEmpty(service)) {
                        object = new JSONObject();
                        try {
                            object.put("service", service);
                            object.put("ttl", serviceEntry.ttl);
                            object.put("conf", serviceEntry.conf);
                            long startTime = serviceEntry.startTime;
                            if (startTime > 0L) {
                                object.put("startTime", startTime);
                            }
                        } catch (JSONException jsonException) {
                            object = null;
                        }
                    } else {
                        object = null;
                    }
                } else {
                    object = null;
                }
                // An entry with no conf, an empty service or a JSON error still takes a slot,
                // written as null. For example, ttl 60, service a and startTime 0 give an object
                // with service, ttl and conf but no startTime key.
                array.put(object);
            }
        }
        return array.toString();
    }

    /**
     * Reads the cached entries, keeping only the services in the given set (all of them when it is empty).
     */
    public final HashMap loadCache(Context context, Set set) {
        // Each missing input returns null: no context, no cache directory, no file name, no file
        // or no key.
        if (context == null) {
            return null;
        }
        File file = this.getCacheFile(context);
        if (!file.exists()) {
            return null;
        }
        if (TextUtils.isEmpty((String)this.fileName)) {
            return null;
        }
        File cacheFile = new File(file, (String)this.fileName);
        if (!cacheFile.exists()) {
            return null;
        }
        if (TextUtils.isEmpty((String)this.key)) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cacheFile));
            // Reads the whole file in 4096-char chunks before decrypting, because the key is
            // applied to the full text.
            char[] buffer = new char[4096];
            StringBuilder builder = new StringBuilder();
            int read;
            while ((read = reader.read(buffer)) > 0) {
                builder.append(buffer, 0, read);
            }
            String content = Preconditions.decrypt((String)this.key, builder.toString());
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            JSONArray array = new JSONArray(content);
            // An empty array also returns null, so callers cannot tell it apart from a missing
            // cache.
            if (array.length() <= 0) {
                return null;
            }
            HashMap map = new HashMap();
            for (int i = 0; i < array.length(); i++) {
                ServiceEntry serviceEntry = ServiceEntry.fromJson(array.optJSONObject(i));
                if (serviceEntry == null) {
                    continue;
                }
                // The set must be a HashSet because of this cast. A set {a} over entries a and b
                // keeps only a, and a repeated service keeps its last entry.
                HashSet filter = (HashSet)set;
                boolean empty = filter.isEmpty();
                String service = serviceEntry.service;
                if (empty || filter.contains(service)) {
                    map.put(service, serviceEntry);
                }
            }
            return map;
        }
        catch (FileNotFoundException fileNotFoundException) {
            return null;
        }
        catch (IOException iOException) {
            return null;
        }
        catch (JSONException jSONException) {
            return null;
        }
        finally {
            // A failure while closing the reader is ignored, so it cannot replace the result.
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException iOException) {
                }
            }
        }
    }

    public final File getCacheFile(Context context) {
        File filesDir = context.getFilesDir();
        StringBuilder s2 = new StringBuilder();
        s2.append(filesDir.getAbsolutePath());
        String separator = File.pathSeparator;
        s2.append(separator);
        s2.append("emas");
        s2.append(separator);
        s2.append("settingservice");
        s2.append(separator);
        // Joins the files directory, two fixed segments and the hash (or the name when the hash is
        // empty) into one path, using File.pathSeparator.
        s2.append(TextUtils.isEmpty(this.hash) ? (String)this.name : this.hash);
        return new File(s2.toString());
    }

    public ServiceSettingStore(String name) {
        super(name);
        String digest;
        try {
            // Digests the name's bytes in the platform default charset; if MD5 is unavailable, a
            // fixed fallback string is used.
            digest = Preconditions.toHex(MessageDigest.getInstance("MD5").digest(name.getBytes()));
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            digest = "0000000000000000";
        }
        this.hash = digest;
    }
}
