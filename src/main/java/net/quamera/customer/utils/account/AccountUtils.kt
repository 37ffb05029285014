/*
 * Keeps the logged-in customer and their gender in the cache and pushes each change out to
 * analytics and external tools. setLoggedInAccount writes the gender and the account, refreshes
 * the analytics user properties, and then sets or clears the user id in Crashlytics and one other
 * tool. setGender does only the gender write and the refresh, using the same "gender" cache key.
 */
package net.quamera.customer.utils.account

import kotlin.jvm.JvmStatic
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver

object AccountUtils {

    @JvmStatic
    fun setLoggedInAccount(
        customer: Customer?,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // On logout the customer is null, so null is written here and the cached gender is
        // cleared.
        cacheResolver.commitSerializedObject(
            "gender",
            customer?.gender
        )
        cacheResolver.loggedInAccount = customer
        analyticsResolver.updateFirebaseUserProperties()

        if (customer != null) {
            // If the prefixed id can't be built, a non-null fallback is sent instead of null.
            val userId = BasicEventUtils.getIdWithPrefix(customer.id, cacheResolver = cacheResolver) ?: ""
            externalToolsResolver.firebaseCrashlyticsSetUserId(userId)
            externalToolsResolver.talsanoSetUserId(userId)
        } else {
            // Logging out clears the user id in both Crashlytics and Talsano.
            externalToolsResolver.firebaseCrashlyticsSetUserId(null)
            externalToolsResolver.talsanoSetUserId(null)
        }
    }

    @JvmStatic
    fun setGender(
        gender: Gender?,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver) {
        cacheResolver.commitSerializedObject("gender", gender)
        analyticsResolver.updateFirebaseUserProperties()
    }
}
