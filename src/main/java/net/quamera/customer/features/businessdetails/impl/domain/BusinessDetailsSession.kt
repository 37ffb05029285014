/*
 * Gives a read-only view of one business details screen's state. Fixed values are the business id
 * and booking source; the current page, business details and customer info arrive as streams.
 */
package net.quamera.customer.features.businessdetails.impl.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo

internal interface BusinessDetailsSession {

    val businessId: Int
    val bookingSource: AnalyticsConstants.BookingSource

    /**
     * Being a StateFlow with a nullable type, it always has a value to read at once, and
     * collectors must handle a null page.
     */
    val currentPage: StateFlow<BusinessDetailsPage?>
    val businessDetails: Flow<BusinessDetails?>
    val customerInfo: Flow<CustomerInfo?>

}
