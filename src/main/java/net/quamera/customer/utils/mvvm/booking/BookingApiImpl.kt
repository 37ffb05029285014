/*
 * Implements the booking API by holding one navigator, created at construction, that shares this
 * object's cache and external tools resolvers.
 */
package net.quamera.customer.utils.mvvm.booking

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.booking.api.BookingApi
import net.quamera.customer.booking.api.BookingNavigator

class BookingApiImpl(
    private val cacheResolver: BasicCacheResolver,
    private val externalToolsAppResolver: BasicExternalToolsAppResolver,
) : BookingApi {
    /**
     * Built once, so every read of navigator returns the same instance.
     */
    override val navigator: BookingNavigator = BookingNavigatorImpl(
        cacheResolver = cacheResolver,
        externalToolsAppResolver = externalToolsAppResolver,
    )
}
