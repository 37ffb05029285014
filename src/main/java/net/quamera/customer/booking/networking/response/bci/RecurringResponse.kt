/*
 * Parsed body of the agreements GET: the customer's recurring info plus the agreement list, on top
 * of BaseResponse.
 */
package net.quamera.customer.booking.networking.response.bci

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Agreement

data class RecurringResponse(

    @SerializedName(value = "customer_info")
    val customerInfo: RecurringCustomerInfo? = null,

    @SerializedName(value = "bci_agreements")
    val bciAgreements: List<Agreement> = listOf(),

) : BaseResponse()
