/*
 * Satisfies LoginService without using its arguments. prepareLoginEntryObject ignores the cache
 * resolver and the booking source and returns a fresh, empty anonymous CommonEntryDataObject on
 * each call.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class MockLoginService : LoginService {
    override fun prepareLoginEntryObject(cacheResolver: BasicCacheResolver, bookingSource: AnalyticsConstants.BookingSource): CommonEntryDataObject =
        object : CommonEntryDataObject() {}
}
