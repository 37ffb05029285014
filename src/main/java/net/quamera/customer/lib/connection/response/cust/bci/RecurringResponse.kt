/*
 * Holds the recurring-customer reply: the customer info under customer_info and agreements under
 * bci_agreements, which default to an empty list when absent.
 */
package net.quamera.customer.lib.connection.response.cust.bci

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Agreement

data class RecurringResponse(
    @SerializedName("customer_info")
    val customerInfo: RecurringCustomerInfo? = null,
    @SerializedName("bci_agreements")
    val bciAgreements: List<Agreement> = listOf()
) : BaseResponse()
