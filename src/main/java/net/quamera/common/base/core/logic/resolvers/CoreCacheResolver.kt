/*
 * Extends the shared cache contract with typed reads and writes, locale and API-country lookups,
 * and a timestamped private file; it declares signatures only.
 */
package net.quamera.common.base.core.logic.resolvers

import java.io.File
import java.util.Locale
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

interface CoreCacheResolver : CommonCacheResolver {

    fun getBoolean(key: String, defValue: Boolean = false): Boolean

    fun setString(key: String, value: String?)

    /**
     * Nullable, so callers must handle a missing experiments map.
     */
    fun getAllExperiments(): Map<String, String>?

    fun getLocale(): Locale

    fun getDefaultLocale(): Locale?

    fun getApiCountry(): String

    fun commitInt(flagName: String, number: Int)

    fun commitBoolean(key: String, value: Boolean)

    fun commitSerializedObject(key: String, any: Any?)

    fun getTimestampedPrivateFile(): File?
}
