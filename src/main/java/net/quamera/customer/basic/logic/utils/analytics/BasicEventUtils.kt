package net.quamera.customer.basic.logic.utils.analytics

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.data.cust.Coordinate

object BasicEventUtils {

    /**
     * @return String?
     */
    fun getUserId(
        withTestEnvPrefix: Boolean = true,
        cacheResolver: BasicCacheResolver,
    ) = getIdWithPrefix(
        id = cacheResolver.loggedInAccount?.id,
        withTestEnvPrefix = withTestEnvPrefix,
        cacheResolver = cacheResolver,
    )

    /**
     * Return model ID prepended with country prefix.
     *
     * @param id Original model ID
     * @return ID with additional prefix
     */
    @JvmStatic
    fun getIdWithPrefix(
        id: Int?,
        withTestEnvPrefix: Boolean = true,
        cacheResolver: BasicCacheResolver,
    ): String? {
        // Null, 0 and -1 all count as no id and return null rather than a prefixed string.
        return if (id == null || id == -1 || id == 0) {
            null
        } else {
            getIdWithPrefix(id.toString(), withTestEnvPrefix, cacheResolver)
        }
    }

    /**
     * @param integer Int?
     * @return String?
     */
    @JvmStatic
    fun getIdWithPrefix(
        integer: Int?,
        cacheResolver: BasicCacheResolver,
    ): String? {
        // These overloads let Java callers omit withTestEnvPrefix, since Kotlin default arguments
        // are not visible from Java without @JvmOverloads.
        return getIdWithPrefix(integer, true, cacheResolver)
    }

    /**
     * Return model ID prepended with country prefix.
     *
     * @param id Original model ID
     * @return ID with additional prefix
     */
    @JvmStatic
    fun getIdWithPrefix(
        id: String,
        withTestEnvPrefix: Boolean = true,
        cacheResolver: BasicCacheResolver,
    ): String {
        // With a dev server and withTestEnvPrefix, the server name goes before the country prefix:
        // "42" becomes "<server>-<country>-42", otherwise "<country>-42".
        return if (Request.server?.isDev == true && withTestEnvPrefix) {
            formatWithServerPrefix(id, cacheResolver)
        } else {
            getIdWithCountryPrefix(id, cacheResolver)
        }
    }

    /**
     * @param id String
     * @return String
     */
    @JvmStatic
    fun getIdWithPrefix(
        id: String,
        cacheResolver: BasicCacheResolver,
    ): String {
        return getIdWithPrefix(id, true, cacheResolver)
    }

    /**
     * Return given model ID prepended with country prefix.
     *
     * @param id id to modify.
     * @return modified id with additional country prefix.
     */
    private fun getIdWithCountryPrefix(
        id: String,
        cacheResolver: BasicCacheResolver
    ): String {
        return StringUtils.format2Values(
            value1 = cacheResolver.getApiCountry(),
            value2 = id,
            format = StringUtils.Format2Values.DASH,
        )
    }

    /**
     * @param id String
     * @return String
     */
    private fun formatWithServerPrefix(
        id: String,
        cacheResolver: BasicCacheResolver
    ): String {
        return StringUtils.format2Values(
            value1 = cacheResolver.selectedServer.name,
            value2 = getIdWithCountryPrefix(id, cacheResolver),
            format = StringUtils.Format2Values.DASH,
        )
    }

    /**
     * Replace special marks in string to underscore, mostly for firebase use
     *
     * @param entryString value to modify
     * @return value with replaced strings
     */
    fun replaceMarksInString(entryString: String): String {
        // Replacements run in sequence, so "Hair & Nails.v2" becomes "Hair___Nails_v2".
        return entryString.replace(" ", "_")
            .replace(".", "_")
            .replace("&", "_")
    }

    /**
     * parameters in firebase cannot have more than 100 signs
     *
     * @param value propertyValue
     * @return trimmed proeprtyValue
     */
    fun trimPropertyValueToMax100Signs(value: String?): String? {
        value?.let {
            // Only the first 100 characters are kept, so a 120-character value loses its last 20.
            // Null and shorter values are returned unchanged.
            if (value.length > 100) {
                return value.substring(
                    startIndex = 0,
                    endIndex = 100,
                )
            }
        }
        return value
    }

    /**
     * @param coordinate Coordinate?
     * @return String
     */
    fun formatCoordinate(
        coordinate: Coordinate?,
    ): String {
        // A null coordinate gives an empty string; otherwise the result looks like "52.23, 21.01".
        return coordinate?.let {
            "${it.latitude}, ${it.longitude}"
        } ?: ""
    }
}

/**
 * [BasicEventUtils.getIdWithPrefix] with the test environment prefix, called on the id.
 */
fun String.getIdWithPrefix(cacheResolver: BasicCacheResolver): String =
    BasicEventUtils.getIdWithPrefix(this, cacheResolver = cacheResolver)
