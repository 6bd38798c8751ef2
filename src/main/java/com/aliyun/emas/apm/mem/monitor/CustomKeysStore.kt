/*
 * Keeps up to 64 custom string key/value pairs shared through the companion and serialises them as
 * a JSON array of key/value objects. Keys and values are trimmed and cut to 1024 characters before
 * storing. The backing LinkedHashMap keeps insertion order, so the JSON lists entries in the order
 * they were first added. Overwriting a key leaves its original position.
 */
package com.aliyun.emas.apm.mem.monitor

import com.aliyun.emas.apm.logger.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class CustomKeysStore private constructor() {

    fun setLogger(newLogger: Logger?) {
        logger = newLogger
    }

    /**
     * Any JSONException discards the partly filled array and an empty array is returned instead.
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
     * Comparing the trimmed key lets updates to existing keys through even at the 64-entry limit;
     * only a new 65th key is ignored and logged.
     */
    fun putCustomEntry(key: String, value: String) {
        val trimmedKey = key.trimToLimit()
        if (customEntries.size >= 64 && !customEntries.containsKey(trimmedKey)) {
            logger?.d("Ignored entry \"$key\" when adding custom keys. Maximum allowable: 64")
        } else {
            customEntries[trimmedKey] = value.trimToLimit()
        }
    }

    fun clearCustomEntries() {
        customEntries.clear()
    }

    /**
     * Trims surrounding whitespace, then keeps at most limit characters from the start.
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
        val instance = CustomKeysStore()

        private var logger: Logger? = null
        private val customEntries = LinkedHashMap<String, String>()

    }

}
