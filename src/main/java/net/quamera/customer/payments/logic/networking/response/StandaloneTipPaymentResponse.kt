/*
 * Gson-mapped reply to a standalone tip payment, together with the step that picks how the payment
 * continues. If the server returns a client secret under action_required_details, the 3-D Secure
 * path is taken; otherwise the tip basket id is handed back so its status can be requested.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.logic.networking.data.standalonetip.ActionRequiredDetails

internal data class StandaloneTipPaymentResponse(
    @SerializedName("basket_payment_id")
    val basketPaymentId: String? = null,
    @SerializedName("tip_basket_id")
    val tipBasketId: String,
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("action_required_details")
    val actionRequiredDetails: ActionRequiredDetails? = null,
) : BaseResponse() {

    /**
     * Calls exactly one of the two callbacks. For example, a client secret of "cs" triggers
     * threeDsRequired("cs"), while a missing details object or a null secret triggers
     * requestStatus(tipBasketId).
     */
    internal fun getCorrectPaymentFlow(
        threeDsRequired: (clientSecret: String) -> Unit,
        requestStatus: (basketId: String) -> Unit,
    ) {
        val clientSecret = actionRequiredDetails?.clientSecret
        when {
            clientSecret != null -> {
                threeDsRequired(clientSecret)
            }

            else -> requestStatus(tipBasketId)
        }
    }
}
