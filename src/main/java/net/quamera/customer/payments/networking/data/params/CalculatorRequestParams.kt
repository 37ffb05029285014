/*
 * Request body for the payment calculator call, which Gson sends as a single draft_id field.
 */
package net.quamera.customer.payments.networking.data.params

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalculatorRequestParams(
    @SerializedName("draft_id")
    val draftId: String
) : Serializable
