/*
 * Adds a suspend check to BasicViewModel that fetches a business's details and decides whether its
 * waitlist is available.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest

object WaitlistUtils {
    // A failed request counts as waitlist not available
    suspend fun BasicViewModel<*, *, *, *, *, *, *, *, *, *>.isWaitlistAvailable(businessId: Int): Boolean =
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java).get(businessId)
        ).map { response ->
            response.businessDetails?.let { businessDetails ->
                !businessDetails.waitlistDisabled && !businessDetails.isVersumPartner
            } ?: false
        }.getOrDefault(false)
}
