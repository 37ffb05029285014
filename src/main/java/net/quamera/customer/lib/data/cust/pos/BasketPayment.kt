/*
 * Describes one payment made against a basket as Gson reads it. It keeps the raw created string
 * private and exposes it only as a Date.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.basket.BasketPaymentStatus

class BasketPayment(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: BasketPaymentStatus? = null,
    @SerializedName("payment_type") val paymentType: PosPaymentType? = null,
    @SerializedName("amount_formatted") val amountFormatted: String? = null,
    @SerializedName("action_required_details") val actionRequiredDetails: ThreeDsData? = null,
    @SerializedName("created") private val created: String? = null,
    @SerializedName("status_description") val statusDescription: String? = null,
    @SerializedName("customer_accept_required") val customerAcceptRequired: Boolean = false,
) : Serializable {

    /**
     * Passes the private created string to DateFormatUtils.formatAsDate on every read. Nothing is
     * cached, so each access parses the string again.
     */
    val createdAsDate: Date
        get() = DateFormatUtils.formatAsDate(created)
}
