/*
 * Wraps a list of agreements under the JSON key user_agreements; the list may be null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgreementsUpdateParams(
        @SerializedName("user_agreements")
        val agreements: List<Agreement>? = null
) : Serializable
