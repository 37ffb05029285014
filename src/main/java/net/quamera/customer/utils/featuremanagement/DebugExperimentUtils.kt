/*
 * Reads the experiment variants forced for debugging, which are stored in the cache as a
 * serialized string-to-string map.
 */
package net.quamera.customer.utils.featuremanagement

import com.google.gson.reflect.TypeToken

import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object DebugExperimentUtils {
    fun getExperimentsForcedForDebug(cacheResolver: CacheResolver): Map<String, String> {
        // When the cache returns null for this entry, an empty map is returned so callers never
        // deal with null.
        return cacheResolver.getSerializedObject(
            "experiments_variants_forced_for_debug",
            object : TypeToken<HashMap<String, String>>() {}
        ) ?: emptyMap()
    }
}
