/*
 * Holds one process-wide set of up to 64 custom string key/value pairs, serialised as a JSON array
 * of key/value objects. Keys and values are trimmed and cut to 1024 characters. The map and logger
 * live in the companion, so every reference shares them. Puts lock the concurrent map so the size
 * check and insert happen together, while clear and serialisation run without that lock and
 * iterate in unspecified order.
 */
package com.aliyun.emas.apm.mem.monitor

import com.aliyun.emas.apm.logger.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentCustomKeysStore private constructor() {

    fun setLogger(newLogger: Logger?) {
        logger = newLogger
    }

    /**
     * If any put fails with JSONException, the partially built array is dropped and an empty one
     * is returned.
     */
    fun toJsonArray(): JSONArray {
        try {
            val array = JSONArray()
            for ((customKey, value) in customEntries) {
                val obj = JSONObject()
                obj.put("key", customKey)
                obj.put("value", value)
                array.put(obj)
            }
            return array
        } catch (e: JSONException) {
            return JSONArray()
        }
    }

    /**
     * The key is trimmed before the cap check, so "a " and "a" are the same entry. An existing key
     * can still be overwritten when 64 entries are present; the log shows the untrimmed key.
     */
    fun putCustomEntry(key: String, value: String) {
        val trimmedKey = key.trimToLimit()
        synchronized(customEntries) {
            if (customEntries.size >= 64 && !customEntries.containsKey(trimmedKey)) {
                logger?.d("Ignored entry \"$key\" when adding custom keys. Maximum allowable: 64")
            } else {
                customEntries[trimmedKey] = value.trimToLimit()
            }
        }
    }

    fun clearCustomEntries() {
        customEntries.clear()
    }

    /**
     * Whitespace is trimmed first, then the result is cut to limit characters, so a 1030-character
     * value keeps its first 1024.
     */
    private fun String.trimToLimit(limit: Int = 1024): String =
            trim().run {
                if (length > limit) {
                    substring(0, limit)
                } else {
                    this
                }
            }

    companion object {
        @JvmField
        val instance = ConcurrentCustomKeysStore()

        private var logger: Logger? = null
        private val customEntries = ConcurrentHashMap<String, String>()

    }

}
