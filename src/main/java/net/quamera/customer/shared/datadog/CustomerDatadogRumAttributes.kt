package net.quamera.customer.shared.datadog

import android.os.Build
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.lib.connection.request.Request
import net.quamera.shared.datadog.api.DatadogRumClient

/**
 * Customer-app composer of the default RUM global attributes, set through the injected
 * [DatadogRumClient].
 *
 * Sourcing per attribute:
 * - `app.version`     ← [BasicCacheResolver.getApplicationVersionName].
 * - `os.name`         ← "Android" literal.
 * - `os.version`      ← [Build.VERSION.SDK_INT].
 * - `fingerprint`     ← [Request.getDeviceId].
 * - `quamera_country_code` ← [BasicCacheResolver.getApiCountry], or `none` when empty.
 * - `user.id` / `user.logged_in` ← the account id from [BasicEventUtils.getUserId] when an account
 *   is logged in, else `null` / `false`.
 */
object CustomerDatadogRumAttributes {

    /**
     * Registers all default RUM global attributes, including the user id and logged-in state
     * via [setRumUserIdAttribute].
     */
    fun seedDefaultRumGlobalAttributes(rumClient: DatadogRumClient, cacheResolver: BasicCacheResolver) {
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.APP_VERSION.attributeName, cacheResolver.applicationVersionName)
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.OS_NAME.attributeName, "Android")
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.OS_VERSION.attributeName, Build.VERSION.SDK_INT)
        // The device id serves as the fingerprint for every RUM event once seeded.
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.FINGERPRINT.attributeName, Request.deviceId)

        // An empty country code is recorded as the explicit `none` value instead of being omitted.
        rumClient.addRumGlobalAttribute(
            RumGlobalAttribute.QUAMERA_COUNTRY_CODE.attributeName,
            cacheResolver.getApiCountry().letNotEmpty { it } ?: RumGlobalAttribute.VALUE_NONE,
        )

        // Signed-in state comes from the cached account, but user.logged_in is later derived from
        // the id alone, so a logged-in account whose id resolves to null is recorded as logged
        // out.
        val loggedIn = cacheResolver.loggedInAccount != null
        val userId = if (loggedIn) BasicEventUtils.getUserId(cacheResolver = cacheResolver) else null
        setRumUserIdAttribute(rumClient, userId)
    }

    /**
     * Sets the `user.id` and `user.logged_in` RUM global attributes and passes the id to
     * [DatadogRumClient.setUserId].
     *
     * @param userId the resolved account id, or `null` when signed out / unknown.
     */
    fun setRumUserIdAttribute(rumClient: DatadogRumClient, userId: String?) {
        // A null id is still passed as the attribute value rather than skipped.
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.USER_ID.attributeName, userId)
        // Callers must pass null exactly when signed out, since this flag is computed only from
        // the id.
        rumClient.addRumGlobalAttribute(RumGlobalAttribute.USER_LOGGED_IN.attributeName, userId != null)
        rumClient.setUserId(userId)
    }

    /**
     * Clears all RUM global attributes and re-registers the defaults.
     */
    fun resetDefaultRumGlobalAttributes(rumClient: DatadogRumClient, cacheResolver: BasicCacheResolver) {
        // Clearing first also removes attributes added outside this object. Every default is then
        // read from the cache again, so a changed account or country is picked up.
        rumClient.clearRumGlobalAttributes()
        seedDefaultRumGlobalAttributes(rumClient, cacheResolver)
    }
}
