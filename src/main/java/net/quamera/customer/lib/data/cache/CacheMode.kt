/*
 * Lists four cache modes, each carrying the same string for Gson serialization and for
 * getFromString, which returns null when nothing matches, including null input.
 */
package net.quamera.customer.lib.data.cache

import com.google.gson.annotations.SerializedName

enum class CacheMode(val value: String) {
    @SerializedName("force_old")
    FORCE_OLD("force_old"),
    @SerializedName("force_new")
    FORCE_NEW("force_new"),
    @SerializedName("old")
    OLD("old"),
    @SerializedName("new")
    NEW("new");

    companion object {
        fun getFromString(cacheMode: String?): CacheMode? {
            return entries.firstOrNull { it.value == cacheMode }
        }
    }
}
