/*
 * Adds write methods to the session view, so one object is filled in through this interface and
 * read through BusinessDetailsSession.
 */
package net.quamera.customer.features.businessdetails.impl.domain

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo

internal interface BusinessDetailsSessionHolder : BusinessDetailsSession {

    fun setup(businessId: Int, bookingSource: AnalyticsConstants.BookingSource)
    fun setCurrentPage(page: BusinessDetailsPage)
    /**
     * Unlike setup and setCurrentPage, both of these setters suspend; customer info accepts null,
     * which matches the nullable customerInfo stream.
     */
    suspend fun setBusinessDetails(businessDetails: BusinessDetails)
    suspend fun setCustomerInfo(customerInfo: CustomerInfo?)

}
