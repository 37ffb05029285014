/*
 * Holds one non-null secret string, serialized under the JSON key secret.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentClaimParams(
        @SerializedName("secret")
        val secret:String
) : Serializable
