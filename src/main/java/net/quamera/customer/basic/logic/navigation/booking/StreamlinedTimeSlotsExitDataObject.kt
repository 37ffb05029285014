package net.quamera.customer.basic.logic.navigation.booking

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Handed back when the streamlined time slots screen closes; result is null when the user just
 * left it.
 */
class StreamlinedTimeSlotsExitDataObject(
    val result: Result? = null,
) : CommonExitDataObject() {

    sealed class Result : java.io.Serializable {
        data class ViewAllServices(
            val businessId: Int,
            val bookingSource: AnalyticsConstants.BookingSource,
        ) : Result()
    }
}
