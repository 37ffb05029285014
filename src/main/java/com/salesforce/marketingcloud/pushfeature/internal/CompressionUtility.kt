package com.salesforce.marketingcloud.pushfeature.internal

import android.util.Base64
import java.util.zip.GZIPInputStream
import org.json.JSONObject

/**
 * A push may carry part of its payload compressed under [KEY_COMPRESSED]: base64 text of a
 * gzipped JSON object whose string entries belong to the push data.
 */
internal object CompressionUtility {
    private const val KEY_COMPRESSED = "_z"

    /** The push data with a compressed part expanded into it; other data comes back unchanged. */
    fun decompress(data: Map<String, String>): Map<String, String> {
        val compressed = data[KEY_COMPRESSED] ?: return data
        val json = GZIPInputStream(Base64.decode(compressed, Base64.DEFAULT).inputStream()).bufferedReader().use { JSONObject(it.readText()) }
        val result = data.toMutableMap()
        result.remove(KEY_COMPRESSED)
        json.keys().forEach { key -> result[key] = json.get(key).toString() }
        return result
    }
}
