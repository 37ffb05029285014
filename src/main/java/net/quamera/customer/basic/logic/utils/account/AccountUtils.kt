/*
 * Stores the signed-in customer and passes it on to the rest of the app. It caches the gender and
 * the account, refreshes the analytics user properties, and then sets or clears the user id for
 * both external tools. setGender is the narrower path: it updates only the cached gender and the
 * analytics properties.
 */
package net.quamera.customer.basic.logic.utils.account

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender

object AccountUtils {

    /**
     * Set logged in account.
     *
     * @param customer
     */
    @JvmStatic
    fun setLoggedInAccount(
        customer: Customer?,
        cacheResolver: BasicCacheResolver,
        analyticsResolver: BasicAnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // A null customer passes a null gender, so logging out also resets the cached gender along
        // with the account.
        cacheResolver.commitSerializedObject("gender", customer?.gender)
        cacheResolver.loggedInAccount = customer
        analyticsResolver.updateFirebaseUserProperties()
        // Set user login for external tools
        customer?.let {
            // getIdWithPrefix returns null for an id of null, -1 or 0, and the elvis turns that
            // into an empty string. For example, a customer with id 0 gets "", not null.
            val userId = BasicEventUtils.getIdWithPrefix(
                customer.id,
                cacheResolver
            ) ?: ""
            externalToolsResolver.apply {
                firebaseCrashlyticsSetUserId(userId)
                talsanoSetUserId(userId)
            }
        } ?: externalToolsResolver.apply {
            firebaseCrashlyticsSetUserId(null)
            talsanoSetUserId(null)
        }
    }

    /**
     * Set gender.
     *
     * @param gender
     */
    @JvmStatic
    fun setGender(
        gender: Gender?,
        cacheResolver: BasicCacheResolver,
        analyticsResolver: BasicAnalyticsResolver,
    ) {
        cacheResolver.commitSerializedObject("gender", gender)
        analyticsResolver.updateFirebaseUserProperties()
    }
}
