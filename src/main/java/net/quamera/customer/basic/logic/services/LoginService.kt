/*
 * Declares one step: building the navigation entry for the login dialog from a cache resolver and
 * an analytics booking source.
 */
package net.quamera.customer.basic.logic.services

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface LoginService {
    /**
     * Method that prepares [CommonEntryDataObject] for Login dialog.
     */
    fun prepareLoginEntryObject(
        cacheResolver: BasicCacheResolver,
        bookingSource: AnalyticsConstants.BookingSource
    ): CommonEntryDataObject
}
